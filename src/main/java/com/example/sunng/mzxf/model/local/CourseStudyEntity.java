/*
 * Mutable holder for one course's study state: id and type, title, a status flag, last study time
 * text, total and studied time values, a media type, page and video locations and a video play
 * time. It does no work of its own: values go in through the constructors or setters and come out
 * through the getters.
 */
package com.example.sunng.mzxf.model.local;

public class CourseStudyEntity {
    private long courseId;
    private int courseType;
    private String courseTitle;
    /**
     * Read through isCourseStatus, the boolean getter form of the bean naming rule.
     */
    private boolean courseStatus;
    private String courseLastStudyTime;
    /**
     * These numbers are stored as given; nothing here compares them or derives one from another.
     */
    private long courseTotalStudyTime;
    private long courseHasStudytime;

    private int courseMediaType;
    private String htmlURL;

    private String videoURL;
    private long videoPlayTime;

    /**
     * Leaves the long and int fields at 0, courseStatus false and the strings null.
     */
    public CourseStudyEntity() {
    }

    /**
     * Takes all eleven fields by position; neighbours share types, such as courseTotalStudyTime
     * and courseHasStudytime (both long) or htmlURL and videoURL (both String), so swapped
     * arguments compile without error and silently store values in the wrong fields.
     */
    public CourseStudyEntity(long courseId, int courseType, String courseTitle, boolean courseStatus, String courseLastStudyTime, long courseTotalStudyTime, long courseHasStudytime, int courseMediaType, String htmlURL, String videoURL, long videoPlayTime) {
        this.courseId = courseId;
        this.courseType = courseType;
        this.courseTitle = courseTitle;
        this.courseStatus = courseStatus;
        this.courseLastStudyTime = courseLastStudyTime;
        this.courseTotalStudyTime = courseTotalStudyTime;
        this.courseHasStudytime = courseHasStudytime;
        this.courseMediaType = courseMediaType;
        this.htmlURL = htmlURL;
        this.videoURL = videoURL;
        this.videoPlayTime = videoPlayTime;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public boolean isCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(boolean courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getCourseLastStudyTime() {
        return courseLastStudyTime;
    }

    public void setCourseLastStudyTime(String courseLastStudyTime) {
        this.courseLastStudyTime = courseLastStudyTime;
    }

    public long getCourseTotalStudyTime() {
        return courseTotalStudyTime;
    }

    public void setCourseTotalStudyTime(long courseTotalStudyTime) {
        this.courseTotalStudyTime = courseTotalStudyTime;
    }

    public long getCourseHasStudytime() {
        return courseHasStudytime;
    }

    public void setCourseHasStudytime(long courseHasStudytime) {
        this.courseHasStudytime = courseHasStudytime;
    }

    public int getCourseMediaType() {
        return courseMediaType;
    }

    public void setCourseMediaType(int courseMediaType) {
        this.courseMediaType = courseMediaType;
    }

    public String getHtmlURL() {
        return htmlURL;
    }

    public void setHtmlURL(String htmlURL) {
        this.htmlURL = htmlURL;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public long getVideoPlayTime() {
        return videoPlayTime;
    }

    public void setVideoPlayTime(long videoPlayTime) {
        this.videoPlayTime = videoPlayTime;
    }
}
