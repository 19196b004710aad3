package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultYaoWen;

import java.util.List;

//新闻搜索
public interface NewsSearchView extends BaseView {
    void onGetNews(List<ResultYaoWen> results,Integer page, Integer pageSize, Integer totalPage, Integer totalCount, String jxcwTag, boolean noData);
    /**
     * Here message comes before flag; both are Strings, so a swap still compiles.
     */
    void onGetNewsError(String msg, String flag);
}
