/*
 * Carries one site's points figures (total, integer and decimal averages, user count) along with a
 * nested list of child records of the same type. It exposes them through IBigDataStatics and moves
 * them through Android Parcels. getStatics and getBodyStaticsItem each build two label/value rows
 * from allPev and doubleAvePev, and getBodyStatics hands out the children. writeToParcel and the
 * Parcel constructor share one fixed field order.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.sunng.mzxf.model.local.BigDataStaticsListItem;
import com.example.sunng.mzxf.model.local.IBigDataStatics;
import com.example.sunng.mzxf.ui.home.BigDataStaticsActivity;

import java.util.ArrayList;
import java.util.List;

public class ResultSiteIntegralStatics implements IBigDataStatics{

    private long allPev;
    /**
     * avePev and allUser are stored and parceled, but none of the rows built here shows them; the
     * rows use doubleAvePev.
     */
    private int avePev;
    private double doubleAvePev;
    private long allUser;
    private long siteId;
    private String siteName;
    private List<ResultSiteIntegralStatics> list;

    public void setAllPev(long allPev) {
        this.allPev = allPev;
    }

    public long getAllPev() {
        return allPev;
    }

    public void setAvePev(int avePev) {
        this.avePev = avePev;
    }

    public int getAvePev() {
        return avePev;
    }

    public double getDoubleAvePev() {
        return doubleAvePev;
    }

    public void setDoubleAvePev(double doubleAvePev) {
        this.doubleAvePev = doubleAvePev;
    }

    public void setAllUser(long allUser) {
        this.allUser = allUser;
    }

    public long getAllUser() {
        return allUser;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public long getSiteId() {
        return siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteName() {
        return siteName;
    }

    public List<ResultSiteIntegralStatics> getList() {
        return list;
    }

    public void setList(List<ResultSiteIntegralStatics> list) {
        this.list = list;
    }

    /**
     * Builds two header rows. String concatenation formats the double with Double.toString, so
     * 12.5 gives "12.5/人", 3 gives "3.0/人", and values from ten million up switch to forms like
     * "1.0E7/人".
     */
    @Override
    public List<BigDataStaticsListItem> getStatics() {
        List<BigDataStaticsListItem> itemList = new ArrayList<>();
        itemList.add(new BigDataStaticsListItem("积分总计",allPev+""));
        itemList.add(new BigDataStaticsListItem("人均积分",doubleAvePev+"/人"));
        return itemList;
    }

    @Override
    public String getStaticsSiteName() {
        return this.siteName;
    }

    /**
     * Returns the live child list, not a copy, and it may be null.
     */
    @Override
    public List<? extends IBigDataStatics> getBodyStatics() {
        return this.list;
    }

    /**
     * Reports siteId as the site id, autoboxed so the result is never null.
     */
    @Override
    public Long getStaticsSiteId() {
        return this.siteId;
    }

    /**
     * Shows the same two values as the header, labelled 平均值 (average) instead of 人均积分 (points per
     * person) for the second row.
     */
    @Override
    public List<BigDataStaticsListItem> getBodyStaticsItem() {
        List<BigDataStaticsListItem> items = new ArrayList<>();
        items.add(new BigDataStaticsListItem("积分总计", allPev+""));
        items.add(new BigDataStaticsListItem("平均值", doubleAvePev + "/人"));
        return items;
    }

    @Override
    public String getStaticsType() {
        return BigDataStaticsActivity.StaticsType.SITE_INTEGRAL_STATICS.toString();
    }

    /**
     * A fixed label, 个人排名 (personal ranking), that is independent of any field.
     */
    @Override
    public String getAnalysisType() {
        return "个人排名";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Performs seven writes in the order the Parcel constructor reads them. The Parcel holds no
     * names, so both sides must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.allPev);
        dest.writeInt(this.avePev);
        dest.writeDouble(this.doubleAvePev);
        dest.writeLong(this.allUser);
        dest.writeLong(this.siteId);
        dest.writeString(this.siteName);
        dest.writeTypedList(this.list);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-arg one, and it
     * leaves numbers at 0 and references at null.
     */
    public ResultSiteIntegralStatics() {
    }

    protected ResultSiteIntegralStatics(Parcel in) {
        this.allPev = in.readLong();
        this.avePev = in.readInt();
        this.doubleAvePev = in.readDouble();
        this.allUser = in.readLong();
        this.siteId = in.readLong();
        this.siteName = in.readString();
        // Children are rebuilt through this class's CREATOR, recursing into their own lists, and a
        // list written as null comes back null.
        this.list = in.createTypedArrayList(ResultSiteIntegralStatics.CREATOR);
    }

    public static final Parcelable.Creator<ResultSiteIntegralStatics> CREATOR = new Parcelable.Creator<ResultSiteIntegralStatics>() {
        @Override
        public ResultSiteIntegralStatics createFromParcel(Parcel source) {
            return new ResultSiteIntegralStatics(source);
        }

        @Override
        public ResultSiteIntegralStatics[] newArray(int size) {
            return new ResultSiteIntegralStatics[size];
        }
    };
}
