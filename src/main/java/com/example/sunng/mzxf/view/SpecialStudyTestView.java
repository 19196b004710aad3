/*
 * Callbacks that deliver a page of ResultSpecialStudyTestItem with paging counters, or a (flag,
 * msg) error.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultSpecialStudyTestItem;

import java.util.List;

public interface SpecialStudyTestView extends BaseView{
    void onGetSpecialStudyTest(List<ResultSpecialStudyTestItem> results, Integer page, Integer pageSize, Integer pageCount, Integer total);
    void onGetSpecialStudyTestError(String flag, String msg);
}
