/*
 * Holds one record whose fields largely come in Out/In pairs (site id and name, status, review
 * time and reason for each side), plus user identity, integral strings and a few more text fields.
 * Getters and setters copy values without checks. It is Parcelable: writeToParcel and the Parcel
 * constructor handle all twenty-two fields in one identical order. The three ints and the one long
 * are written directly, and every other field is written as a string.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultMembershipCredentials implements Parcelable {

    /**
     * searchStr is an ordinary field here. It is parceled and copied like the rest, and nothing in
     * this class filters by it.
     */
    private String searchStr;
    /**
     * Both integral values are kept as strings, not numbers, so any arithmetic needs parsing by
     * the caller, and they are null when absent.
     */
    private String currentUserIntegral;
    private String currentUserIntegralAll;
    /**
     * id is an int while userId is a long. Both are primitives, so absent values read as 0 and the
     * parcel always carries a value for them.
     */
    private int id;
    private long userId;
    private int siteOutId;
    private int siteInId;
    private String statusOut;
    private String statusIn;
    private String createTime;
    private String reviewTimeOut;
    private String reviewTimeIn;
    private String siteInName;
    /**
     * reason is a field of its own next to reasonOut and reasonIn, and none of the three is
     * derived from the others.
     */
    private String reason;
    private String reasonOut;
    private String reasonIn;
    private String isConfirm;
    private String userName;
    private String userRealName;
    private String siteOutName;
    /**
     * siteInNameExists is a String, not a boolean, and is copied as given alongside siteInName.
     */
    private String siteInNameExists;
    /**
     * user is a plain string kept apart from userId, userName and userRealName, and this class
     * keeps no link between them.
     */
    private String user;

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setCurrentUserIntegral(String currentUserIntegral) {
        this.currentUserIntegral = currentUserIntegral;
    }

    public String getCurrentUserIntegral() {
        return currentUserIntegral;
    }

    public void setCurrentUserIntegralAll(String currentUserIntegralAll) {
        this.currentUserIntegralAll = currentUserIntegralAll;
    }

    public String getCurrentUserIntegralAll() {
        return currentUserIntegralAll;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setSiteOutId(int siteOutId) {
        this.siteOutId = siteOutId;
    }

    public int getSiteOutId() {
        return siteOutId;
    }

    public void setSiteInId(int siteInId) {
        this.siteInId = siteInId;
    }

    public int getSiteInId() {
        return siteInId;
    }

    public void setStatusOut(String statusOut) {
        this.statusOut = statusOut;
    }

    public String getStatusOut() {
        return statusOut;
    }

    public void setStatusIn(String statusIn) {
        this.statusIn = statusIn;
    }

    public String getStatusIn() {
        return statusIn;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setReviewTimeOut(String reviewTimeOut) {
        this.reviewTimeOut = reviewTimeOut;
    }

    public String getReviewTimeOut() {
        return reviewTimeOut;
    }

    public void setReviewTimeIn(String reviewTimeIn) {
        this.reviewTimeIn = reviewTimeIn;
    }

    public String getReviewTimeIn() {
        return reviewTimeIn;
    }

    public void setSiteInName(String siteInName) {
        this.siteInName = siteInName;
    }

    public String getSiteInName() {
        return siteInName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public void setReasonOut(String reasonOut) {
        this.reasonOut = reasonOut;
    }

    public String getReasonOut() {
        return reasonOut;
    }

    public void setReasonIn(String reasonIn) {
        this.reasonIn = reasonIn;
    }

    public String getReasonIn() {
        return reasonIn;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setSiteOutName(String siteOutName) {
        this.siteOutName = siteOutName;
    }

    public String getSiteOutName() {
        return siteOutName;
    }

    public void setSiteInNameExists(String siteInNameExists) {
        this.siteInNameExists = siteInNameExists;
    }

    public String getSiteInNameExists() {
        return siteInNameExists;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel layout, and the Parcel constructor reads the same types in the
        // same sequence. Adding a field means inserting the write and the read at matching
        // positions; otherwise every later value comes back shifted or as the wrong type.
        dest.writeString(this.searchStr);
        dest.writeString(this.currentUserIntegral);
        dest.writeString(this.currentUserIntegralAll);
        // writeInt and writeLong here must pair with readInt and readLong in the constructor.
        // Mixing them misreads four bytes and corrupts every field after it.
        dest.writeInt(this.id);
        dest.writeLong(this.userId);
        dest.writeInt(this.siteOutId);
        dest.writeInt(this.siteInId);
        dest.writeString(this.statusOut);
        dest.writeString(this.statusIn);
        dest.writeString(this.createTime);
        dest.writeString(this.reviewTimeOut);
        dest.writeString(this.reviewTimeIn);
        dest.writeString(this.siteInName);
        dest.writeString(this.reason);
        dest.writeString(this.reasonOut);
        dest.writeString(this.reasonIn);
        dest.writeString(this.isConfirm);
        dest.writeString(this.userName);
        dest.writeString(this.userRealName);
        dest.writeString(this.siteOutName);
        dest.writeString(this.siteInNameExists);
        dest.writeString(this.user);
    }

    /**
     * Leaves every string null and every number 0 until setters run.
     */
    public ResultMembershipCredentials() {
    }

    /**
     * Mirrors writeToParcel with one read per write. readString returns null for a string written
     * as null, so absent text stays null after the round trip.
     */
    protected ResultMembershipCredentials(Parcel in) {
        this.searchStr = in.readString();
        this.currentUserIntegral = in.readString();
        this.currentUserIntegralAll = in.readString();
        this.id = in.readInt();
        this.userId = in.readLong();
        this.siteOutId = in.readInt();
        this.siteInId = in.readInt();
        this.statusOut = in.readString();
        this.statusIn = in.readString();
        this.createTime = in.readString();
        this.reviewTimeOut = in.readString();
        this.reviewTimeIn = in.readString();
        this.siteInName = in.readString();
        this.reason = in.readString();
        this.reasonOut = in.readString();
        this.reasonIn = in.readString();
        this.isConfirm = in.readString();
        this.userName = in.readString();
        this.userRealName = in.readString();
        this.siteOutName = in.readString();
        this.siteInNameExists = in.readString();
        this.user = in.readString();
    }

    /**
     * Android looks up CREATOR by name when unparceling. createFromParcel delegates to the
     * protected constructor, and newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<ResultMembershipCredentials> CREATOR = new Parcelable.Creator<ResultMembershipCredentials>() {
        @Override
        public ResultMembershipCredentials createFromParcel(Parcel source) {
            return new ResultMembershipCredentials(source);
        }

        @Override
        public ResultMembershipCredentials[] newArray(int size) {
            return new ResultMembershipCredentials[size];
        }
    };
}
