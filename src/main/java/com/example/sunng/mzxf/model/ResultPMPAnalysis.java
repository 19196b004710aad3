/*
 * Per-site record with a name, a count and a float share. writeToParcel parcels it in the fixed
 * order siteName, dyNum, per, siteIdsList, and the protected Parcel constructor that CREATOR calls
 * reads it back in that same order.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultPMPAnalysis implements Parcelable {
    //站点名称
    private String siteName;
    //人数
    private int dyNum;
    //占比
    private float per;

    //site id list
    private String siteIdsList;

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setDyNum(int dyNum) {
        this.dyNum = dyNum;
    }

    public int getDyNum() {
        return dyNum;
    }

    /**
     * per is a float, parcelled with writeFloat and read with readFloat. Nothing here computes it
     * from dyNum or checks its range.
     */
    public void setPer(float per) {
        this.per = per;
    }

    public float getPer() {
        return per;
    }

    public void setSiteIdsList(String siteIdsList) {
        this.siteIdsList = siteIdsList;
    }

    public String getSiteIdsList() {
        return siteIdsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.siteName);
        dest.writeInt(this.dyNum);
        dest.writeFloat(this.per);
        dest.writeString(this.siteIdsList);
    }

    public ResultPMPAnalysis() {
    }

    /**
     * The reads mirror writeToParcel one for one. Any change in order or type here must be matched
     * there, or values land in the wrong fields.
     */
    protected ResultPMPAnalysis(Parcel in) {
        this.siteName = in.readString();
        this.dyNum = in.readInt();
        this.per = in.readFloat();
        this.siteIdsList = in.readString();
    }

    public static final Parcelable.Creator<ResultPMPAnalysis> CREATOR = new Parcelable.Creator<ResultPMPAnalysis>() {
        @Override
        public ResultPMPAnalysis createFromParcel(Parcel source) {
            return new ResultPMPAnalysis(source);
        }

        @Override
        public ResultPMPAnalysis[] newArray(int size) {
            return new ResultPMPAnalysis[size];
        }
    };
}
