/*
 * Callbacks for a course's detail, with its numeric id and record, and for course completion.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultCourseRecord;
import com.example.sunng.mzxf.model.local.LocalCourseDetail;

public interface CourseDetailView extends BaseView{
    void onGetCourseDetail(LocalCourseDetail localCourseDetail, Integer courseId, ResultCourseRecord resultCourseRecord);
    /**
     * courseId is a String here but an Integer in onGetCourseDetail.
     */
    void onCompleteCourse(boolean tag, String courseId);
    void onCompleteCourseError(boolean tag, String courseId, String msg);
}
