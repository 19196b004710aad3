/*
 * Callbacks for paged paid records, payment parameters, PayParams info, payment completion and a
 * site-user list. PayParams comes from the presenter package.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultSiteUser;
import com.example.sunng.mzxf.model.ResultUserPaid;
import com.example.sunng.mzxf.presenter.PayParams;

import java.util.List;

public interface OtherPaidThePartyDuesView extends BaseView {
    void onGetUserPaidOther(ResultUserPaid result, int pageNo, boolean tag);
    void onGetPaymentParams(String id, String flag);
    void onGetPaymentParamsError(String flag, String msg);
    void onGetNewPayInfo(PayParams params, String flag);
    void upPaySuccess();
    void onGetSiteUsers( List<ResultSiteUser> results);
}
