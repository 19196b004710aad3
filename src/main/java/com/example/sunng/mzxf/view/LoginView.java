/*
 * Callbacks for login, the app picture URL and SMS sending. Login success passes a phoneNumber
 * string beside the result, and onGetAppPicError carries no details at all.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultLogin;

public interface LoginView extends BaseView {
    void onLoginSuccess(ResultLogin result, String phoneNumber);
    void onLoginError(String flag, String msg);

    void onGetAppPicSuccess(String url);
    void onGetAppPicError();
    void onSendSmsSuccess(String flag, String msg);
    void onSendSmsError(String flag, String msg);
}
