/*
 * Callback that delivers a page of ResultGroupWork items with totalPage, totalRecords, pageSize
 * and pageIndex.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultGroupWork;

import java.util.List;

public interface GroupWorkView extends BaseView{
    void onGetGroupWord(List<ResultGroupWork> results, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex);
}
