/*
 * Reads a user's sign record for a given date and submits a new sign through the HTTP API, each
 * request using the key code from an HttpSecret. Results, or the error code and message, go to
 * separate UserView callbacks for each request.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultUserSign;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.UserView;

public class UserSignPresenter extends BasePresenter<UserView>{


    public UserSignPresenter(UserView view) {
        super(view);
    }
    public void getUserSign(HttpSecret httpSecret, String date){

        // The date string is sent exactly as the caller formats it; nothing here parses or checks
        // it.
        addDisposable(HttpRequestManager.getInstance().create().getUserSign(httpSecret.getKeyCode(),date), new BaseObserver<ResultUserSign>() {
            @Override
            public void onSuccess(ResultUserSign data, Integer pages, Integer total, Integer pageSize, Integer pageNum, String msg) {
                baseView.onGetUserSign(data);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onGetUserSignError(code, msg);
            }

        });

    }

    public void userSign(HttpSecret httpSecret) {
        addDisposable(HttpRequestManager.getInstance().create().userSign(httpSecret.getKeyCode()), new BaseObserver<ResultUserSign>() {
            @Override
            public void onSuccess(ResultUserSign data, Integer pages, Integer total, Integer pageSize, Integer pageNum, String msg) {
                // Only the server message reaches the view; the ResultUserSign returned by the
                // sign call is not passed on.
                baseView.onUserSign(msg);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onUserSignError(code, msg);
            }
        });
    }
}
