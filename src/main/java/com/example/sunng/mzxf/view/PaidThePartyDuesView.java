/*
 * Callbacks for paid totals, paged paid records, payment parameters and info, and payment
 * completion. It uses PayParams and ResultPayParams from the presenter package.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultUserPaid;
import com.example.sunng.mzxf.model.ResultUserPaidTotal;
import com.example.sunng.mzxf.presenter.PayParams;
import com.example.sunng.mzxf.presenter.ResultPayParams;

public interface PaidThePartyDuesView extends BaseView {
    void onGetUserPaidTotal(ResultUserPaidTotal result);
    void onGetUserPaidTotalError(String msg, String flag);
    void onGetUserPaid(ResultUserPaid result, int pageNo, boolean tag);
    /**
     * Overloaded by the (String, String) form. A call whose first argument is a bare null literal
     * is ambiguous and does not compile.
     */
    void onGetPaymentParams(ResultPayParams id, String flag);
    void onGetPaymentParams(String errMsg, String tag);
    void onGetPaymentParamsError(String msg,String flag );
    void onGetNewPayInfo(PayParams params, String flag);
    void onGetPaymentInfo(ResultPayParams result, String flag);
    void onGetPaymentInfoError(String id, String flag);
    void upPaySuccess();
}
