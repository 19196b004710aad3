/*
 * Presenter for the snapshot feed that turns network calls into SnapshotView callbacks. It loads
 * the group list and the index list together in one background sequence, pages through posts by
 * group, lists groups, and publishes a post after uploading each attached file. It also sends like
 * and comment requests. Each call is registered through addDisposable, and each outcome is
 * forwarded to the matching success or error method of baseView.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.http.SyncBaseObserver;
import com.example.sunng.mzxf.model.BaseResult;
import com.example.sunng.mzxf.model.ResultSspGroup;
import com.example.sunng.mzxf.model.ResultSspListItem;
import com.example.sunng.mzxf.model.SyncBaseResult;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.model.local.SnapshotPageData;
import com.example.sunng.mzxf.model.local.SnapshotResourceItem;
import com.example.sunng.mzxf.view.SnapshotView;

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
import retrofit2.http.Query;

public class SnapshotPresenter extends BasePresenter<SnapshotView> {

    public SnapshotPresenter(SnapshotView baseView) {
        super(baseView);
    }

    public void getSnapshotPageData(HttpSecret httpSecret){
        // The two requests run one after the other inside a single Observable, so the view
        // receives groups and list in one SnapshotPageData. The index list is requested only after
        // the group call returns body code "200".
        addDisposable(Observable.create(new ObservableOnSubscribe<SyncBaseResult<SnapshotPageData>>() {
            @Override
            public void subscribe(ObservableEmitter<SyncBaseResult<SnapshotPageData>> emitter) throws Exception {
                SyncBaseResult<SnapshotPageData> syncBaseResult = new SyncBaseResult<>();
                SnapshotPageData pageData = new SnapshotPageData();
                // execute() runs the call synchronously. A non-200 HTTP status or a null body is
                // turned into a ConnectException, while a body code other than "200" is emitted as
                // an ordinary result carrying that code and message.
                Response<BaseResult<List<ResultSspGroup>>> groupSspRes = HttpRequestManager.getInstance().create().getSspGroupSync().execute();
                if(groupSspRes.code() != 200){
                    emitter.onError(new ConnectException());
                    return;
                }
                BaseResult<List<ResultSspGroup>> groupSspResBody = groupSspRes.body();
                if(groupSspResBody == null){
                    emitter.onError(new ConnectException());
                    return;
                }
                // Two separate checks apply: the HTTP status is the int 200, and the business code
                // in the body is compared as the string "200".
                if("200".equals(groupSspResBody.getCode())){
                    List<ResultSspGroup> data = groupSspResBody.getData();
                    pageData.setGroup(data);
                    Response<BaseResult<List<ResultSspListItem>>> listByGidRes = HttpRequestManager
                            .getInstance().create().getSspIndexList(httpSecret.getKeyCode()).execute();
                    if(listByGidRes.code() != 200){
                        emitter.onError(new ConnectException());
                        return;
                    }
                    BaseResult<List<ResultSspListItem>> listByGidBody = listByGidRes.body();
                    if(listByGidBody == null){
                        emitter.onError(new ConnectException());
                        return;
                    }
                    if("200".equals(listByGidBody.getCode())){
                        List<ResultSspListItem> indexList = listByGidBody.getData();
                        pageData.setList(indexList);
                        // Code "200" is set only on this path; both failure branches copy the
                        // server's own code instead.
                        syncBaseResult.setCode("200");
                        syncBaseResult.setData(pageData);
                        emitter.onNext(syncBaseResult);
                        emitter.onComplete();
                    }else {
                        // A null server message is replaced by an empty string, so the emitted
                        // result never carries a null msg.
                        String msg = "";
                        if(listByGidBody.getMsg() != null){
                            msg = listByGidBody.getMsg();
                        }
                        syncBaseResult.setMsg(msg);
                        syncBaseResult.setCode(listByGidBody.getCode());
                        emitter.onNext(syncBaseResult);
                        emitter.onComplete();
                    }
                } else {
                    String msg = "";
                    if(groupSspResBody.getMsg() != null){
                        msg = groupSspResBody.getMsg();
                    }
                    syncBaseResult.setMsg(msg);
                    syncBaseResult.setCode(groupSspResBody.getCode());
                    emitter.onNext(syncBaseResult);
                    emitter.onComplete();
                }
            }
        }), new SyncBaseObserver<SnapshotPageData>() {
            @Override
            public void onSuccess(SnapshotPageData returnData, Integer total, Integer pageCount, Integer pageNo, Integer pageSize, String msg) {
                // Only the assembled page data reaches the view; the paging arguments are ignored
                // because this combined load does not page.
                baseView.onGetSnapshotPageData(returnData);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onError(code,msg);
            }
        });
    }

    /**
     * Failures reach the view through onError.
     */
    public void getListByGid(HttpSecret httpSecret,Long gid,Integer page,Integer rows){
        // page and rows go straight to the request, and the paging fields from the response are
        // passed through unchanged to onGetSnapsShots.
        addDisposable(HttpRequestManager.getInstance().create().getListByGid(httpSecret.getKeyCode(),gid,page,rows),new BaseObserver<List<ResultSspListItem>>() {
            @Override
            public void onSuccess(List<ResultSspListItem> returnData, Integer total, Integer pageCount, Integer pageNo, Integer pageSize, String msg) {
                baseView.onGetSnapsShots(returnData, total, pageCount, pageNo, pageSize);
            }
            @Override
            public void onError(String code, String msg) {
                baseView.onError(code, msg);
            }
        });
    }

    public void getSspGroup(){
        addDisposable(HttpRequestManager.getInstance().create().getSspGroup(),new BaseObserver<List<ResultSspGroup>>() {
            @Override
            public void onSuccess(List<ResultSspGroup> returnData, Integer total, Integer pageCount, Integer pageNo, Integer pageSize, String msg) {
                // Returns only the group list, without the index list that getSnapshotPageData
                // also loads.
                baseView.onGetSnapShotGroups(returnData);
            }
            @Override
            public void onError(String code, String msg) {
                baseView.onError(code, msg);
            }
        });
    }

    /**
     * Files are uploaded one at a time in list order, and only then is the post published with the
     * returned references. With an empty resourceList the loop is skipped and the publish request
     * is still sent with empty picture and video strings.
     */
    public void publishSnapshot(HttpSecret httpSecret, final Long gid, final String nr, final List<SnapshotResourceItem> resourceList){
        addDisposable(Observable.create(new ObservableOnSubscribe<SyncBaseResult<String>>() {
            @Override
            public void subscribe(ObservableEmitter<SyncBaseResult<String>> e) throws Exception {
                SyncBaseResult<String> sr = new SyncBaseResult<>();
                StringBuilder pictureStr = new StringBuilder("");
                StringBuilder videoStr = new StringBuilder("");
                for(SnapshotResourceItem item : resourceList){
                    // A fresh multipart form is built for each file, so each upload request
                    // carries exactly one part named "file".
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    File file = new File(item.getFilePath());
                    RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    builder.addFormDataPart("file",file.getName(),imageBody);
                    List<MultipartBody.Part> parts = builder.build().parts();
                    Response<BaseResult<String>> uploadRes = HttpRequestManager.getInstance().create().uploadImage(parts).execute();
                    if(uploadRes.code() != 200){
                        e.onError(new ConnectException());
                        return;
                    }
                    BaseResult<String> uploadBody = uploadRes.body();
                    if(uploadBody == null){
                        e.onError(new ConnectException());
                        return;
                    }
                    // Any failed upload (bad status, null body or non-"200" code) returns right
                    // away. Later files are then not uploaded and no publish request is made.
                    if(!"200".equals(uploadBody.getCode())){
                        e.onError(new ConnectException());
                        return;
                    }
                    // type 1 marks a picture, anything else a video
                    if(item.getType() == 1){
                        // Each value returned by the upload is appended with a trailing comma to
                        // build a comma-separated list.
                        pictureStr.append(uploadBody.getData()).append(",");
                    } else {
                        videoStr.append(uploadBody.getData()).append(",");
                    }
                }

                // Removes the trailing comma, e.g. two uploaded pictures give "a,b," and then
                // "a,b".
                if(videoStr.length() > 1){
                    videoStr.deleteCharAt(videoStr.length() - 1);
                }
                if(pictureStr.length() > 1){
                    pictureStr.deleteCharAt(pictureStr.length() - 1);
                }
                Response<BaseResult<String>> publishRes = HttpRequestManager.getInstance().create().publishSnapshotSync(httpSecret.getKeyCode(),gid,nr,videoStr.toString(),pictureStr.toString()).execute();
                if(publishRes.code() != 200){
                    e.onError(new ConnectException());
                    return;
                }
                BaseResult<String> publishBody = publishRes.body();
                if(publishBody == null){
                    e.onError(new ConnectException());
                    return;
                }
                // Unlike getSnapshotPageData, a non-"200" publish code is reported as a
                // ConnectException, so the server's code and message are not passed on here.
                if("200".equals(publishBody.getCode())){
                    // This message becomes the msg argument that onPublishSnapshotSuccess hands to
                    // the view.
                    sr.setMsg(publishBody.getMsg());
                    sr.setData("");
                    sr.setCode("200");
                    e.onNext(sr);
                    e.onComplete();
                } else {
                    e.onError(new ConnectException());
                }
            }
        }),new SyncBaseObserver<String>() {
            @Override
            public void onSuccess(String returnData, Integer total, Integer pageCount, Integer pageNo, Integer pageSize, String msg) {
                baseView.onPublishSnapshotSuccess(msg);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onPublishSnapshotError(code,msg);
            }
        });
    }

    public void doZan(HttpSecret httpSecret,final ResultSspListItem resultSspListItem,@Query("isPl") boolean isPl){
        // The item itself is captured and given back to onDoZanSuccess, so the view knows which
        // entry the like applied to. isPl is forwarded unchanged to the request.
        addDisposable(HttpRequestManager.getInstance().create().doZan(httpSecret.getKeyCode(),resultSspListItem.getId(),isPl),new BaseObserver<String>() {
            @Override
            public void onSuccess(String returnData, Integer total, Integer pageCount, Integer pageNo, Integer pageSize, String msg) {
                baseView.onDoZanSuccess(resultSspListItem,msg);
            }
            @Override
            public void onError(String code, String msg) {
                baseView.onDoZanError(code,msg);
            }
        });
    }

    public void doPL(HttpSecret httpSecret,String nr,final ResultSspListItem resultSspListItem,Long qzid,boolean isPl){
        // The comment text nr, the item id, qzid and isPl all go to the request. On success the
        // same item object is handed back with the server message.
        addDisposable(HttpRequestManager.getInstance()
                .create().doPL(httpSecret.getKeyCode(),nr,resultSspListItem.getId(),qzid,isPl),new BaseObserver<String>() {
            @Override
            public void onSuccess(String returnData, Integer total, Integer pageCount, Integer pageNo, Integer pageSize, String msg) {
                baseView.onSubmitComment(resultSspListItem,msg);
            }
            @Override
            public void onError(String code, String msg) {
                baseView.onSubmitCommentError(code,msg);
            }
        });
    }

}
