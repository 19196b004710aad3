/*
 * Serves the gift list, requests for a gift, adding gifts and the donation-user actions. Each
 * method issues one service request and sends the outcome to a matching view callback. Each
 * request starts with the HttpSecret key code. Some methods use their own error callbacks
 * (onGetPresentGiftsError, onWantPresentError, onOpDonaUserError); the rest use the shared
 * onError. Where the view needs back the object a request was about, the method keeps it as a
 * final parameter and returns that same object on success, rather than reading it from the
 * response.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultPresentApply;
import com.example.sunng.mzxf.model.ResultPresenterGift;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.PresenterGiftView;

import java.util.List;

public class PresenterGiftPresenter extends BasePresenter<PresenterGiftView> {


    public PresenterGiftPresenter(PresenterGiftView baseView) {
        super(baseView);
    }


    /**
     * This is the only method here that passes the response's status, total, page and pages on to
     * the view along with the list, so the view has the paging state as well as the data.
     */
    public void getJzList(HttpSecret httpSecret, String isDel, Integer pageNo, Integer pageSize){
        addDisposable(HttpRequestManager.getInstance().create()
                .getJzList(httpSecret.getKeyCode(), isDel, pageNo, pageSize), new BaseObserver<List<ResultPresenterGift>>() {
            @Override
            public void onSuccess(List<ResultPresenterGift> data, Integer status, Integer total, Integer page, Integer pages, String message) {

                baseView.onGetPresentGifts(data, status, total, page, pages);
            }

            @Override
            public void onError(String status, String message) {
                baseView.onGetPresentGiftsError(status, message);
            }
        });
    }

    /**
     * Only the gift's id is sent. On success the view gets back the same ResultPresenterGift
     * instance that was passed in, together with the server message.
     */
    public void iWant(HttpSecret httpSecret, final ResultPresenterGift resultPresenterGift){
        addDisposable(HttpRequestManager.getInstance().create()
                .iWant(httpSecret.getKeyCode(), resultPresenterGift.getId()), new BaseObserver<String>() {
            @Override
            public void onSuccess(String data, Integer status, Integer total, Integer page, Integer pages, String message) {

                baseView.onWantPresent(resultPresenterGift, message);
            }

            @Override
            public void onError(String status, String message) {
                baseView.onWantPresentError(status, message);
            }
        });
    }

    /**
     * The response is typed as a list of gifts, but only the message reaches the view.
     */
    public void addJz(HttpSecret httpSecret, String zip, String zipPath, String RH){
        addDisposable(HttpRequestManager.getInstance().create()
                .addJz(httpSecret.getKeyCode(), zip, zipPath, RH), new BaseObserver<List<ResultPresenterGift>>() {
            @Override
            public void onSuccess(List<ResultPresenterGift> data, Integer status, Integer total, Integer page, Integer pages, String message) {
                baseView.onAddedPresent(message);
            }

            @Override
            public void onError(String status, String message) {
                baseView.onError(status, message);
            }
        });
    }

    /**
     * status is never sent to the server; it is captured and returned to the view with the result.
     * The success callback names its own status parameter s so that the captured value is the one
     * passed on. In onError, the parameter called status shadows it, so the view gets the server's
     * status there.
     */
    public void getDonaList(HttpSecret httpSecret, Long id, String pageNum, final String status){
        addDisposable(HttpRequestManager.getInstance().create()
                .getDonaList(httpSecret.getKeyCode(), id, pageNum), new BaseObserver<List<ResultPresentApply>>() {
            @Override
            public void onSuccess(List<ResultPresentApply> data, Integer s, Integer total, Integer page, Integer pages, String message) {

                baseView.onGetPresentApply(data, status);
            }

            @Override
            public void onError(String status, String message) {
                baseView.onError(status, message);
            }
        });
    }


    /**
     * On success only the server message is passed on; the data string is not read.
     */
    public void opDonaUser(HttpSecret httpSecret, String keyword, Long siteId, Long userId){
        addDisposable(HttpRequestManager.getInstance().create()
                .opDonaUser(httpSecret.getKeyCode(), keyword, siteId, userId), new BaseObserver<String>() {
            @Override
            public void onSuccess(String data, Integer status, Integer total, Integer page, Integer pages, String message) {

                baseView.onOpDonaUser(message);
            }

            @Override
            public void onError(String status, String message) {
                baseView.onOpDonaUserError(status, message);
            }
        });
    }


    /**
     * The response status is also named s and left unused; only the detail object is forwarded.
     */
    public void getDonaDetail(HttpSecret httpSecret, Long id){
        addDisposable(HttpRequestManager.getInstance().create()
                .getDonaDetail(httpSecret.getKeyCode(), id), new BaseObserver<ResultPresenterGift>() {
            @Override
            public void onSuccess(ResultPresenterGift data, Integer s, Integer total, Integer page, Integer pages, String message) {
                baseView.onGetPresentDetail(data);
            }

            @Override
            public void onError(String status, String message) {
                baseView.onError(status, message);
            }
        });
    }
}
