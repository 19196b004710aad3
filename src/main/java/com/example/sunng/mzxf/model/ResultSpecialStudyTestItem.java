/*
 * Holds one test with its schedule, limits and link, and can be passed between Android components
 * as a Parcelable. writeToParcel emits the ten fields in declaration order and the protected
 * Parcel constructor reads them in the same order, with CREATOR delegating to it, so both lists
 * must change together. status, the times and modelName are plain strings, and nothing here
 * compares startTime or endTime with the current time.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 测评，status: 未开始/已开始/已结束
 */
public class ResultSpecialStudyTestItem implements Parcelable {

    private Long id;
    private String name;
    private String status;
    private String startTime;
    private String endTime;
    /**
     * Boxed like passScore and testTime, so each can be null; all three go through writeValue so
     * that null survives the parcel.
     */
    private Long jf; // 积分
    private Integer passScore; // 合格线
    private Integer testTime; // 考试时长（分钟）
    private String modelName; // app_in_url 时打开 url
    private String url;

    /**
     * Leaves every field null, for use before the setters fill it.
     */
    public ResultSpecialStudyTestItem() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Long getJf() {
        return jf;
    }

    public void setJf(Long jf) {
        this.jf = jf;
    }

    public Integer getPassScore() {
        return passScore;
    }

    public void setPassScore(Integer passScore) {
        this.passScore = passScore;
    }

    public Integer getTestTime() {
        return testTime;
    }

    public void setTestTime(Integer testTime) {
        this.testTime = testTime;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields go through writeValue, which tags the type and allows null, while strings
        // use writeString; mixing these up between write and read misaligns every later field.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.status);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeValue(this.jf);
        dest.writeValue(this.passScore);
        dest.writeValue(this.testTime);
        dest.writeString(this.modelName);
        dest.writeString(this.url);
    }

    protected ResultSpecialStudyTestItem(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.status = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.jf = (Long) in.readValue(Long.class.getClassLoader());
        // The cast must match what was written at this position, here the boxed passScore; any
        // change to the write order must be mirrored in these reads.
        this.passScore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.testTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.modelName = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<ResultSpecialStudyTestItem> CREATOR = new Parcelable.Creator<ResultSpecialStudyTestItem>() {
        @Override
        public ResultSpecialStudyTestItem createFromParcel(Parcel source) {
            return new ResultSpecialStudyTestItem(source);
        }

        @Override
        public ResultSpecialStudyTestItem[] newArray(int size) {
            return new ResultSpecialStudyTestItem[size];
        }
    };
}
