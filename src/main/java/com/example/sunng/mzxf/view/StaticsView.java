/*
 * Callbacks that deliver combined SiteStaticsPageData, a group rank list, a ResultMyStudyScore and
 * a ResultZgJf. Failures reach the implementer only through the inherited onError.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultGroupRank;
import com.example.sunng.mzxf.model.ResultMyStudyScore;
import com.example.sunng.mzxf.model.ResultZgJf;
import com.example.sunng.mzxf.model.local.SiteStaticsPageData;

import java.util.List;

public interface StaticsView extends BaseView {
    void onGetSiteStaticsPageData(SiteStaticsPageData data);
    void onGetGroupRank(List<ResultGroupRank> results);
    void onGetMyScore(ResultMyStudyScore result);
    void onGetMyZgJf(ResultZgJf result);
}
