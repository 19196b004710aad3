/*
 * Handles the current user's own party dues: the amount paid per year, the overall total, and
 * getting and confirming payment. getUserPaid and getUserPaidTotal feed the view's summary. doPay,
 * doPay2 and doH5Pay fetch payment parameters for a range of years. getPayInfo sends the same
 * request as doPay but reports to different callbacks, and upPayApp sends the final status of an
 * order. The presenter keeps no state, so years, version and order code must be carried by the
 * view from call to call.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultUserPaid;
import com.example.sunng.mzxf.model.ResultUserPaidTotal;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.PaidThePartyDuesView;

/**
 * 党费缴费
 */
public class PaidThePartyDuesPresenter extends BasePresenter<PaidThePartyDuesView> {
    public PaidThePartyDuesPresenter(PaidThePartyDuesView baseView) {
        super(baseView);
    }


    /**
     * 获取某年已缴党费
     * year：缴费年份
     * showAlert        true:页面刷新时不弹出支付选择弹出框 false:弹出支付选择弹出框
     */
    public void getUserPaid(HttpSecret httpSecret, Integer year, boolean showAlert) {
        addDisposable(HttpRequestManager.getInstance().create().getUserPaid(httpSecret.getKeyCode(), year), new BaseObserver<ResultUserPaid>() {
            @Override
            public void onSuccess(ResultUserPaid data, Integer page, Integer pageSize, Integer total, Integer currentPage, String msg) {
                // year and showAlert are captured from the request and returned with the data, so
                // the view knows which year was loaded and whether the caller asked to suppress
                // the payment chooser.
                baseView.onGetUserPaid(data, year, showAlert);
            }

            // On failure the view is notified through its general error callback.
            @Override
            public void onError(String errorCode, String errorMsg) {
                baseView.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * 获取已缴党费汇总
     */
    public void getUserPaidTotal(HttpSecret httpSecret) {
        // Only the key code is sent. Unlike getUserPaid, a failure here goes to a dedicated error
        // callback, so the view can tell a failed total apart from a failed yearly lookup.
        addDisposable(HttpRequestManager.getInstance().create().getUserPaidTotal(httpSecret.getKeyCode()), new BaseObserver<ResultUserPaidTotal>() {
            @Override
            public void onSuccess(ResultUserPaidTotal data, Integer page, Integer pageSize, Integer total, Integer currentPage, String msg) {
                baseView.onGetUserPaidTotal(data);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                baseView.onGetUserPaidTotalError(errorCode, errorMsg);
            }
        });
    }


    /**
     * 获取支付参数
     */
    public void doPay(HttpSecret httpSecret, String startYears, String endYears, String version) {
        // startYears, endYears and version go to the doPay endpoint as given. The ResultPayParams
        // and the server message are handed to onGetPaymentParams.
        addDisposable(HttpRequestManager.getInstance().create().doPay(httpSecret.getKeyCode(), startYears, endYears, version), new BaseObserver<ResultPayParams>() {
            @Override
            public void onSuccess(ResultPayParams data, Integer page, Integer pageSize, Integer total, Integer currentPage, String msg) {
                baseView.onGetPaymentParams(data, msg);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                baseView.onGetPaymentParamsError(errorCode, errorMsg);
            }

        });
    }

    /**
     * 支付接口2 Payment
     */
    public void doPay2(HttpSecret httpSecret, String money, String startYear, String endYear, String payType) {
        // money and payType travel as strings next to the year range. Success goes to
        // onGetNewPayInfo, apart from doPay's callback, while failure shares
        // onGetPaymentParamsError.
        addDisposable(HttpRequestManager.getInstance().create().doPay2(httpSecret.getKeyCode(), money, startYear, endYear, payType), new BaseObserver<PayParams>() {
            @Override
            public void onSuccess(PayParams data, Integer page, Integer pageSize, Integer total, Integer currentPage, String msg) {
                baseView.onGetNewPayInfo(data, msg);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                baseView.onGetPaymentParamsError(errorCode, errorMsg);
            }
        });
    }

    /**
     * 获取支付信息
     */
    public void getPayInfo(HttpSecret httpSecret, String startYears, String endYears, String version) {
        // Sends exactly the doPay request with the same arguments, but routes the result to
        // onGetPaymentInfo and onGetPaymentInfoError, so the view can handle this response
        // separately from the one doPay returns.
        addDisposable(HttpRequestManager.getInstance().create().doPay(httpSecret.getKeyCode(), startYears, endYears, version), new BaseObserver<ResultPayParams>() {
            @Override
            public void onSuccess(ResultPayParams data, Integer page, Integer pageSize, Integer total, Integer currentPage, String msg) {
                baseView.onGetPaymentInfo(data, msg);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                baseView.onGetPaymentInfoError(errorCode, errorMsg);
            }
        });
    }

    /**
     * 获取H5支付参数
     */
    public void doH5Pay(HttpSecret httpSecret, String sumAmount, String startYears, String endYears) {
        addDisposable(HttpRequestManager.getInstance().create().doH5Pay(httpSecret.getKeyCode(), sumAmount, startYears, endYears), new BaseObserver<String>() {
            @Override
            public void onSuccess(String data, Integer page, Integer pageSize, Integer total, Integer currentPage, String msg) {
                // The H5 variant sends an amount along with the years and gets a plain String
                // back. It reports through the same onGetPaymentParams name as doPay, so the view
                // must accept a String here where doPay passes ResultPayParams.
                baseView.onGetPaymentParams(data, msg);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                baseView.onGetPaymentParamsError(errorCode, errorMsg);
            }
        });
    }


    /**
     * 更新支付信息
     * orderCode 支付时的唯一标识
     */
    public void upPayApp(HttpSecret httpSecret, String orderCode, String orderStatus) {
        // orderCode and orderStatus are sent as given; neither value is checked here.
        addDisposable(HttpRequestManager.getInstance().create().upPayApp(httpSecret.getKeyCode(), orderCode, orderStatus), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data, Integer page, Integer pageSize, Integer total, Integer currentPage, String msg) {
                baseView.upPaySuccess();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }
}
