/*
 * Loads a paged topic list and the groups of one topic for a FeatureNewsView. Both requests carry
 * the caller's key code, and both send any failure to the same onError. The error callback
 * therefore does not say which of the two requests failed.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultZhuanTi;
import com.example.sunng.mzxf.model.ResultZhuanTiGroup;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.FeatureNewsView;

import java.util.List;

public class FeatureNewsPresenter extends BasePresenter<FeatureNewsView> {
    public FeatureNewsPresenter(FeatureNewsView baseView) {
        super(baseView);
    }

    /**
     * Also sends httpSecret.getRelyId() after the key code, so the list depends on the session's
     * rely id as well as on type.
     */
    public void getZt(HttpSecret httpSecret, String type, Integer pageNum, Integer pageSize) {
        addDisposable(HttpRequestManager.getInstance().create().
                        getZt(httpSecret.getKeyCode(),httpSecret.getRelyId(),type,pageNum,pageSize),
                new BaseObserver<List<ResultZhuanTi>>() {
                    @Override
                    public void onSuccess(List<ResultZhuanTi> data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        // The paging values are the reply's; pageSize here shadows the argument.
                        baseView.onGetZtList(data,total,page,pageSize,auth);
                    }

                    @Override
                    public void onError(String code, String message) {
                        baseView.onError(code, message);
                    }
                });
    }

    /**
     * Takes no page arguments, yet forwards the reply's paging values just as getZt does.
     */
    public void getZtGroup(HttpSecret httpSecret, Long currencyId) {
        addDisposable(HttpRequestManager.getInstance().create().
                        getZtGroup(httpSecret.getKeyCode(),currencyId),
                new BaseObserver<List<ResultZhuanTiGroup>>() {
                    @Override
                    public void onSuccess(List<ResultZhuanTiGroup> data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        baseView.onGetZtGroup(data,total,page,pageSize,auth);
                    }

                    @Override
                    public void onError(String code, String message) {
                        baseView.onError(code, message);
                    }
                });
    }

}
