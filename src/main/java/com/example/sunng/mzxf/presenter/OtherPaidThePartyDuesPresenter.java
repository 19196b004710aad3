/*
 * Supports the dues flow for payments tied to other members. getSiteUserList loads the
 * organisation's members. getUserPaidOther loads what one member has paid in a given year. doH5Pay
 * or doPay2 fetches payment parameters, and upPayApp sends an order's status by its order code.
 * The presenter keeps no state, so the view must carry the user id, years and order code from one
 * step to the next. The payment calls themselves send no user id, only the key code, amounts and
 * years.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultSiteUser;
import com.example.sunng.mzxf.model.ResultUserPaid;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.OtherPaidThePartyDuesView;

import java.util.List;

/**
 * 他人缴费进来的缴费
 */
public class OtherPaidThePartyDuesPresenter extends BasePresenter<OtherPaidThePartyDuesView> {
    public OtherPaidThePartyDuesPresenter(OtherPaidThePartyDuesView baseView) {
        super(baseView);
    }

    /**
     * 获取党组织成员
     */
    public void getSiteUserList(HttpSecret httpSecret) {
        // Only the key code is sent, and the member list is handed unchanged to onGetSiteUsers.
        addDisposable(HttpRequestManager.getInstance().create().getSiteUserList(httpSecret.getKeyCode()), new BaseObserver<List<ResultSiteUser>>() {
            @Override
            public void onSuccess(List<ResultSiteUser> data, Integer page, Integer pageSize, Integer total, Integer currentPage, String msg) {
                baseView.onGetSiteUsers(data);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 获取他人已缴党费
     * otherUserId: 其他人的用户id
     * year：缴费年份
     * showAlert        true:页面刷新时不弹出支付选择弹出框 false:弹出支付选择弹出框
     */
    public void getUserPaidOther(HttpSecret httpSecret, long otherUserId, int year, boolean showAlert) {
        addDisposable(HttpRequestManager.getInstance().create().getUserPaidOther(httpSecret.getKeyCode(), otherUserId, year), new BaseObserver<ResultUserPaid>() {
            @Override
            public void onSuccess(ResultUserPaid data, Integer page, Integer pageSize, Integer total, Integer currentPage, String msg) {
                // year and showAlert come from the request, not the response, so the view can
                // match the data to the year it asked for and apply the caller's showAlert choice.
                baseView.onGetUserPaidOther(data, year, showAlert);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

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
        // money, startYear, endYear and payType are strings passed as given. Amounts are not
        // formatted here, and the year order is not checked.
        addDisposable(HttpRequestManager.getInstance().create().doPay2(httpSecret.getKeyCode(), money, startYear, endYear, payType), new BaseObserver<PayParams>() {
            @Override
            public void onSuccess(PayParams data, Integer page, Integer pageSize, Integer total, Integer currentPage, String msg) {
                baseView.onGetNewPayInfo(data, msg);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // doH5Pay and doPay2 share onGetPaymentParamsError on failure. On success the H5
                // string goes to onGetPaymentParams and the PayParams go to onGetNewPayInfo, each
                // with the server message.
                baseView.onGetPaymentParamsError(errorCode, errorMsg);
            }
        });
    }

    /**
     * 更新支付信息
     * orderCode 支付时的唯一标识
     */
    public void upPayApp(HttpSecret httpSecret, String orderCode, String orderStatus) {
        addDisposable(HttpRequestManager.getInstance().create().upPayApp(httpSecret.getKeyCode(), orderCode, orderStatus), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data, Integer page, Integer pageSize, Integer total, Integer currentPage, String msg) {
                // Only success is signalled; the response object is dropped, so the view gets no
                // details back.
                baseView.upPaySuccess();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }
}
