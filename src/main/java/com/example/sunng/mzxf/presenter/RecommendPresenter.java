/*
 * Loads the content blocks of the recommend screen, each from its own service request, and tells
 * the view as data arrives. Every request carries the HttpSecret key code. getJiaoDianTu and
 * getYaoWen also take the site id from that same secret, while getNotice and getGongGao take
 * siteId as an argument. getJiaoDianTu, getYaoWen, getNotice, getGongGao and getJfInfo each call
 * onRequestSuccess right after delivering their data; openXXQG and getDyyj do not. Failures go to
 * onError, except openXXQG, which has its own error callback.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultJiaoDianTu;
import com.example.sunng.mzxf.model.ResultMyIntegral;
import com.example.sunng.mzxf.model.ResultYaoWen;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.RecommendView;

import java.util.List;

public class RecommendPresenter extends BasePresenter<RecommendView> {

    public RecommendPresenter(RecommendView baseView) {
        super(baseView);
    }

    /**
     * Uses a raw BaseObserver, so the body arrives as an Object and is not read; only the message
     * reaches the view.
     */
    public void openXXQG(HttpSecret secret){
        addDisposable(HttpRequestManager.getInstance().create()
                .openXXQG(secret.getKeyCode()), new BaseObserver() {
            @Override
            public void onSuccess(Object data, Integer status, Integer total, Integer page, Integer pages, String message) {
                baseView.onOpenedXXQG(message);
            }

            @Override
            public void onError(String status, String message) {
                baseView.onOpenedXXQGError(status,message);
            }
        });
    }

    public void getDyyj(HttpSecret secret){
        addDisposable(HttpRequestManager.getInstance().create()
                .getDyyj(secret.getKeyCode()), new BaseObserver<String>() {
            @Override
            public void onSuccess(String data, Integer status, Integer total, Integer page, Integer pages, String message) {
                baseView.getDyyjSuccess(data);
            }

            @Override
            public void onError(String status, String message) {
                baseView.onError(status, message);
            }
        });
    }

    /**
     * The data is delivered before onRequestSuccess, so by the time the view handles that signal
     * the list has already been passed in.
     */
    public void getJiaoDianTu(HttpSecret secret, String type){
        addDisposable(HttpRequestManager.getInstance().create()
                .jiaoDianTu(secret.getKeyCode(), secret.getSiteId(), type), new BaseObserver<List<ResultJiaoDianTu>>() {
            @Override
            public void onSuccess(List<ResultJiaoDianTu> data, Integer status, Integer total, Integer page, Integer pages, String message) {
                baseView.onGetJiaoDianTu(data);
                baseView.onRequestSuccess();
            }

            @Override
            public void onError(String status, String message) {
                baseView.onError(status, message);
            }
        });
    }

    /**
     * isTop decides which view method receives the list. Only the exact string "1" routes it to
     * onGetTopYaoWen; anything else, including null, goes to onGetYaoWen. Because the check is
     * written as "1".equals(isTop), a null isTop does not throw.
     */
    public void getYaoWen(HttpSecret secret, String type, final String classify, int pageNo, int pageSize, final String isTop){

        addDisposable(HttpRequestManager.getInstance().create()
                .yaoWen(secret.getKeyCode(), secret.getSiteId(), type, classify, pageNo, pageSize, isTop), new BaseObserver<List<ResultYaoWen>>() {
            @Override
            public void onSuccess(List<ResultYaoWen> data, Integer status, Integer total, Integer page, Integer pages, String message) {
                if("1".equals(isTop)){
                    baseView.onGetTopYaoWen(data);
                }else {
                    baseView.onGetYaoWen(data);
                }

                baseView.onRequestSuccess();
            }

            @Override
            public void onError(String status, String message) {
                baseView.onError(status, message);
            }
        });
    }

    /**
     * The site id sent here is the caller's siteId, not the one held in secret. The paging values
     * are passed through unchanged.
     */
    public void getNotice(HttpSecret secret, String keyword, Long siteId, String isDel, String isTop, int pageNo, int pageSize){

        addDisposable(HttpRequestManager.getInstance().create()
                .getNotice(secret.getKeyCode(), keyword, siteId, isDel, isTop, pageNo, pageSize), new BaseObserver<List<ResultYaoWen>>() {
            @Override
            public void onSuccess(List<ResultYaoWen> data, Integer status, Integer total, Integer page, Integer pages, String message) {
                baseView.getNotice(data);

                baseView.onRequestSuccess();
            }

            @Override
            public void onError(String status, String message) {
                baseView.onError(status, message);
            }
        });
    }


    /**
     * The body is a plain String and is handed to getGongGao unchanged.
     */
    public void getGongGao(HttpSecret secret, String isTop, Long siteId){
        addDisposable(HttpRequestManager.getInstance().create()
                .getGongGao(secret.getKeyCode(), isTop, siteId), new BaseObserver<String>() {
            @Override
            public void onSuccess(String data, Integer status, Integer total, Integer page, Integer pages, String message) {
                baseView.getGongGao(data);
                baseView.onRequestSuccess();
            }

            @Override
            public void onError(String status, String message) {
                baseView.onError(status, message);
            }
        });
    }

    /**
     * Sends only the key code; no site id or user id goes with this request.
     */
    public void getJfInfo(HttpSecret secret){
        addDisposable(HttpRequestManager.getInstance().create()
                .getJfInfo(secret.getKeyCode()), new BaseObserver<ResultMyIntegral>() {
            @Override
            public void onSuccess(ResultMyIntegral data, Integer status, Integer total, Integer page, Integer pages, String message) {
                baseView.onGetMyIntegral(data);
                baseView.onRequestSuccess();
            }

            @Override
            public void onError(String status, String message) {
                baseView.onError(status, message);
            }
        });
    }

}
