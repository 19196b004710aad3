/*
 * Records a dues payment and fetches a site's paid list. Each request takes the HttpSecret key
 * code as its first argument. setPay reports success through a bare onSetPay callback, and
 * getSitePaidedList hands the received list straight to onGetSitePaidList.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultSetPay;
import com.example.sunng.mzxf.model.ResultSitePaidedList;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.PartyMembershipDuesView;

import java.util.List;

public class PartyMembershipDuesPresenter extends BasePresenter<PartyMembershipDuesView> {


    public PartyMembershipDuesPresenter(PartyMembershipDuesView baseView) {
        super(baseView);
    }


    /**
     * On success the view gets only onSetPay(), on failure onError. The response body and message
     * of a success are not read. amount is forwarded as given, with no check here.
     */
    public void setPay(HttpSecret httpSecret, String payAccount, String paySource, String payWay, Double amount, String payTime){
        // All six values go to the service after the key code, in the same order as the
        // parameters.
        addDisposable(HttpRequestManager.getInstance().create()
                .setPay(httpSecret.getKeyCode(),  payAccount, paySource, payWay, amount,payTime), new BaseObserver<ResultSetPay>() {
            @Override
            public void onSuccess(ResultSetPay data, Integer status, Integer total, Integer page, Integer pages, String message) {
                baseView.onSetPay();
            }

            @Override
            public void onError(String status, String message) {
                baseView.onError(status, message);
            }
        });
    }

    /**
     * pageNo and pageSize pass through unchanged. The total and page counts in the response are
     * not forwarded, so the view gets only the list itself.
     */
    public void getSitePaidedList(HttpSecret httpSecret, Integer pageNo, Integer pageSize){
        addDisposable(HttpRequestManager.getInstance().create()
                .getSitePaidedList(httpSecret.getKeyCode(), pageNo, pageSize), new BaseObserver<List<ResultSitePaidedList>>() {
            @Override
            public void onSuccess(List<ResultSitePaidedList> list, Integer status, Integer total, Integer page, Integer pages, String message) {
                baseView.onGetSitePaidList(list);
            }

            @Override
            public void onError(String status, String message) {

            }
        });
    }

}
