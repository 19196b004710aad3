/*
 * Holds one organization's count of published messages for one year, with its child organizations
 * as a list of the same type, and exposes them through IBigDataStatics. The head rows come from
 * getStatics, each child supplies its own row through getBodyStaticsItem, and getBodyStatics hands
 * back the child list itself. The object can be parcelled, and the child list is written and read
 * through CREATOR, so the whole tree crosses component boundaries in one parcel.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.sunng.mzxf.model.local.BigDataStaticsListItem;
import com.example.sunng.mzxf.model.local.IBigDataStatics;
import com.example.sunng.mzxf.ui.home.BigDataStaticsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布信息排名：本组织及下级组织某年发布的信息条数，list 为下级组织（已按排名排序）
 */
public class ResultPublishMessageStatics implements IBigDataStatics {

    private long siteId;
    private String siteName;
    private int num; // 发布信息条数
    /**
     * A primitive int, so it reads 0 until set, and the statistics rows then show 0 followed by
     * the year character.
     */
    private int year; // 统计年份（请求后设置）
    private List<ResultPublishMessageStatics> list;

    public ResultPublishMessageStatics() {
    }

    public long getSiteId() {
        return siteId;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public List<ResultPublishMessageStatics> getList() {
        return list;
    }

    public void setList(List<ResultPublishMessageStatics> list) {
        this.list = list;
    }

    @Override
    public Long getStaticsSiteId() {
        return siteId;
    }

    @Override
    public String getStaticsSiteName() {
        return siteName;
    }

    /**
     * Returns the same PUBLISH_MESSAGE_STATICS enum name as getStaticsType, so both keys are
     * always equal for this type.
     */
    @Override
    public String getAnalysisType() {
        return BigDataStaticsActivity.StaticsType.PUBLISH_MESSAGE_STATICS.toString();
    }

    @Override
    public String getStaticsType() {
        return BigDataStaticsActivity.StaticsType.PUBLISH_MESSAGE_STATICS.toString();
    }

    /**
     * Builds a fresh two-row list on each call, one row for the year and one for the count; for
     * example num 12 gives the value text 12 with the item character appended.
     */
    @Override
    public List<BigDataStaticsListItem> getStatics() {
        List<BigDataStaticsListItem> items = new ArrayList<>();
        items.add(new BigDataStaticsListItem("统计年份", year + "年"));
        items.add(new BigDataStaticsListItem("发布信息", num + "条"));
        return items;
    }

    @Override
    public List<? extends IBigDataStatics> getBodyStatics() {
        return list;
    }

    /**
     * Produces the single row shown for this organization when it appears as a child, folding year
     * into the label and count into the value.
     */
    @Override
    public List<BigDataStaticsListItem> getBodyStaticsItem() {
        List<BigDataStaticsListItem> items = new ArrayList<>();
        items.add(new BigDataStaticsListItem(year + "年发布信息", num + "条"));
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.siteId);
        dest.writeString(this.siteName);
        dest.writeInt(this.num);
        dest.writeInt(this.year);
        // writeTypedList writes each child through its own writeToParcel, recursing down the tree;
        // a null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.list);
    }

    protected ResultPublishMessageStatics(Parcel in) {
        this.siteId = in.readLong();
        this.siteName = in.readString();
        this.num = in.readInt();
        this.year = in.readInt();
        this.list = in.createTypedArrayList(ResultPublishMessageStatics.CREATOR);
    }

    public static final Parcelable.Creator<ResultPublishMessageStatics> CREATOR = new Parcelable.Creator<ResultPublishMessageStatics>() {
        @Override
        public ResultPublishMessageStatics createFromParcel(Parcel source) {
            return new ResultPublishMessageStatics(source);
        }

        @Override
        public ResultPublishMessageStatics[] newArray(int size) {
            return new ResultPublishMessageStatics[size];
        }
    };
}
