/*
 * Fetches the site statistics summary for the key code in httpSecret and passes it to a
 * BigDataView.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultBigData;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.BigDataView;

public class BigDataPresenter extends BasePresenter<BigDataView> {
    public BigDataPresenter(BigDataView baseView) {
        super(baseView);
    }

    /**
     * 获取大数据统计
     * @param httpSecret
     */
    public void siteTjData(HttpSecret httpSecret) {
        // Only the key code is sent. Success hands the ResultBigData to onGetBigData and ignores
        // the paging values and message. Failures go to the view's generic onError with code and
        // message.
        String keyCode = httpSecret.getKeyCode();
        addDisposable(HttpRequestManager.getInstance().create().
                siteTjData(keyCode), new BaseObserver<ResultBigData>() {
            @Override
            public void onSuccess(ResultBigData result, Integer totalCount, Integer pageNo, Integer totalPageCount, Integer pageSize, String message) {
                baseView.onGetBigData(result);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onError(code, msg);
            }
        });
    }
}
