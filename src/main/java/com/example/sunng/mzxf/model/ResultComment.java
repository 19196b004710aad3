/*
 * Generic comment record that can pass between Android components as a Parcelable. writeToParcel
 * writes every field in a fixed sequence, and the Parcel constructor reads them back in exactly
 * that sequence. CREATOR is the entry point the framework uses to rebuild instances. Adding,
 * removing or reordering a field means changing both methods together.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通用评论对象模型
 */
public class ResultComment implements Parcelable {

    private long id;
    private long currencyId;
    private String detail;
    private long userId;
    private String createTime;
    private String status;
    private String type;
    private String del;
    private String searchStr;
    private String imgs;
    private String source;
    private String userName;
    private String headImg;
    private String replyUserName;
    private String title;
    /**
     * Like count, kept apart from the zan flag and the isZan int; each of the three is set,
     * parcelled and read on its own.
     */
    private int zanNums;
    /**
     * This flag travels through the Parcel as a single byte, 1 for true and 0 for false, and it is
     * read back as true for any non-zero byte.
     */
    private boolean zan;
    private int isZan;
    /**
     * Kept as a String here, while ResultCourseDetail keeps orgId as an int, so values copied
     * between the two models need converting.
     */
    private String orgId;

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setCurrencyId(long currencyId) {
        this.currencyId = currencyId;
    }

    public long getCurrencyId() {
        return currencyId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public String getDel() {
        return del;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getImgs() {
        return imgs;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setZanNums(int zanNums) {
        this.zanNums = zanNums;
    }

    public int getZanNums() {
        return zanNums;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }

    public boolean getZan() {
        return zan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public int getIsZan() {
        return isZan;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgId() {
        return orgId;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format: id, currencyId, detail, userId, then the Strings
        // and counters down to orgId. A reader that skips or swaps one step shifts every later
        // field, for example reading a String where an int was written.
        dest.writeLong(this.id);
        dest.writeLong(this.currencyId);
        dest.writeString(this.detail);
        dest.writeLong(this.userId);
        dest.writeString(this.createTime);
        dest.writeString(this.status);
        dest.writeString(this.type);
        dest.writeString(this.del);
        dest.writeString(this.searchStr);
        dest.writeString(this.imgs);
        dest.writeString(this.source);
        dest.writeString(this.userName);
        dest.writeString(this.headImg);
        dest.writeString(this.replyUserName);
        dest.writeString(this.title);
        dest.writeInt(this.zanNums);
        dest.writeByte(this.zan ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isZan);
        dest.writeString(this.orgId);
    }

    /**
     * Leaves every field at its default so that setters can fill it; the Parcel constructor below
     * is the other way an instance is built.
     */
    public ResultComment() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; a String that was written as
     * null comes back as null.
     */
    protected ResultComment(Parcel in) {
        this.id = in.readLong();
        this.currencyId = in.readLong();
        this.detail = in.readString();
        this.userId = in.readLong();
        this.createTime = in.readString();
        this.status = in.readString();
        this.type = in.readString();
        this.del = in.readString();
        this.searchStr = in.readString();
        this.imgs = in.readString();
        this.source = in.readString();
        this.userName = in.readString();
        this.headImg = in.readString();
        this.replyUserName = in.readString();
        this.title = in.readString();
        this.zanNums = in.readInt();
        this.zan = in.readByte() != 0;
        this.isZan = in.readInt();
        this.orgId = in.readString();
    }

    /**
     * The Android framework looks up this static field by the name CREATOR to rebuild
     * ResultComment objects from a Parcel and to allocate typed arrays. newArray only allocates
     * the slots, and each slot is null.
     */
    public static final Parcelable.Creator<ResultComment> CREATOR = new Parcelable.Creator<ResultComment>() {
        @Override
        public ResultComment createFromParcel(Parcel source) {
            return new ResultComment(source);
        }

        @Override
        public ResultComment[] newArray(int size) {
            return new ResultComment[size];
        }
    };
}
