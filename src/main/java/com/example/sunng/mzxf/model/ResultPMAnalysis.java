/*
 * Per-year count record that can cross Android component boundaries as a Parcelable. writeToParcel
 * writes its eight fields in declaration order, and the protected Parcel constructor, used by
 * CREATOR, reads them back in the same order with matching types. Accessors store and return
 * values unchanged.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultPMAnalysis implements Parcelable {
    //年份
    private int sYear;
    //人数
    private long sNum;

    //用户类型
    private String userType;
    //site id
    private String siteId;
    //开始年份
    private String startYear;
    //结束年份
    private int endYear;
    //site id list
    private String siteIdsList;
    //年list
    private String yearList;

    /**
     * The accessor names capitalise the s prefix, so sYear uses setSYear and getSYear, and sNum
     * uses setSNum and getSNum.
     */
    public void setSYear(int sYear) {
        this.sYear = sYear;
    }

    public int getSYear() {
        return sYear;
    }

    public void setSNum(long sNum) {
        this.sNum = sNum;
    }

    public long getSNum() {
        return sNum;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserType() {
        return userType;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * startYear is a String while endYear is an int. They are parcelled with writeString and
     * writeInt respectively, and a caller building a year range has to convert one of them.
     */
    public void setStartYear(String startYear) {
        this.startYear = startYear;
    }

    public String getStartYear() {
        return startYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setSiteIdsList(String siteIdsList) {
        this.siteIdsList = siteIdsList;
    }

    public String getSiteIdsList() {
        return siteIdsList;
    }

    public void setYearList(String yearList) {
        this.yearList = yearList;
    }

    public String getYearList() {
        return yearList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence is sYear as int, sNum as long, then the strings with endYear as an int among
     * them. The constructor must read that exact sequence, starting with readInt then readLong, or
     * every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sYear);
        dest.writeLong(this.sNum);
        dest.writeString(this.userType);
        dest.writeString(this.siteId);
        dest.writeString(this.startYear);
        dest.writeInt(this.endYear);
        dest.writeString(this.siteIdsList);
        dest.writeString(this.yearList);
    }

    public ResultPMAnalysis() {
    }

    protected ResultPMAnalysis(Parcel in) {
        this.sYear = in.readInt();
        this.sNum = in.readLong();
        this.userType = in.readString();
        this.siteId = in.readString();
        this.startYear = in.readString();
        this.endYear = in.readInt();
        this.siteIdsList = in.readString();
        this.yearList = in.readString();
    }

    /**
     * CREATOR is the static field Android uses to rebuild instances from a parcel. Its newArray
     * returns an array whose elements are all null.
     */
    public static final Parcelable.Creator<ResultPMAnalysis> CREATOR = new Parcelable.Creator<ResultPMAnalysis>() {
        @Override
        public ResultPMAnalysis createFromParcel(Parcel source) {
            return new ResultPMAnalysis(source);
        }

        @Override
        public ResultPMAnalysis[] newArray(int size) {
            return new ResultPMAnalysis[size];
        }
    };
}
