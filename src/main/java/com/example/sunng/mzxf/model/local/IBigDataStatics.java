/*
 * Contract for parcelable statistics: site id and name, analysis and statistics types, summary
 * items, and detail rows given either as nested records or as plain items.
 */
package com.example.sunng.mzxf.model.local;

import android.os.Parcelable;

import java.util.List;

public interface IBigDataStatics extends Parcelable {
    Long getStaticsSiteId();
    String getStaticsSiteName();
    String getAnalysisType();
    //大数据统计类型
    String getStaticsType();
    //返回概览块数据
    List<BigDataStaticsListItem> getStatics();
    //返回详情列表数据
    List<? extends IBigDataStatics> getBodyStatics();

    List<BigDataStaticsListItem> getBodyStaticsItem();


}
