/*
 * Carries one list entry as a Parcelable: two ids, seven strings including the imgs and vurl
 * strings, two int counts and the isZan flag. The accessors only store and return values.
 * writeToParcel and the Parcel constructor share one sequence: the two Long ids as nullable
 * values, the seven strings, the two ints and a single byte for the flag.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultSspListItem implements Parcelable {

    private Long id;
    private Long gid;
    /**
     * A String here, written with writeString, so a null userId is kept as null.
     */
    private String userId;
    private String nr;
    private String imgs;
    private String vurl;
    private String createtime;
    private String userName;
    private String photo;
    private int zanNum;
    private int plNum;

    /**
     * Defaults to false for items built with the no-arg constructor.
     */
    private boolean isZan;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGid() {
        return gid;
    }

    public void setGid(Long gid) {
        this.gid = gid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getVurl() {
        return vurl;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    public int getPlNum() {
        return plNum;
    }

    public void setPlNum(int plNum) {
        this.plNum = plNum;
    }

    public boolean getIsZan() {
        return isZan;
    }

    public void setIsZan(boolean isZan) {
        this.isZan = isZan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id or gid as null on the other side, unlike writeLong.
        dest.writeValue(this.id);
        dest.writeValue(this.gid);
        dest.writeString(this.userId);
        dest.writeString(this.nr);
        dest.writeString(this.imgs);
        dest.writeString(this.vurl);
        dest.writeString(this.createtime);
        dest.writeString(this.userName);
        dest.writeString(this.photo);
        dest.writeInt(this.zanNum);
        dest.writeInt(this.plNum);
        // The flag is sent as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isZan ? (byte) 1 : (byte) 0);
    }

    public ResultSspListItem() {
    }

    /**
     * Reads the same sequence that writeToParcel writes; reordering either side shifts every later
     * field.
     */
    protected ResultSspListItem(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.gid = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = in.readString();
        this.nr = in.readString();
        this.imgs = in.readString();
        this.vurl = in.readString();
        this.createtime = in.readString();
        this.userName = in.readString();
        this.photo = in.readString();
        this.zanNum = in.readInt();
        this.plNum = in.readInt();
        // Any nonzero byte reads as true, so the 1 written above comes back true and the 0 comes
        // back false.
        this.isZan = in.readByte() != 0;
    }

    /**
     * Android uses this field to rebuild items; newArray supplies arrays of this type.
     */
    public static final Parcelable.Creator<ResultSspListItem> CREATOR = new Parcelable.Creator<ResultSspListItem>() {
        @Override
        public ResultSspListItem createFromParcel(Parcel source) {
            return new ResultSspListItem(source);
        }

        @Override
        public ResultSspListItem[] newArray(int size) {
            return new ResultSspListItem[size];
        }
    };
}
