/*
 * Sends an in/out check built from type, name and ID card number, plus the key code. It delivers
 * the ResultInOutCheck, or the error code and message, to MembershipCredentialsCheckView, and
 * registers the request and observer via addDisposable from BasePresenter.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultInOutCheck;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.MembershipCredentialsCheckView;

public class MembershipCredentialsCheckPresenter extends BasePresenter<MembershipCredentialsCheckView> {

    public MembershipCredentialsCheckPresenter(MembershipCredentialsCheckView baseView) {
        super(baseView);
    }

    /**
     * type, name and idCard are passed through unchanged, and no value is checked here.
     */
    public void inOutCheck(HttpSecret httpSecret, Integer type, String name, String idCard){
        addDisposable(HttpRequestManager.getInstance().create()
                        .inOutCheck(httpSecret.getKeyCode(), type, name, idCard),
                new BaseObserver<ResultInOutCheck>() {
                    @Override
                    public void onSuccess(ResultInOutCheck result, Integer pageNum, Integer pageSize, Integer total, Integer totalPages, String msg) {
                        baseView.onInOutCheck(result);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        baseView.onError(code, msg);
                    }
                });
    }
}
