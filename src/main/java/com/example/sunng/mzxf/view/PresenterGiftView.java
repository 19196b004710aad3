/*
 * Callbacks for present applications, adding a present, paged gift lists, gift detail, wanting a
 * gift and onOpDonaUser. The list, want and OpDonaUser operations each have (flag, msg) error
 * methods.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultPresentApply;
import com.example.sunng.mzxf.model.ResultPresenterGift;

import java.util.List;

public interface PresenterGiftView extends BaseView{
    void onGetPresentApply(List<ResultPresentApply> results, String msg);
    void onAddedPresent(String msg);
    void onGetPresentGifts(List<ResultPresenterGift> results, Integer page, Integer pageSize, Integer pageCount, Integer total);
    void onGetPresentDetail(ResultPresenterGift result);
    /**
     * Receives the affected ResultPresenterGift together with the message.
     */
    void onWantPresent(ResultPresenterGift result , String msg);
    void onGetPresentGiftsError(String flag, String msg);
    void onWantPresentError(String flag, String msg);
    void onOpDonaUser(String msg);
    void onOpDonaUserError(String flag, String msg);
}
