/*
 * Loads meeting menus, paged meeting lists, meeting details and site users, and publishes new
 * meetings. Each outcome reaches MeetingView through a matching success or error callback. The
 * four read methods each hand one service call and a BaseObserver to addDisposable. Publishing
 * builds its own Observable that runs several blocking calls in order: it uploads every image one
 * by one, joins the returned references, then sends the meeting with that list. Its result travels
 * as a SyncBaseResult to a SyncBaseObserver.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.http.SyncBaseObserver;
import com.example.sunng.mzxf.model.BaseResult;
import com.example.sunng.mzxf.model.ResultMeetingDetail;
import com.example.sunng.mzxf.model.ResultMeetingItem;
import com.example.sunng.mzxf.model.ResultMeetingMenu;
import com.example.sunng.mzxf.model.SyncBaseResult;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.MeetingView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.net.ConnectException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class MeetingPresenter extends BasePresenter<MeetingView> {
    public MeetingPresenter(MeetingView baseView) {
        super(baseView);
    }

    /**
     * Only the key code is sent, and the whole menu list goes to onGetMeetingMenus.
     */
    public void getMeetingMenus(HttpSecret httpSecret) {
        addDisposable(HttpRequestManager.getInstance().create().getMeetingMenus(httpSecret.getKeyCode()),
                new BaseObserver<List<ResultMeetingMenu>>() {
                    @Override
                    public void onSuccess(List<ResultMeetingMenu> result, Integer pageNum, Integer pageSize, Integer total, Integer totalPages, String msg) {
                        baseView.onGetMeetingMenus(result);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        baseView.onGetMeetingMenusError(code, msg);
                    }
                });
    }

    /**
     * Page number and size go out with busId, type and keyword. The callback's parameters shadow
     * the outer ones, so the paging numbers handed to onGetMeetingList are those that arrive with
     * the response, not the ones passed in here.
     */
    public void getMeetingList(HttpSecret httpSecret, Long busId, Integer pageNum, Integer size, Integer type, String keyword) {
        addDisposable(HttpRequestManager.getInstance().create().getMeetingList(httpSecret.getKeyCode(), busId, pageNum, size, type, keyword)
                , new BaseObserver<List<ResultMeetingItem>>() {
                    @Override
                    public void onSuccess(List<ResultMeetingItem> result, Integer pageNum, Integer pageSize, Integer total, Integer totalPages, String msg) {
                        baseView.onGetMeetingList(result, pageNum, pageSize, total, totalPages);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        baseView.onGetMeetingListError(code, msg);
                    }
                });
    }

    /**
     * Unlike the list call, this one also sends the site id from httpSecret, alongside busId, to
     * the service method getMeetDetail.
     */
    public void getMeetingDetail(HttpSecret httpSecret, Long busId) {
        addDisposable(HttpRequestManager.getInstance().create().getMeetDetail(httpSecret.getKeyCode(), httpSecret.getSiteId(), busId), new BaseObserver<ResultMeetingDetail>() {
            @Override
            public void onSuccess(ResultMeetingDetail result, Integer pageNum, Integer pageSize, Integer total, Integer totalPages, String msg) {
                baseView.onGetMeetingDetail(result);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onGetMeetingDetailError(code, msg);
            }
        });
    }

    /**
     * Sends the key code and site id with no paging, and the full user list goes to
     * onGetMeetingUsers.
     */
    public void getMeetingUsers(HttpSecret httpSecret) {
        addDisposable(HttpRequestManager.getInstance().create().getMeetUsers(httpSecret.getKeyCode(), httpSecret.getSiteId()),
                new BaseObserver<List<ResultMeetingSiteUser>>() {
                    @Override
                    public void onSuccess(List<ResultMeetingSiteUser> result, Integer pageNum, Integer pageSize, Integer total, Integer totalPages, String msg) {
                        baseView.onGetMeetingUsers(result);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        baseView.onGetMeetingUsersError(code, msg);
                    }
                });
    }

    /**
     * images holds local file paths, and each one is read as a File and uploaded. id, parseString
     * and startTime are forwarded unchanged to the publish call.
     */
    public void publishMeeting(final HttpSecret httpSecret,
                               final String topic,
                               final String address,
                               final String users,
                               final String onlineUsers,
                               final String host,
                               final String recorder,
                               final List<String> images,
                               final String content,
                               final String id,
                               final String parseString,
                               final String startTime) {
        // The work runs inside Observable.create so that the blocking execute() calls happen in
        // sequence and any failure can end the stream with a single onError.
        addDisposable(Observable.create(new ObservableOnSubscribe<SyncBaseResult<String>>() {
            @Override
            public void subscribe(ObservableEmitter<SyncBaseResult<String>> emitter) throws Exception {
                SyncBaseResult<String> result = new SyncBaseResult<>();
                StringBuilder strImages = new StringBuilder();
                // Each image is sent as its own multipart request with one form part named "file",
                // so n images mean n upload calls before publishing.
                for (String url : images) {
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

                    File file = new File(url);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    builder.addFormDataPart("file", file.getName(), requestFile);

                    List<MultipartBody.Part> parts = builder.build().parts();
                    Response<BaseResult<String>> response = HttpRequestManager.getInstance().create().uploadImage(parts).execute();

                    // Three checks must all pass to continue: HTTP status 200, a non-null body,
                    // and a body code of "200". Any failure emits ConnectException and returns, so
                    // the remaining images are not uploaded and the meeting is not published.
                    if (response.code() == 200) {
                        BaseResult<String> body = response.body();
                        if (body == null) {
                            emitter.onError(new ConnectException());
                            return;
                        }
                        if ("200".equals(body.getCode())) {
                            // The data the server returns for each upload is collected, followed
                            // by a comma.
                            strImages.append(body.getData());
                            strImages.append(",");
                        } else {
                            emitter.onError(new ConnectException());
                            return;
                        }
                    } else {
                        emitter.onError(new ConnectException());
                        return;
                    }
                }
                // Drops the final comma. For example, uploads returning "a.jpg" and "b.jpg" give
                // "a.jpg,b.jpg,", which is trimmed to "a.jpg,b.jpg". With no images the builder
                // stays empty and an empty string is sent.
                if (strImages.length() > 1) {
                    strImages.deleteCharAt(strImages.length() - 1);
                }

                // The joined image string is sent with the key code and the other fields, in the
                // service's parameter order.
                Response<BaseResult<String>> response = HttpRequestManager.getInstance().create().publishMeeting(httpSecret.getKeyCode(), topic,
                        address, users, onlineUsers, host, recorder, strImages.toString(), content, id, parseString, startTime).execute();
                if (response.code() == 200) {
                    BaseResult<String> body = response.body();
                    if (body == null) {
                        emitter.onError(new ConnectException());
                        return;
                    }
                    // On success the result carries code "200", empty data and the server's
                    // message. onSuccess below passes that message, not the data, to
                    // onPublishMeeting.
                    if ("200".equals(body.getCode())) {
                        result.setMsg(body.getMsg());
                        result.setData("");
                        result.setCode("200");
                        emitter.onNext(result);
                        emitter.onComplete();
                        return;
                    }
                }
                // Reached when the publish status is not 200 or the body code is not "200". Both
                // cases report ConnectException.
                emitter.onError(new ConnectException());
            }
        }), new SyncBaseObserver<String>() {
            @Override
            public void onSuccess(String result, Integer pageNum, Integer pageSize, Integer total, Integer totalPages, String msg) {
                baseView.onPublishMeeting(msg);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onPublishMeetingError(code, msg);
            }
        });

    }

}
