/*
 * Carries one site's activity counts for the current and previous month and day, plus two rate
 * strings, and can nest child records of the same type in list. Through IBigDataStatics it turns
 * these into label/value rows. getStatics builds the four header rows, getBodyStaticsItem builds
 * the four body rows, and getBodyStatics exposes the children so each can supply its own rows. The
 * type also travels through Android Parcels: writeToParcel and the Parcel constructor move every
 * field in one fixed order, recursing into the children through CREATOR.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.sunng.mzxf.model.local.BigDataStaticsListItem;
import com.example.sunng.mzxf.model.local.IBigDataStatics;
import com.example.sunng.mzxf.ui.home.BigDataStaticsActivity;
import com.example.sunng.mzxf.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ResultSiteActivationStatics implements IBigDataStatics{
    private String siteName;
    private long id;
    /**
     * The monthly share and view counts are long while every other count is int. The Parcel
     * methods use writeLong and readLong for exactly those four, so changing a field's type means
     * changing both methods together.
     */
    private int nowMonthPublishNum;
    private int lastMonthPublishNum;
    private int nowMonthCommentNum;
    private int lastMonthCommentNum;
    private long nowMonthShareNum;
    private long lastMonthShareNum;
    private long nowMonthViewNum;
    private long lastMonthViewNum;
    private int toDayPublishNum;
    private int lastDayPublishNum;
    private int toDayCommentNum;
    private int lastDayCommentNum;
    private int toDayShareNum;
    private int lastDayShareNum;
    private int toDayViewNum;
    private int lastDayViewNum;
    /**
     * Holds child records of the same type and stays null unless set or read back from a Parcel.
     * getBodyStatics returns this same list object, not a copy.
     */
    private List<ResultSiteActivationStatics> list;

    /**
     * Both rate values are text and go into the rows exactly as stored, null included, with no
     * formatting applied.
     */
    private String anZhuangLvNow;

    private String shiYonglvNow;

    public String getAnZhuangLvNow() {
        return anZhuangLvNow;
    }

    public void setAnZhuangLvNow(String anZhuangLvNow) {
        this.anZhuangLvNow = anZhuangLvNow;
    }

    public String getShiYonglvNow() {
        return shiYonglvNow;
    }

    public void setShiYonglvNow(String shiYonglvNow) {
        this.shiYonglvNow = shiYonglvNow;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setNowMonthPublishNum(int nowMonthPublishNum) {
        this.nowMonthPublishNum = nowMonthPublishNum;
    }

    public int getNowMonthPublishNum() {
        return nowMonthPublishNum;
    }

    public void setLastMonthPublishNum(int lastMonthPublishNum) {
        this.lastMonthPublishNum = lastMonthPublishNum;
    }

    public int getLastMonthPublishNum() {
        return lastMonthPublishNum;
    }

    public void setNowMonthCommentNum(int nowMonthCommentNum) {
        this.nowMonthCommentNum = nowMonthCommentNum;
    }

    public int getNowMonthCommentNum() {
        return nowMonthCommentNum;
    }

    public void setLastMonthCommentNum(int lastMonthCommentNum) {
        this.lastMonthCommentNum = lastMonthCommentNum;
    }

    public int getLastMonthCommentNum() {
        return lastMonthCommentNum;
    }

    public void setNowMonthShareNum(long nowMonthShareNum) {
        this.nowMonthShareNum = nowMonthShareNum;
    }

    public long getNowMonthShareNum() {
        return nowMonthShareNum;
    }

    public void setLastMonthShareNum(long lastMonthShareNum) {
        this.lastMonthShareNum = lastMonthShareNum;
    }

    public long getLastMonthShareNum() {
        return lastMonthShareNum;
    }

    public void setNowMonthViewNum(long nowMonthViewNum) {
        this.nowMonthViewNum = nowMonthViewNum;
    }

    public long getNowMonthViewNum() {
        return nowMonthViewNum;
    }

    public void setLastMonthViewNum(long lastMonthViewNum) {
        this.lastMonthViewNum = lastMonthViewNum;
    }

    public long getLastMonthViewNum() {
        return lastMonthViewNum;
    }

    public void setToDayPublishNum(int toDayPublishNum) {
        this.toDayPublishNum = toDayPublishNum;
    }

    public int getToDayPublishNum() {
        return toDayPublishNum;
    }

    public void setLastDayPublishNum(int lastDayPublishNum) {
        this.lastDayPublishNum = lastDayPublishNum;
    }

    public int getLastDayPublishNum() {
        return lastDayPublishNum;
    }

    public void setToDayCommentNum(int toDayCommentNum) {
        this.toDayCommentNum = toDayCommentNum;
    }

    public int getToDayCommentNum() {
        return toDayCommentNum;
    }

    public void setLastDayCommentNum(int lastDayCommentNum) {
        this.lastDayCommentNum = lastDayCommentNum;
    }

    public int getLastDayCommentNum() {
        return lastDayCommentNum;
    }

    public void setToDayShareNum(int toDayShareNum) {
        this.toDayShareNum = toDayShareNum;
    }

    public int getToDayShareNum() {
        return toDayShareNum;
    }

    public void setLastDayShareNum(int lastDayShareNum) {
        this.lastDayShareNum = lastDayShareNum;
    }

    public int getLastDayShareNum() {
        return lastDayShareNum;
    }

    public void setToDayViewNum(int toDayViewNum) {
        this.toDayViewNum = toDayViewNum;
    }

    public int getToDayViewNum() {
        return toDayViewNum;
    }

    public void setLastDayViewNum(int lastDayViewNum) {
        this.lastDayViewNum = lastDayViewNum;
    }

    public int getLastDayViewNum() {
        return lastDayViewNum;
    }

    public List<ResultSiteActivationStatics> getList() {
        return list;
    }

    public void setList(List<ResultSiteActivationStatics> list) {
        this.list = list;
    }

    /**
     * Builds the four header rows in a fixed order: monthly views, monthly comments, install rate,
     * then usage rate. Each row carries a nested item built from two empty strings, and a new list
     * is created on every call.
     */
    @Override
    public List<BigDataStaticsListItem> getStatics() {
        List<BigDataStaticsListItem> itemList = new ArrayList<>();
        // The long view count becomes text through String.valueOf, so 12345 becomes "12345", with
        // no unit added, unlike the body row.
        itemList.add(new BigDataStaticsListItem("本月阅读量",String.valueOf(nowMonthViewNum),new BigDataStaticsListItem("","")));
        // The int comment count is passed as is rather than as text, so how it is shown depends on
        // the BigDataStaticsListItem constructor that accepts an int here.
        itemList.add(new BigDataStaticsListItem("本月评论",nowMonthCommentNum,new BigDataStaticsListItem("","")));
        // The header labels anZhuangLvNow 累计安装率 (cumulative install rate) and shiYonglvNow 使用人次
        // (number of uses). getBodyStaticsItem shows the same two fields as 本月安装率 and 本月使用率 (this
        // month's install and usage rate).
        itemList.add(new BigDataStaticsListItem("累计安装率",anZhuangLvNow,new BigDataStaticsListItem("","")));
        itemList.add(new BigDataStaticsListItem("使用人次",shiYonglvNow,new BigDataStaticsListItem("","")));
        return itemList;
    }

    @Override
    public String getStaticsSiteName() {
        return this.siteName;
    }

    /**
     * Returns the live child list, possibly null, so changes made through it are changes to this
     * object.
     */
    @Override
    public List<? extends IBigDataStatics> getBodyStatics() {
        return this.list;
    }

    /**
     * Returns the primitive id autoboxed to Long, so the result is never null and is 0 when id was
     * never set.
     */
    @Override
    public Long getStaticsSiteId() {
        return this.id;
    }

    /**
     * Builds the body rows for one site. Both counts go through NumberFormatUtils.format, and the
     * suffix 万 or 万条 is appended to whatever that returns, while the two rates are passed through
     * as stored.
     */
    @Override
    public List<BigDataStaticsListItem> getBodyStaticsItem() {
        List<BigDataStaticsListItem> items = new ArrayList<>();
        items.add(new BigDataStaticsListItem("本月阅读量", NumberFormatUtils.format(nowMonthViewNum) + "万"));
        items.add(new BigDataStaticsListItem("本月评论", NumberFormatUtils.format(nowMonthCommentNum) + "万条"));
        items.add(new BigDataStaticsListItem("本月安装率",anZhuangLvNow));
        items.add(new BigDataStaticsListItem("本月使用率",shiYonglvNow));
        return items;
    }

    /**
     * Tags the record with the string form of SITE_ACTIVATION_STATICS from
     * BigDataStaticsActivity.StaticsType, independent of any field.
     */
    @Override
    public String getStaticsType() {
        return BigDataStaticsActivity.StaticsType.SITE_ACTIVATION_STATICS.toString();
    }

    /**
     * A fixed label, 活跃度分析 (activity analysis), that does not depend on any field.
     */
    @Override
    public String getAnalysisType() {
        return "活跃度分析";
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 21 values in the exact order the Parcel constructor reads them. Parcel data carries
     * no field names, so adding, removing or reordering a write without the matching read shifts
     * every later value; for example, a long would be read where an int was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.siteName);
        dest.writeLong(this.id);
        dest.writeInt(this.nowMonthPublishNum);
        dest.writeInt(this.lastMonthPublishNum);
        dest.writeInt(this.nowMonthCommentNum);
        dest.writeInt(this.lastMonthCommentNum);
        dest.writeLong(this.nowMonthShareNum);
        dest.writeLong(this.lastMonthShareNum);
        dest.writeLong(this.nowMonthViewNum);
        dest.writeLong(this.lastMonthViewNum);
        dest.writeInt(this.toDayPublishNum);
        dest.writeInt(this.lastDayPublishNum);
        dest.writeInt(this.toDayCommentNum);
        dest.writeInt(this.lastDayCommentNum);
        dest.writeInt(this.toDayShareNum);
        dest.writeInt(this.lastDayShareNum);
        dest.writeInt(this.toDayViewNum);
        dest.writeInt(this.lastDayViewNum);
        dest.writeString(this.anZhuangLvNow);
        dest.writeString(this.shiYonglvNow);
        // writeTypedList writes each child through its own writeToParcel, so nested lists are
        // written recursively. A null list is written as a marker that createTypedArrayList reads
        // back as null.
        dest.writeTypedList(this.list);
    }

    /**
     * Declared because the Parcel constructor removes Java's implicit no-arg constructor. Counts
     * start at 0, while the strings and the list start at null.
     */
    public ResultSiteActivationStatics() {
    }

    /**
     * Reads the fields back in writeToParcel's order. Code outside the package that does not
     * subclass this type creates instances from a Parcel through CREATOR instead.
     */
    protected ResultSiteActivationStatics(Parcel in) {
        this.siteName = in.readString();
        this.id = in.readLong();
        this.nowMonthPublishNum = in.readInt();
        this.lastMonthPublishNum = in.readInt();
        this.nowMonthCommentNum = in.readInt();
        this.lastMonthCommentNum = in.readInt();
        this.nowMonthShareNum = in.readLong();
        this.lastMonthShareNum = in.readLong();
        this.nowMonthViewNum = in.readLong();
        this.lastMonthViewNum = in.readLong();
        this.toDayPublishNum = in.readInt();
        this.lastDayPublishNum = in.readInt();
        this.toDayCommentNum = in.readInt();
        this.lastDayCommentNum = in.readInt();
        this.toDayShareNum = in.readInt();
        this.lastDayShareNum = in.readInt();
        this.toDayViewNum = in.readInt();
        this.lastDayViewNum = in.readInt();
        this.anZhuangLvNow = in.readString();
        this.shiYonglvNow = in.readString();
        // Children are rebuilt through this class's own CREATOR, so each child runs this
        // constructor in turn, down to any depth.
        this.list = in.createTypedArrayList(ResultSiteActivationStatics.CREATOR);
    }

    /**
     * Android locates this public static final field by its exact name, CREATOR. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an empty array of the
     * requested size.
     */
    public static final Parcelable.Creator<ResultSiteActivationStatics> CREATOR = new Parcelable.Creator<ResultSiteActivationStatics>() {
        @Override
        public ResultSiteActivationStatics createFromParcel(Parcel source) {
            return new ResultSiteActivationStatics(source);
        }

        @Override
        public ResultSiteActivationStatics[] newArray(int size) {
            return new ResultSiteActivationStatics[size];
        }
    };
}
