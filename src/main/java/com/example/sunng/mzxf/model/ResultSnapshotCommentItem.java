/*
 * Carries one comment and its replies as a Parcelable tree: childList holds items of the same
 * type, so parcelling an item also parcels every reply below it. writeToParcel sends each child
 * through writeTypedList, which calls that child's own writeToParcel. The Parcel constructor
 * rebuilds the children through createTypedArrayList with the same CREATOR, so reading and writing
 * recurse in step.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ResultSnapshotCommentItem implements Parcelable {

    private Long id;
    private Long sid;
    private String plnr;
    /**
     * A primitive long, so it has no null case, unlike id, sid and pid.
     */
    private long userId;
    private String createtime;
    /**
     * May be null; it is the only Long field here sent with writeValue, which records the null.
     */
    private Long pid;
    private String userName;
    private String photo;
    private int plNum;
    private int zanNum;

    /**
     * Nested replies; may be null or empty, and each element carries its own childList.
     */
    private List<ResultSnapshotCommentItem> childList;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setSid(Long sid) {
        this.sid = sid;
    }

    public Long getSid() {
        return sid;
    }

    public void setPlnr(String plnr) {
        this.plnr = plnr;
    }

    public String getPlnr() {
        return plnr;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public Long getPid() {
        return pid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPlNum(int plNum) {
        this.plNum = plNum;
    }

    public int getPlNum() {
        return plNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    public int getZanNum() {
        return zanNum;
    }

    public List<ResultSnapshotCommentItem> getChildList() {
        return childList;
    }

    public void setChildList(List<ResultSnapshotCommentItem> childList) {
        this.childList = childList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * id and sid are Long fields written with writeLong, which unboxes them. They must be set
     * before the item is parcelled. pid may be null and is written with writeValue.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.sid);
        dest.writeString(this.plnr);
        dest.writeLong(this.userId);
        dest.writeString(this.createtime);
        dest.writeValue(this.pid);
        dest.writeString(this.userName);
        dest.writeString(this.photo);
        dest.writeInt(this.plNum);
        dest.writeInt(this.zanNum);
        // writeTypedList writes the count, or -1 for a null list, and then each element.
        dest.writeTypedList(this.childList);
    }

    public ResultSnapshotCommentItem() {
    }

    /**
     * Reads in the same order that writeToParcel writes. Because readLong yields a primitive, id
     * and sid always come back non-null here; a null pid comes back null.
     */
    protected ResultSnapshotCommentItem(Parcel in) {
        this.id = in.readLong();
        this.sid = in.readLong();
        this.plnr = in.readString();
        this.userId = in.readLong();
        this.createtime = in.readString();
        // readValue returns the boxed Long that writeValue wrote, or null, and the cast expects
        // exactly that type.
        this.pid = (Long) in.readValue(Long.class.getClassLoader());
        this.userName = in.readString();
        this.photo = in.readString();
        this.plNum = in.readInt();
        this.zanNum = in.readInt();
        // Returns null when a null list was written, and otherwise a new ArrayList with each child
        // built by CREATOR.
        this.childList = in.createTypedArrayList(ResultSnapshotCommentItem.CREATOR);
    }

    /**
     * Used both by Android to rebuild an item and by the constructor above for each child in
     * childList.
     */
    public static final Parcelable.Creator<ResultSnapshotCommentItem> CREATOR = new Parcelable.Creator<ResultSnapshotCommentItem>() {
        @Override
        public ResultSnapshotCommentItem createFromParcel(Parcel source) {
            return new ResultSnapshotCommentItem(source);
        }

        @Override
        public ResultSnapshotCommentItem[] newArray(int size) {
            return new ResultSnapshotCommentItem[size];
        }
    };
}
