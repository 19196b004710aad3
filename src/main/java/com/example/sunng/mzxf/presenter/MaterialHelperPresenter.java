/*
 * Re-fetches the current user's login record using the key code from HttpSecret. It reports either
 * the ResultLogin or the error code and message to MaterialHelperView, and registers the request
 * and its observer through addDisposable from BasePresenter.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultLogin;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.MaterialHelperView;

public class MaterialHelperPresenter extends BasePresenter<MaterialHelperView> {

    public MaterialHelperPresenter(MaterialHelperView baseView) {
        super(baseView);
    }

    /**
     * Success and failure each map to their own view callback, so the view hears back on both
     * outcomes.
     */
    public void refreshUser(HttpSecret httpSecret) {
        addDisposable(HttpRequestManager.getInstance().create()
                .refreshUser(httpSecret.getKeyCode()), new BaseObserver<ResultLogin>() {
            @Override
            public void onSuccess(ResultLogin result, Integer pageNum, Integer pageSize, Integer total, Integer totalPages, String msg) {
                baseView.onRefreshUser(result);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onRefreshUserError(code, msg);
            }
        });
    }

}
