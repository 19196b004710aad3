/*
 * Reads and updates a user's profile over the HTTP API and reports each result to the UserInfoView
 * through paired success and error callbacks; most requests are identified by the key code from an
 * HttpSecret. The field edits share onUpdateUserInfo and onUpdateUserInfoError, so the view tells
 * them apart by the key string passed back. The photo change is the one multi-step flow. It
 * uploads the file, then stores the value the upload returned on the profile, with both blocking
 * calls inside a single Observable.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.http.SyncBaseObserver;
import com.example.sunng.mzxf.model.BaseResult;
import com.example.sunng.mzxf.model.ResultLogin;
import com.example.sunng.mzxf.model.SyncBaseResult;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.UserInfoView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class UserInfoPresenter extends BasePresenter<UserInfoView>{


    public UserInfoPresenter(UserInfoView view) {
        super(view);
    }

    /**
     * The profile comes back as a ResultLogin and goes to onGetUserInfo; failures go to their own
     * onGetUserInfoError rather than to the shared update callbacks.
     */
    public void getUserInfo(HttpSecret httpSecret) {
        addDisposable(HttpRequestManager.getInstance().create().getUserInfo(httpSecret.getKeyCode()), new BaseObserver<ResultLogin>() {
            @Override
            public void onSuccess(ResultLogin data, Integer pages, Integer total, Integer pageSize, Integer pageNum, String msg) {
                baseView.onGetUserInfo(data);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onGetUserInfoError(code, msg);
            }
        });
    }

    public void updateUserPhoto(HttpSecret httpSecret, String imageUrl) {
        // Wraps two blocking Retrofit calls in one Observable so they run in sequence under one
        // subscription, because the second call needs the value returned by the first.
        addDisposable(Observable.create(new ObservableOnSubscribe<SyncBaseResult<String>>() {
            @Override
            public void subscribe(ObservableEmitter<SyncBaseResult<String>> emitter) throws Exception {
                SyncBaseResult<String> result = new SyncBaseResult<>();
                // The image is sent as a single multipart part named file, carrying the file's own
                // name, and only the resulting parts list is passed to uploadImage.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                File file = new File(imageUrl);
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("file", file.getName(), fileBody);
                List<MultipartBody.Part> imagesList = builder.build().parts();
                Response<BaseResult<String>> response = HttpRequestManager.getInstance().create().uploadImage(imagesList).execute();
                // Each step checks three levels in turn: HTTP status 200, then a non-null body,
                // then the body code string "200". A failed status or a null body ends the stream
                // with a ConnectException, while a body code other than "200" is emitted as a
                // normal result.
                if(response.code() == 200){
                    BaseResult<String> info = response.body();
                    if(info!= null){
                        if("200".equals(info.getCode())){
                            // The value returned by the upload is kept as the result data and then
                            // sent to setUserInfo. The same response variable is reused because
                            // both calls have the same response type.
                            result.setData(info.getData());
                            response = HttpRequestManager.getInstance().create().setUserInfo(httpSecret.getKeyCode(),info.getData()).execute();
                            if(response.code() == 200){
                                BaseResult<String> msg = response.body();
                                if(msg!=null){
                                    if("200".equals(msg.getCode())){
                                        result.setCode("200");
                                        emitter.onNext(result);
                                        emitter.onComplete();
                                    }else{
                                        // A rejected profile update still emits the result,
                                        // keeping the upload's data alongside the server's code
                                        // and a message that falls back to an empty string. For
                                        // example, if the upload answers code "200" with data "X"
                                        // and the update answers code "500" with a null message,
                                        // the result is code "500", msg "" and data "X".
                                        result.setMsg(msg.getMsg()!=null?msg.getMsg(): "");
                                        result.setCode(msg.getCode());
                                        emitter.onNext(result);
                                        emitter.onComplete();
                                        return;
                                    }
                                }else{
                                    emitter.onError(new ConnectException());
                                }
                            }else{
                                emitter.onError(new ConnectException());
                            }
                        }else{
                            // A rejected upload emits its server code and message without calling
                            // setUserInfo, so the result data stays unset.
                            result.setMsg(info.getMsg()!=null?info.getMsg(): "");
                            result.setCode(info.getCode());
                            emitter.onNext(result);
                            emitter.onComplete();
                        }
                    }else{
                        emitter.onError(new ConnectException());
                    }

                }else{
                    emitter.onError(new ConnectException());
                }
            }
        }),new SyncBaseObserver<String>(){

            @Override
            public void onSuccess(String data, Integer pages, Integer total, Integer pageSize, Integer pageNum, String msg) {
                baseView.onUpdatePhoto(data);

            }

            @Override
            public void onError(String code, String msg) {
                baseView.onUpdatePhotoError(code, msg);
            }
        });
    }

    /**
     * Sends one profile field as a parameter map. keyCode is put after the field, so an infoKey of
     * "keyCode" is overwritten by the secret's key code.
     */
    public void updateInfo(HttpSecret httpSecret, String infoKey,  String infoValue) {

        Map<String, String> params = new HashMap<>();
        params.put(infoKey, infoValue);
        params.put("keyCode", httpSecret.getKeyCode());
        addDisposable(HttpRequestManager.getInstance().create().updateInfo(params), new BaseObserver<String>() {
            @Override
            public void onSuccess(String data, Integer pages, Integer total, Integer pageSize, Integer pageNum, String msg) {
                // On success the view gets back the key and value that were sent, not data from
                // the server.
                baseView.onUpdateUserInfo(infoKey, infoValue);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onUpdateUserInfoError(code, msg);
            }
        });

    }

    /**
     * Calls the sms endpoint with the phone number alone, without a key code; on success the view
     * receives both the returned data and the server message.
     */
    public void sms(String phone){
        addDisposable(HttpRequestManager.getInstance().create().sms(phone),new BaseObserver<String>(){
            @Override
            public void onSuccess(String data, Integer pages, Integer total, Integer pageSize, Integer pageNum, String msg) {
                baseView.onSendSmsSuccess(data, msg);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onSendSmsError(code, msg);
            }
        } );
    }

    public void updatePhone(HttpSecret httpSecret, String phone) {
        addDisposable(HttpRequestManager.getInstance().create().updatePhone(httpSecret.getKeyCode(), phone), new BaseObserver<String>() {
            @Override
            public void onSuccess(String data, Integer pages, Integer total, Integer pageSize, Integer pageNum, String msg) {
                // The change is reported under the fixed key "phone" through the same callbacks
                // that updateInfo uses.
                baseView.onUpdateUserInfo("phone",phone);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onUpdateUserInfoError(code, msg);
            }
        });
    }

    public void updatePassword(HttpSecret httpSecret, String pwd1, String pwd2) {
        // Both password arguments go to updatePwd in the order given.
        addDisposable(HttpRequestManager.getInstance().create().updatePwd(httpSecret.getKeyCode(),pwd1,pwd2), new BaseObserver<String>() {
            @Override
            public void onSuccess(String data, Integer pages, Integer total, Integer pageSize, Integer pageNum, String msg) {
                // Only pwd2 is handed back to the view, under the key "password".
                baseView.onUpdateUserInfo("password",pwd2);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onUpdateUserInfoError(code, msg);
            }
        });
    }

    public void updateId(HttpSecret httpSecret, String id) {
        addDisposable(HttpRequestManager.getInstance().create().updateId(httpSecret.getKeyCode(),id), new BaseObserver<String>() {
            @Override
            public void onSuccess(String data, Integer pages, Integer total, Integer pageSize, Integer pageNum, String msg) {
                // The change is reported under the key "idcard" with the id that was sent.
                baseView.onUpdateUserInfo("idcard",id);

            }

            @Override
            public void onError(String code, String msg) {
                baseView.onUpdateUserInfoError(code, msg);

            }
        });
    }
}
