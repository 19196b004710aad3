/*
 * Single callback that delivers an unpaged list of ResultTrainingCourse entries to the
 * implementer.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultTrainingCourse;

import java.util.List;

public interface TrainingCourseView extends BaseView {
    void onGetTrainingCourses(List<ResultTrainingCourse> results);
}
