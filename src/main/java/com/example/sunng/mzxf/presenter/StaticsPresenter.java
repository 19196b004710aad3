/*
 * Presenter that fetches a site statistics summary in a single request and forwards the result to
 * a StaticsView.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.model.local.SiteStaticsPageData;
import com.example.sunng.mzxf.view.StaticsView;

public class StaticsPresenter extends BasePresenter<StaticsView> {

    public StaticsPresenter(StaticsView baseView) {
        super(baseView);
    }

    /**
     * Failures reach the view through onError.
     */
    public void getSiteStaticsPageData(HttpSecret httpSecret) {
        // Only the key code is sent. The parsed SiteStaticsPageData is passed straight to the
        // view, and the paging fields are ignored.
        addDisposable(HttpRequestManager.getInstance().create().getSiteTjAll(httpSecret.getKeyCode()), new BaseObserver<SiteStaticsPageData>() {

            @Override
            public void onSuccess(SiteStaticsPageData returnData, Integer total, Integer pageCount, Integer pageNo, Integer pageSize, String msg) {
                baseView.onGetSiteStaticsPageData(returnData);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onError(code, msg);
            }
        });
    }

}
