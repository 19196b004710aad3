/*
 * Converts either of two course detail types into one read-only shape, so later code can read a
 * course without knowing which source it came from. Each constructor copies fields through
 * getters; the second maps getStatu to status and getInfo to content.
 */
package com.example.sunng.mzxf.model.local;

import com.example.sunng.mzxf.model.ResultCourseDetail;
import com.example.sunng.mzxf.model.ResultCourseRecord;
import com.example.sunng.mzxf.model.ResultOtherCourseDetail;

/**
 * 课程详情的统一形式，由两种接口返回的课程详情转换而来
 */
public class LocalCourseDetail {

    private Long id;
    private String title;
    private String status; // 学习状态
    /**
     * Only the ResultCourseDetail constructor sets this; objects built from
     * ResultOtherCourseDetail keep it null, so callers must check before use.
     */
    private ResultCourseRecord courseRecord; // 学习记录，组工/精品课程没有
    private String createTime;
    private int studyTime; // 学习时长（分钟）
    private String video;
    private String content; // HTML

    /**
     * detail must not be null, since its getters are called straight away.
     */
    public LocalCourseDetail(ResultCourseDetail detail) {
        this.id = detail.getId();
        this.title = detail.getTitle();
        this.status = detail.getStatus();
        this.courseRecord = detail.getCourseRecord();
        this.createTime = detail.getCreateTime();
        this.studyTime = detail.getStudyTime();
        this.video = detail.getVideo();
        this.content = detail.getContent();
    }

    public LocalCourseDetail(ResultOtherCourseDetail detail) {
        this.id = detail.getId();
        this.title = detail.getTitle();
        this.status = detail.getStatu();
        this.createTime = detail.getCreateTime();
        this.studyTime = detail.getStudyTime();
        this.video = detail.getVideo();
        this.content = detail.getInfo();
    }

    /**
     * No field has a setter, so all values are fixed once a constructor runs.
     */
    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public ResultCourseRecord getCourseRecord() {
        return courseRecord;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStudyTime() {
        return studyTime;
    }

    public String getVideo() {
        return video;
    }

    public String getContent() {
        return content;
    }
}
