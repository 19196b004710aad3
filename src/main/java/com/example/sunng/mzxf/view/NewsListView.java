/*
 * Callback that delivers a page of ResultYaoWen items with totalPage, totalRecords, pageSize and
 * pageIndex.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultYaoWen;

import java.util.List;

//新闻页面
public interface NewsListView extends BaseView {
    void onGetNews(List<ResultYaoWen> results, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex);
}
