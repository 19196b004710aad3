/*
 * Presenter that fetches a scoring summary from two endpoints and forwards either result to a
 * SpecialIntegralView. Both methods share the same success and error callbacks, so the view
 * handles them identically.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultSpecialIntegral;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.SpecialIntegralView;

public class SpecialIntegralPresenter extends BasePresenter<SpecialIntegralView> {

    public SpecialIntegralPresenter(SpecialIntegralView baseView) {
        super(baseView);
    }

    public void getSpecialIntegral(HttpSecret httpSecret) {
        // The key code from httpSecret is the only request argument, and the paging fields of the
        // response are ignored.
        addDisposable(HttpRequestManager.getInstance().create().getSpecialIntegral(httpSecret.getKeyCode()), new BaseObserver<ResultSpecialIntegral>() {

            @Override
            public void onSuccess(ResultSpecialIntegral returnData, Integer total, Integer pageCount, Integer pageNo, Integer pageSize, String msg) {
                baseView.onGetSpecialIntegral(returnData);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onGetSpecialIntegralError(code, msg);
            }
        });
    }

    public void getEducationIntegral(HttpSecret httpSecret) {
        // Uses the same view callbacks as getSpecialIntegral, so the view cannot tell from the
        // callback which of the two requests produced the data.
        addDisposable(HttpRequestManager.getInstance().create().getEducationIntegral(httpSecret.getKeyCode()), new BaseObserver<ResultSpecialIntegral>() {
            @Override
            public void onSuccess(ResultSpecialIntegral returnData, Integer total, Integer pageCount, Integer pageNo, Integer pageSize, String msg) {
                baseView.onGetSpecialIntegral(returnData);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onGetSpecialIntegralError(code, msg);
            }
        });
    }
}
