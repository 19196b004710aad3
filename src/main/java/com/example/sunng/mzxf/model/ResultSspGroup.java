/*
 * Carries a group record with two boxed ids, a name and an image string as a Parcelable. Both ids
 * go through writeValue and readValue, so a null id survives the round trip as null. The string
 * fields follow in the same order on both sides.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultSspGroup implements Parcelable {

    private Long id;
    private Long newsTypeId;
    private String groupName;
    private String img;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getNewsTypeId() {
        return newsTypeId;
    }

    public void setNewsTypeId(Long newsTypeId) {
        this.newsTypeId = newsTypeId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type before writing it, which is how null is told
        // apart from a real number.
        dest.writeValue(this.id);
        dest.writeValue(this.newsTypeId);
        dest.writeString(this.groupName);
        dest.writeString(this.img);
    }

    public ResultSspGroup() {
    }

    protected ResultSspGroup(Parcel in) {
        // Must read in the order written: id, newsTypeId, groupName, img.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.newsTypeId = (Long) in.readValue(Long.class.getClassLoader());
        this.groupName = in.readString();
        this.img = in.readString();
    }

    /**
     * Looked up by name by Android when a group is unparcelled.
     */
    public static final Parcelable.Creator<ResultSspGroup> CREATOR = new Parcelable.Creator<ResultSspGroup>() {
        @Override
        public ResultSspGroup createFromParcel(Parcel source) {
            return new ResultSspGroup(source);
        }

        @Override
        public ResultSspGroup[] newArray(int size) {
            return new ResultSspGroup[size];
        }
    };
}
