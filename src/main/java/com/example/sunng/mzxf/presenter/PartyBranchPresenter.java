/*
 * Backs a view for the user's own organisation: reading its details, updating its contact and
 * location data, and sending payment settings. getMySiteInfo delivers a ResultMySite, or reports a
 * failure to its own error callback. updateMySiteInfo and setPay report failures through the
 * shared onError. getSitePaidedList requests a page of paid records using cp and ps. The calls are
 * independent, and the presenter keeps no state between them.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultSetPay;
import com.example.sunng.mzxf.model.ResultMySite;
import com.example.sunng.mzxf.model.ResultSitePaidedList;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.PartyBranchView;

import java.util.List;

/**
 * 我的支部
 */
public class PartyBranchPresenter extends BasePresenter<PartyBranchView> {
    public PartyBranchPresenter(PartyBranchView baseView) {
        // The view passed to BasePresenter is the baseView that every callback below reports to.
        super(baseView);
    }

    /**
     * 设置缴费信息
     */
    public void setPay(HttpSecret httpSecret, String siteId, String picType, String picOss, Double lng, String profile) {
        // siteId is a String here, and a ResultSetPay response is expected. Success is
        // discarded; a failure is reported to the view.
        addDisposable(HttpRequestManager.getInstance().create().setPay(httpSecret.getKeyCode(), siteId, picType, picOss, lng, profile), new BaseObserver<ResultSetPay>() {
            @Override
            public void onSuccess(ResultSetPay data, Integer page, Integer pageSize, Integer total, Integer currentPage, String msg) {

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                baseView.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * 所属党组织
     */
    public void getMySiteInfo(HttpSecret httpSecret) {
        addDisposable(HttpRequestManager.getInstance().create().getMySiteInfo(httpSecret.getKeyCode()), new BaseObserver<ResultMySite>() {
            @Override
            public void onSuccess(ResultMySite data, Integer page, Integer pageSize, Integer total, Integer currentPage, String msg) {
                // The whole ResultMySite is handed over unchanged. Failures use onGetMySiteError
                // rather than onError, so the view can handle a failed load apart from failed
                // updates.
                baseView.onGetMySite(data);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                baseView.onGetMySiteError(errorCode, errorMsg);
            }
        });
    }

    /**
     * 我所在党组织已缴党费
     */
    public void getSitePaidedList(HttpSecret httpSecret, Integer cp, Integer ps) {
        // cp and ps are passed as given, in that order, after the key code.
        addDisposable(HttpRequestManager.getInstance().create().getSitePaidedList(httpSecret.getKeyCode(), cp, ps), new BaseObserver<List<ResultSitePaidedList>>() {
            @Override
            public void onSuccess(List<ResultSitePaidedList> data, Integer page, Integer pageSize, Integer total, Integer currentPage, String msg) {

            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 修改所属党组织信息
     */
    public void updateMySiteInfo(HttpSecret httpSecret, String partyLeaderPhoneNumber, String address, Double longitude, Double latitude) {
        // The response is ignored. onUpdateSite receives the values that were sent, not
        // values confirmed by the server.
        addDisposable(HttpRequestManager.getInstance().create().updateMySiteInfo(httpSecret.getKeyCode(), partyLeaderPhoneNumber, address, longitude, latitude), new BaseObserver<String>() {
            @Override
            public void onSuccess(String data, Integer page, Integer pageSize, Integer total, Integer currentPage, String msg) {
                baseView.onUpdateSite(partyLeaderPhoneNumber, address, longitude, latitude);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // setPay and updateMySiteInfo both fail through this same onError, so the callback
                // alone does not say which request failed.
                baseView.onError(errorCode, errorMsg);
            }
        });
    }
}
