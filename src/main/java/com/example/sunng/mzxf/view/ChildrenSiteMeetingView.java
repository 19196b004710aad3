/*
 * Callbacks that deliver a list of ResultSite and, separately, a single ResultSite.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultSite;

import java.util.List;

public interface ChildrenSiteMeetingView extends BaseView {
    void onGetSite(List<ResultSite> results);
    void onGetMyselfSite(ResultSite result);
}
