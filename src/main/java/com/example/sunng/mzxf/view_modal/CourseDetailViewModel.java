/*
 * Holds one course study state in LiveData for a detail screen to set and observe.
 */
package com.example.sunng.mzxf.view_modal;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.sunng.mzxf.model.local.CourseStudyEntity;

/**
 * 课程详情：保存已加载的课程学习状态，屏幕旋转后不再重新请求。
 */
public class CourseDetailViewModel extends ViewModel {
    private final MutableLiveData<CourseStudyEntity> courseStudy = new MutableLiveData<>();

    /**
     * Returns the same mutable instance each time.
     */
    public MutableLiveData<CourseStudyEntity> getCourseStudy() {
        return courseStudy;
    }
}
