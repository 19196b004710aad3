/*
 * Holds one volunteer activity with its sign-up window, dates, place, link, HTML body and the
 * user's enrollment status, and can be parcelled between Android components. writeToParcel writes
 * the twelve fields in declaration order and the protected Parcel constructor reads them back in
 * that order, with CREATOR calling it. All dates are kept as strings, so comparing currentDate
 * with the sign-up window needs parsing first, and no such comparison is made here.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 志愿服务活动，日期 yyyy-MM-dd
 */
public class ResultVolunteerService implements Parcelable {

    private Long id;
    private String title;
    private String titleImg;
    private String signStartTime;
    private String signEndTime;
    private String currentDate;
    private String startTime;
    /**
     * Boxed and so null when not set; it is written with writeValue so that null survives the
     * parcel.
     */
    private Integer userNum; // 报名人数
    private String address;
    private String url;
    private String content; // HTML
    private String userStatus; // 已报名 / 未报名

    /**
     * Leaves all fields null, for code that fills the object through setters.
     */
    public ResultVolunteerService() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getSignStartTime() {
        return signStartTime;
    }

    public void setSignStartTime(String signStartTime) {
        this.signStartTime = signStartTime;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Integer getUserNum() {
        return userNum;
    }

    public void setUserNum(Integer userNum) {
        this.userNum = userNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the constructor below reads id, the six strings up to startTime, userNum
        // and then the last four strings in exactly this sequence, so a new field must go into the
        // same slot in both.
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.titleImg);
        dest.writeString(this.signStartTime);
        dest.writeString(this.signEndTime);
        dest.writeString(this.currentDate);
        dest.writeString(this.startTime);
        dest.writeValue(this.userNum);
        dest.writeString(this.address);
        dest.writeString(this.url);
        // content can be a long HTML string and goes into the parcel whole, so its length adds
        // directly to the parcel size.
        dest.writeString(this.content);
        dest.writeString(this.userStatus);
    }

    protected ResultVolunteerService(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.titleImg = in.readString();
        this.signStartTime = in.readString();
        this.signEndTime = in.readString();
        this.currentDate = in.readString();
        this.startTime = in.readString();
        // Reads userNum with the Integer class loader and casts it; the value must have been
        // written as an Integer at this exact position.
        this.userNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.address = in.readString();
        this.url = in.readString();
        this.content = in.readString();
        this.userStatus = in.readString();
    }

    public static final Parcelable.Creator<ResultVolunteerService> CREATOR = new Parcelable.Creator<ResultVolunteerService>() {
        @Override
        public ResultVolunteerService createFromParcel(Parcel source) {
            return new ResultVolunteerService(source);
        }

        @Override
        public ResultVolunteerService[] newArray(int size) {
            return new ResultVolunteerService[size];
        }
    };
}
