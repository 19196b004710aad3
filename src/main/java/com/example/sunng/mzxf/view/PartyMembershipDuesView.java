/*
 * Callbacks that deliver a ResultSitePaidedList list and signal onSetPay with no payload.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultSitePaidedList;

import java.util.List;

public interface PartyMembershipDuesView extends BaseView{
    void onGetSitePaidList(List<ResultSitePaidedList> results);
    void onSetPay();
}
