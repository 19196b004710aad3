/*
 * Runs the login screen's requests, reporting each result to a LoginView: an SMS code request,
 * phone login, ID-card and password login, and the app picture lookup. None of them takes an
 * HttpSecret or sends a key code. Both login methods report through the same onLoginSuccess and
 * onLoginError pair, each adding the identifier it used.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultLogin;
import com.example.sunng.mzxf.view.LoginView;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }

    /**
     * The phone number is captured and handed back with the result, so onLoginSuccess gets the
     * identifier that was used.
     */
    public  void login(final String phone){
        addDisposable(HttpRequestManager.getInstance().create().login(phone),
                new BaseObserver<ResultLogin>() {
                    @Override
                    public void onSuccess(ResultLogin data, Integer total, Integer page, Integer pageSize, Integer status, String message) {
                        // The fifth callback value is named status here; it is not forwarded.
                        baseView.onLoginSuccess(data,phone);
                    }

                    @Override
                    public void onError(String code, String message) {
                        baseView.onLoginError(code,message);
                    }
                }
        );
    }

    /**
     * On success the view receives idcard, not pwd, as the identifier, so the same onLoginSuccess
     * serves both login paths.
     */
    public  void idCardLogin(final String idcard,final String pwd){
        addDisposable(HttpRequestManager.getInstance().create().loginByPwd(idcard,pwd),
                new BaseObserver<ResultLogin>() {
                    @Override
                    public void onSuccess(ResultLogin data, Integer total, Integer page, Integer pageSize, Integer status, String message) {
                        baseView.onLoginSuccess(data,idcard);
                    }

                    @Override
                    public void onError(String code, String message) {
                        baseView.onLoginError(code,message);
                    }
                }
        );
    }

    public void sms(String phone) {
        addDisposable(HttpRequestManager.getInstance().create().
                        sms(phone),
                new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data, Integer total, Integer page, Integer pageSize, Integer status, String message) {
                        // Both the returned data string and the message go to the view.
                        baseView.onSendSmsSuccess(data,message);
                    }

                    @Override
                    public void onError(String code, String message) {
                        baseView.onSendSmsError(code,message);
                    }
                });
    }

    public void getAppPic(){
        addDisposable(HttpRequestManager.getInstance().create().
                        getAppPic(),
                new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        baseView.onGetAppPicSuccess(data);
                    }

                    @Override
                    public void onError(String code, String message) {
                        // The error code and message are dropped; the view only learns that the
                        // lookup failed.
                        baseView.onGetAppPicError();
                    }
                });
    }
}
