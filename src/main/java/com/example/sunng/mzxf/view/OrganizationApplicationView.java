/*
 * Callbacks that deliver a list of ResultSite and signal onApplyOut with no payload.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultSite;

import java.util.List;

public interface OrganizationApplicationView extends BaseView{
    void onGetSite(List<ResultSite> results);
    void onApplyOut();
}
