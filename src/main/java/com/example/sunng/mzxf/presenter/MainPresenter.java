/*
 * Fetches version-check and integral data for the main screen and passes each result to the bound
 * MainView. Each method builds a request from the HttpRequestManager service, wraps the view
 * callback in a BaseObserver, and hands both to addDisposable, inherited from BasePresenter.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.IntegralEntity;
import com.example.sunng.mzxf.model.ResultVersionCheck;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.MainView;

public class MainPresenter extends BasePresenter<MainView> {
    public MainPresenter(MainView baseView) {
        super(baseView);
    }

    /**
     * All thirteen arguments, showLoading included, are forwarded unchanged and in the same order
     * to the service's getnew call. A successful ResultVersionCheck goes to onVersionCheck.
     */
    public void getnew(String appName, String versionName, String versionCode,
                       String debugMode, String lastTime, String keyCode,
                       String packageName, String sign, String token,
                       Long timeStamp, Long accessId, String bm, boolean showLoading) {
        addDisposable(HttpRequestManager.getInstance().create()
                .getnew(appName, versionName, versionCode, debugMode, lastTime, keyCode, packageName, sign,
                        token, timeStamp, accessId, bm, showLoading), new BaseObserver<ResultVersionCheck>() {
            @Override
            public void onSuccess(ResultVersionCheck result, Integer pageNum, Integer pageSize, Integer total, Integer totalPages, String msg) {
                baseView.onVersionCheck(result);
            }

            @Override
            public void onError(String code, String msg) {

            }
        });
    }

    /**
     * Only the key code from httpSecret is sent. The IntegralEntity result goes to onIntegral.
     */
    public void getIntegral(HttpSecret httpSecret) {
        addDisposable(HttpRequestManager.getInstance().create()
                .getIntegral(httpSecret.getKeyCode()), new BaseObserver<IntegralEntity>() {
            @Override
            public void onSuccess(IntegralEntity result, Integer pageNum, Integer pageSize, Integer total, Integer totalPages, String msg) {
                baseView.onIntegral(result);
            }

            @Override
            public void onError(String code, String msg) {

            }
        });
    }


}
