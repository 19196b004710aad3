/*
 * Looks up sites for a ChildrenSiteMeetingView: either the site tied to the key code in httpSecret
 * or child sites searched by name. Each lookup makes one request whose result or error goes
 * straight to the view.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultSite;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.ChildrenSiteMeetingView;

import java.util.List;

public class ChildrenSiteMeetingPresenter extends BasePresenter<ChildrenSiteMeetingView> {
    public ChildrenSiteMeetingPresenter(ChildrenSiteMeetingView baseView) {
        super(baseView);
    }

    /**
     * 获取自已站点
     * @param httpSecret
     */
    public void getMyselfSite(HttpSecret httpSecret) {
        // Only the key code is sent. The single ResultSite goes to onGetMyselfSite, and failures
        // go to onError.
        addDisposable(HttpRequestManager.getInstance().create().
                getMyselfSite(httpSecret.getKeyCode()), new BaseObserver<ResultSite>() {
            @Override
            public void onSuccess(ResultSite result, Integer totalCount, Integer pageNo, Integer totalPageCount, Integer pageSize, String message) {
                baseView.onGetMyselfSite(result);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onError(code, msg);
            }
        });
    }

    /**
     * 搜索站点
     * @param httpSecret
     * @param name 站点名称
     */
    public void searchSite(HttpSecret httpSecret, String name) {
        // The name is passed as given, with no empty or null check. The matching list goes to
        // onGetSite, while failures share the same onError as the own-site lookup.
        addDisposable(HttpRequestManager.getInstance().create().
                searchChildrenSites(httpSecret.getKeyCode(), name), new BaseObserver<List<ResultSite>>() {
            @Override
            public void onSuccess(List<ResultSite> result, Integer totalCount, Integer pageNo, Integer totalPageCount, Integer pageSize, String message) {
                baseView.onGetSite(result);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onError(code,msg);
            }
        });
    }
}
