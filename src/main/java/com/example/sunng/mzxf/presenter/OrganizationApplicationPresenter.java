/*
 * Serves a view that looks up organisations by city and name, and sends an inOut request for one
 * of them. searchSite returns the matching ResultSite list through onGetSite. inOut reports
 * success through onApplyOut. Both report failures through the shared onError, and nothing is
 * stored between the two calls.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultSite;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.OrganizationApplicationView;

import java.util.List;

public class OrganizationApplicationPresenter extends BasePresenter<OrganizationApplicationView> {
    public OrganizationApplicationPresenter(OrganizationApplicationView baseView) {
        super(baseView);
    }

    /**
     * 党组织查询
     */
    public void searchSite(HttpSecret httpSecret, String cityName, String siteName) {
        // cityName and siteName go to the service as given. The paging values in the response are
        // ignored, and only the list reaches the view.
        addDisposable(HttpRequestManager.getInstance().create().searchSite(httpSecret.getKeyCode(), cityName, siteName), new BaseObserver<List<ResultSite>>() {
            @Override
            public void onSuccess(List<ResultSite> data, Integer page, Integer pageSize, Integer total, Integer currentPage, String msg) {

                baseView.onGetSite(data);
            }

            // On failure the view receives the error code and message.
            @Override
            public void onError(String errorCode, String errorMsg) {
                baseView.onError(errorCode, errorMsg);
            }
        });
    }


    /**
     * 申请纳入
     */
    public void inOut(HttpSecret httpSecret, String inOut, Long siteId) {
        addDisposable(HttpRequestManager.getInstance().create().inOut(httpSecret.getKeyCode(), inOut, siteId), new BaseObserver<String>() {
            @Override
            public void onSuccess(String data, Integer page, Integer pageSize, Integer total, Integer currentPage, String msg) {
                // The String returned by the service is not passed on; the view only learns that
                // the request succeeded.
                baseView.onApplyOut();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                baseView.onError(errorCode, errorMsg);
            }
        });
    }

}
