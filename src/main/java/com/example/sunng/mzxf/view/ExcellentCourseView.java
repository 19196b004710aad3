/*
 * Callback that delivers an unpaged list of ResultExcellentCourse entries to the implementer.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultExcellentCourse;

import java.util.List;

public interface ExcellentCourseView extends BaseView{
    void onGetExcellentCourse(List<ResultExcellentCourse> results);
}
