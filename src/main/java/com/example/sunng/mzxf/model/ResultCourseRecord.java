/*
 * One user's learning record for a course, Parcelable so it can travel alone or nested inside
 * ResultCourseDetail. writeToParcel and the Parcel constructor write and read the fields in the
 * same fixed order, and CREATOR rebuilds instances for the framework. Because ResultCourseDetail
 * embeds this format, changing the field order here changes its parcel layout too.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程学习记录对象模型
 */
public class ResultCourseRecord implements Parcelable {

    private long id;
    /**
     * An int, while ResultCourseDetail keeps its own id as a boxed Long, so a matching comparison
     * needs a conversion.
     */
    private int courseId;
    private long userId;
    private String createTime;
    private String isAnswer;
    private String del;
    private String status;
    private String name;
    private String searchStr;
    private String title;
    /**
     * A String here, while ResultCourseDetail holds its studyTime as an int, so values copied
     * between the two need converting.
     */
    private String studyTime;

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setIsAnswer(String isAnswer) {
        this.isAnswer = isAnswer;
    }

    public String getIsAnswer() {
        return isAnswer;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public String getDel() {
        return del;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public String getStudyTime() {
        return studyTime;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id, courseId and userId are written with fixed-width primitive writers. Changing one
        // type, such as courseId to a long, requires the matching read to change as well, or every
        // String after it is read from the wrong place.
        dest.writeLong(this.id);
        dest.writeInt(this.courseId);
        dest.writeLong(this.userId);
        dest.writeString(this.createTime);
        dest.writeString(this.isAnswer);
        dest.writeString(this.del);
        dest.writeString(this.status);
        dest.writeString(this.name);
        dest.writeString(this.searchStr);
        dest.writeString(this.title);
        dest.writeString(this.studyTime);
    }

    public ResultCourseRecord() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; Strings that were written as
     * null come back as null.
     */
    protected ResultCourseRecord(Parcel in) {
        this.id = in.readLong();
        this.courseId = in.readInt();
        this.userId = in.readLong();
        this.createTime = in.readString();
        this.isAnswer = in.readString();
        this.del = in.readString();
        this.status = in.readString();
        this.name = in.readString();
        this.searchStr = in.readString();
        this.title = in.readString();
        this.studyTime = in.readString();
    }

    /**
     * readParcelable in ResultCourseDetail reaches this field by the name CREATOR to rebuild
     * nested records. newArray only allocates null slots.
     */
    public static final Parcelable.Creator<ResultCourseRecord> CREATOR = new Parcelable.Creator<ResultCourseRecord>() {
        @Override
        public ResultCourseRecord createFromParcel(Parcel source) {
            return new ResultCourseRecord(source);
        }

        @Override
        public ResultCourseRecord[] newArray(int size) {
            return new ResultCourseRecord[size];
        }
    };
}
