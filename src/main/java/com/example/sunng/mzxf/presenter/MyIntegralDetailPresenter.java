/*
 * Fetches a user's points records: a paged detail list, an exchange list and a header summary,
 * each keyed by the key code in HttpSecret. Each request and its observer go to addDisposable from
 * BasePresenter, and every failure goes to the view's single onError. The detail and exchange
 * lists share one success callback, onGetIntegralDetail, so a screen that issues both must keep
 * track of which one it is waiting for.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.JfHeadEntity;
import com.example.sunng.mzxf.model.ResultMyIntegralDetail;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.MyIntegralDetailView;

import java.util.List;

public class MyIntegralDetailPresenter extends BasePresenter<MyIntegralDetailView> {
    public MyIntegralDetailPresenter(MyIntegralDetailView baseView) {
        super(baseView);
    }

    /**
     * page and size are sent as given. The paging values delivered to the view are the ones that
     * come with the response.
     */
    public void getJfDetail(HttpSecret httpSecret, Integer page, Integer size) {
        addDisposable(HttpRequestManager.getInstance().create().getJfDetail(httpSecret.getKeyCode(), page, size),
                new BaseObserver<List<ResultMyIntegralDetail>>() {
                    @Override
                    public void onSuccess(List<ResultMyIntegralDetail> result, Integer pageNum, Integer pageSize, Integer total, Integer totalPages, String msg) {
                        baseView.onGetIntegralDetail(result, pageNum, pageSize, total, totalPages);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        baseView.onError(code, msg);
                    }
                });
    }

    /**
     * No paging arguments are sent, but the response's paging values are still forwarded, so the
     * view receives them in the same form as from the paged call.
     */
    public void getJfExchangeDetail(HttpSecret httpSecret) {
        addDisposable(HttpRequestManager.getInstance().create().getJfExchangeDetail(httpSecret.getKeyCode()),
                new BaseObserver<List<ResultMyIntegralDetail>>() {
                    @Override
                    public void onSuccess(List<ResultMyIntegralDetail> result, Integer pageNum, Integer pageSize, Integer total, Integer totalPages, String msg) {
                        baseView.onGetIntegralDetail(result, pageNum, pageSize, total, totalPages);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        baseView.onError(code, msg);
                    }
                });
    }

    /**
     * The JfHeadEntity result is handed to the view through its getJfHead method.
     */
    public void getJfHead(HttpSecret httpSecret) {
        addDisposable(HttpRequestManager.getInstance().create().getJfHead(httpSecret.getKeyCode()), new BaseObserver<JfHeadEntity>() {
            @Override
            public void onSuccess(JfHeadEntity result, Integer pageNum, Integer pageSize, Integer total, Integer totalPages, String msg) {
                baseView.getJfHead(result);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onError(code, msg);
            }
        });
    }

}
