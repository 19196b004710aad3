/*
 * Holds one meeting participant and moves it between Android components as a Parcel. Two instances
 * count as equal when their userId values match, whatever their names are. The Parcel constructor
 * must read fields in the same order that writeToParcel writes them.
 */
package com.example.sunng.mzxf.presenter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会议人员，userId 为 -1 时是“添加”按钮占位；按 userId 判断相等
 */
public class ResultMeetingSiteUser implements Parcelable {

    private Long userId;
    private String userName; // 人员列表中的姓名
    /**
     * This field and userName are independent; neither is filled from the other.
     */
    private String name; // 会议详情中的姓名

    public ResultMeetingSiteUser() {
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so a subclass instance with the same userId also compares equal.
        if (!(o instanceof ResultMeetingSiteUser)) return false;
        Long other = ((ResultMeetingSiteUser) o).userId;
        // Two users whose userId is null are equal, so a set holds at most one of them.
        return userId == null ? other == null : userId.equals(other);
    }

    @Override
    public int hashCode() {
        // Matches equals: null ids hash to 0, and equal ids give equal hashes.
        return userId == null ? 0 : userId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used because it can carry a null Long, which writeLong cannot.
        dest.writeValue(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.name);
    }

    protected ResultMeetingSiteUser(Parcel in) {
        // Reads in write order: userId, userName, name. Reordering either side would put the names
        // in the wrong fields.
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.userName = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<ResultMeetingSiteUser> CREATOR = new Parcelable.Creator<ResultMeetingSiteUser>() {
        @Override
        public ResultMeetingSiteUser createFromParcel(Parcel source) {
            return new ResultMeetingSiteUser(source);
        }

        @Override
        public ResultMeetingSiteUser[] newArray(int size) {
            return new ResultMeetingSiteUser[size];
        }
    };
}
