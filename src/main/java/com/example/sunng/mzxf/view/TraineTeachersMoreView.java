/*
 * Callback that delivers a page of ResultTeacherList entries with page, pageSize, pageCount and
 * total.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultTeacherList;

import java.util.List;

public interface TraineTeachersMoreView extends BaseView {
    void onGetTeachers(List<ResultTeacherList> results, Integer page, Integer pageSize, Integer pageCount, Integer total);
}
