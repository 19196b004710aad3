/*
 * Holds one entry of a teacher listing as mutable fields and makes it Parcelable, so it can travel
 * inside ResultTeacher's list. writeToParcel writes the 24 fields in declaration order, and the
 * Parcel constructor reads them back in the same order. CREATOR exposes that constructor both to
 * the framework and to createTypedArrayList. The two booleans, showAll and limit, travel as single
 * bytes. id and dSort are ints, and every other field is a String that may be null.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The setters store values unchecked and the getters return them as stored. Both boolean getters
 * use the get prefix, so the accessor for showAll is getShowAll.
 */
public class ResultTeacherList implements Parcelable {

    private String searchStr;
    private String stage;
    private String currentDate;
    private String sitePids;
    private String isOvert;
    private String publisher;
    /**
     * Primitive boolean, false when unset. It is parceled as one byte: 1 for true, 0 for false.
     */
    private boolean showAll;
    private String publishStartDate;
    private String publishEndDate;
    private String orgName;
    /**
     * Together with dSort, one of only two int fields. Both default to 0 and never come back from
     * a Parcel as null.
     */
    private int id;
    private String title;
    private String titleImg;
    private String area;
    private String phone;
    private String viewNum;
    /**
     * Held as text, unlike the long userId in ResultStudyCourse, so it goes through writeString
     * and may be null.
     */
    private String userId;
    private String orgId;
    private String createTime;
    private String intro;
    private String content;
    /**
     * Second boolean, handled exactly like showAll: false by default and carried as one byte.
     */
    private boolean limit;
    private int dSort;
    private String admin;

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStage() {
        return stage;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setSitePids(String sitePids) {
        this.sitePids = sitePids;
    }

    public String getSitePids() {
        return sitePids;
    }

    public void setIsOvert(String isOvert) {
        this.isOvert = isOvert;
    }

    public String getIsOvert() {
        return isOvert;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public boolean getShowAll() {
        return showAll;
    }

    public void setPublishStartDate(String publishStartDate) {
        this.publishStartDate = publishStartDate;
    }

    public String getPublishStartDate() {
        return publishStartDate;
    }

    public void setPublishEndDate(String publishEndDate) {
        this.publishEndDate = publishEndDate;
    }

    public String getPublishEndDate() {
        return publishEndDate;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIntro() {
        return intro;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
    }

    public boolean getLimit() {
        return limit;
    }

    public void setDSort(int dSort) {
        this.dSort = dSort;
    }

    public int getDSort() {
        return dSort;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getAdmin() {
        return admin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.searchStr);
        dest.writeString(this.stage);
        dest.writeString(this.currentDate);
        dest.writeString(this.sitePids);
        dest.writeString(this.isOvert);
        dest.writeString(this.publisher);
        // Encodes the boolean as one byte, 1 for true and 0 for false, because this class writes
        // booleans with writeByte.
        dest.writeByte(this.showAll ? (byte) 1 : (byte) 0);
        dest.writeString(this.publishStartDate);
        dest.writeString(this.publishEndDate);
        dest.writeString(this.orgName);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.titleImg);
        dest.writeString(this.area);
        dest.writeString(this.phone);
        dest.writeString(this.viewNum);
        dest.writeString(this.userId);
        dest.writeString(this.orgId);
        dest.writeString(this.createTime);
        dest.writeString(this.intro);
        dest.writeString(this.content);
        // Same byte encoding as showAll, at position 22 of 24, so it is read back after content
        // and before dSort.
        dest.writeByte(this.limit ? (byte) 1 : (byte) 0);
        dest.writeInt(this.dSort);
        dest.writeString(this.admin);
    }

    /**
     * Leaves strings null, ints 0 and booleans false, for callers that fill the entry through
     * setters.
     */
    public ResultTeacherList() {
    }

    /**
     * Mirrors writeToParcel step for step. Reading any value at the wrong position would shift
     * every later field and mix up strings, ints and bytes.
     */
    protected ResultTeacherList(Parcel in) {
        this.searchStr = in.readString();
        this.stage = in.readString();
        this.currentDate = in.readString();
        this.sitePids = in.readString();
        this.isOvert = in.readString();
        this.publisher = in.readString();
        // Decodes the byte written above: 1 gives true, 0 gives false, and any other non-zero byte
        // would also give true.
        this.showAll = in.readByte() != 0;
        this.publishStartDate = in.readString();
        this.publishEndDate = in.readString();
        this.orgName = in.readString();
        this.id = in.readInt();
        this.title = in.readString();
        this.titleImg = in.readString();
        this.area = in.readString();
        this.phone = in.readString();
        this.viewNum = in.readString();
        this.userId = in.readString();
        this.orgId = in.readString();
        this.createTime = in.readString();
        this.intro = in.readString();
        this.content = in.readString();
        // Position 22, matching the writeByte for limit. It must stay between the reads of content
        // and dSort.
        this.limit = in.readByte() != 0;
        this.dSort = in.readInt();
        this.admin = in.readString();
    }

    /**
     * Used by the framework for a single instance, and by ResultTeacher's createTypedArrayList
     * once for each element of its list.
     */
    public static final Parcelable.Creator<ResultTeacherList> CREATOR = new Parcelable.Creator<ResultTeacherList>() {
        @Override
        public ResultTeacherList createFromParcel(Parcel source) {
            return new ResultTeacherList(source);
        }

        @Override
        public ResultTeacherList[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the framework to fill.
            return new ResultTeacherList[size];
        }
    };
}
