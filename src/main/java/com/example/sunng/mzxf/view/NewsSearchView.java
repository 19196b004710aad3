/*
 * Paged ResultYaoWen callback that passes back the searchStr and an isRefresh marker. Its error
 * callback takes msg before flag.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultYaoWen;

import java.util.List;

//新闻搜索
public interface NewsSearchView extends BaseView {
    void onGetNews(List<ResultYaoWen> results, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex, String searchStr, boolean isRefresh);
    void onGetNewsError(String msg, String flag);
}
