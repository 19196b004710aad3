/*
 * Callbacks for a page of ResultMyIntegralDetail rows with paging counters, and for a JfHeadEntity
 * delivered through getJfHead.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.JfHeadEntity;
import com.example.sunng.mzxf.model.ResultMyIntegralDetail;

import java.util.List;

public interface MyIntegralDetailView extends BaseView{
    void onGetIntegralDetail(List<ResultMyIntegralDetail> results, Integer page, Integer pageSize, Integer totalPage, Integer totalCount);
    void getJfHead(JfHeadEntity entity);
}
