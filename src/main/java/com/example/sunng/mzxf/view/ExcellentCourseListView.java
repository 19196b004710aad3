/*
 * Callback that delivers one page of ResultExcellentCourseList entries with page, pageSize,
 * pageCount and total counters.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultExcellentCourseList;

import java.util.List;

public interface ExcellentCourseListView extends BaseView{
    void onGetExcellentCourseList(List<ResultExcellentCourseList> results, Integer page, Integer pageSize, Integer pageCount, Integer total);
}
