/*
 * Groups a list of ResultYaoWen items under a second type name, id and background, and parcels
 * them as four values in fixed order: name, typed list, id, background.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ResultZhuanTiGroup implements Parcelable {
    private String secondTypeName;
    private List<ResultYaoWen> newsList;
    /**
     * Boxed so it can be absent; writeValue and readValue carry a null through the parcel, which
     * writeInt could not.
     */
    private Integer secondTypeId;
    private String background;

    public String getSecondTypeName() {
        return secondTypeName;
    }

    public void setSecondTypeName(String secondTypeName) {
        this.secondTypeName = secondTypeName;
    }

    public List<ResultYaoWen> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<ResultYaoWen> newsList) {
        this.newsList = newsList;
    }

    public Integer getSecondTypeId() {
        return secondTypeId;
    }

    public void setSecondTypeId(Integer secondTypeId) {
        this.secondTypeId = secondTypeId;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.secondTypeName);
        // writeTypedList writes each element through its own writeToParcel, and a null list is
        // written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.newsList);
        dest.writeValue(this.secondTypeId);
        dest.writeString(this.background);
    }

    public ResultZhuanTiGroup() {
    }

    protected ResultZhuanTiGroup(Parcel in) {
        this.secondTypeName = in.readString();
        // Needs ResultYaoWen.CREATOR to rebuild the elements, and must read at the same position
        // where the list was written.
        this.newsList = in.createTypedArrayList(ResultYaoWen.CREATOR);
        this.secondTypeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.background = in.readString();
    }

    public static final Creator<ResultZhuanTiGroup> CREATOR = new Creator<ResultZhuanTiGroup>() {
        @Override
        public ResultZhuanTiGroup createFromParcel(Parcel source) {
            return new ResultZhuanTiGroup(source);
        }

        @Override
        public ResultZhuanTiGroup[] newArray(int size) {
            return new ResultZhuanTiGroup[size];
        }
    };
}
