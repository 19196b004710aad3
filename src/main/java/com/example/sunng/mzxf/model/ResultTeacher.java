/*
 * Groups a list of ResultTeacherList entries under an area name and makes the group Parcelable.
 * writeToParcel writes the name and then the list as a typed list. The Parcel constructor reads
 * them back in the same order and uses ResultTeacherList.CREATOR to rebuild each entry.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ResultTeacher implements Parcelable {

    private String areaName;
    private List<ResultTeacherList> dataList;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<ResultTeacherList> getDataList() {
        return dataList;
    }

    public void setDataList(List<ResultTeacherList> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.areaName);
        // writeTypedList writes the element count and then each entry's own writeToParcel output.
        // A null list is written as a count of -1.
        dest.writeTypedList(this.dataList);
    }

    public ResultTeacher() {
    }

    protected ResultTeacher(Parcel in) {
        this.areaName = in.readString();
        // Pairs with writeTypedList: it reads the count and calls the given CREATOR once per
        // entry. It returns null when a null list was written.
        this.dataList = in.createTypedArrayList(ResultTeacherList.CREATOR);
    }

    public static final Parcelable.Creator<ResultTeacher> CREATOR = new Parcelable.Creator<ResultTeacher>() {
        @Override
        public ResultTeacher createFromParcel(Parcel source) {
            return new ResultTeacher(source);
        }

        @Override
        public ResultTeacher[] newArray(int size) {
            return new ResultTeacher[size];
        }
    };
}
