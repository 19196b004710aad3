/*
 * Holds one donated item and can travel between Android components as a Parcelable. writeToParcel
 * puts the fields into the parcel in a fixed order and the protected Parcel constructor reads them
 * back in that same order, with CREATOR calling that constructor; adding, removing or reordering a
 * field must be done in both places at once or every later field is read wrong. uiStatus and
 * status are separate strings with no rule here linking them.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 捐赠物品，uiStatus: 领取/审核中/已领取/已结束/发起人
 */
public class ResultPresenterGift implements Parcelable {

    private Long id;
    private Long userId; // 发起人
    private String title;
    private String createTime;
    private String uiStatus;
    private String status;
    private String phone;
    private String detail;

    /**
     * No-argument constructor that leaves every field null, for code that fills the object through
     * its setters.
     */
    public ResultPresenterGift() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUiStatus() {
        return uiStatus;
    }

    public void setUiStatus(String uiStatus) {
        this.uiStatus = uiStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue, unlike writeLong, records a type tag and accepts null, so a missing id or
        // userId comes back as null instead of failing on unboxing.
        dest.writeValue(this.id);
        dest.writeValue(this.userId);
        dest.writeString(this.title);
        dest.writeString(this.createTime);
        dest.writeString(this.uiStatus);
        dest.writeString(this.status);
        dest.writeString(this.phone);
        dest.writeString(this.detail);
    }

    protected ResultPresenterGift(Parcel in) {
        // The cast must match the boxed type written at this position; reading in any order other
        // than the one writeToParcel uses breaks this cast.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.createTime = in.readString();
        this.uiStatus = in.readString();
        this.status = in.readString();
        this.phone = in.readString();
        this.detail = in.readString();
    }

    public static final Parcelable.Creator<ResultPresenterGift> CREATOR = new Parcelable.Creator<ResultPresenterGift>() {
        @Override
        public ResultPresenterGift createFromParcel(Parcel source) {
            return new ResultPresenterGift(source);
        }

        @Override
        public ResultPresenterGift[] newArray(int size) {
            return new ResultPresenterGift[size];
        }
    };
}
