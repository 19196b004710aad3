/*
 * Carries four independent int counters for meetings, activities, study and life entries. Each
 * starts at 0 and is only stored and returned by its own setter and getter, with no totals or
 * checks.
 */
package com.example.sunng.mzxf.model;

/**
 * 大数据管理，参加会议和活动、参加各种活动集合各数量的实体类
 */
public class ResultBigDataMeeting {
    private int lifeCount;
    private int activityCount;
    private int studyCount;
    private int meetingCount;

    public void setLifeCount(int lifeCount) {
        this.lifeCount = lifeCount;
    }

    public int getLifeCount() {
        return lifeCount;
    }

    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setMeetingCount(int meetingCount) {
        this.meetingCount = meetingCount;
    }

    public int getMeetingCount() {
        return meetingCount;
    }
}
