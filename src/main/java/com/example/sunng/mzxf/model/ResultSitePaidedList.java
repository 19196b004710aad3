/*
 * Holds one payment record for a site course and moves it between Android components as a
 * Parcelable. Fields are filled through plain setters or by the Parcel constructor, and read back
 * through getters. No method checks or converts a value, so money amounts and payment date parts
 * stay strings, while the course start and end are ints. writeToParcel and the Parcel constructor
 * share one fixed field sequence, which differs from declaration order, and CREATOR is the entry
 * point Android uses to rebuild an instance from that sequence.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResultSitePaidedList implements Parcelable {

    private String id;
    /**
     * Kept as an int and parcelled with writeInt, unlike id and orgId, which are strings.
     */
    private int userId;
    private String orgId;
    private String name;
    /**
     * 场地课程id
     */
    private String siteId;

    /**
     * 总金额
     */
    private String allCash;
    /**
     * 缴费金额
     */
    private String cash;
    /**
     * 缴费开始日期
     */
    private String pDate;
    /**
     * 缴费开始年
     */
    private String pYear;
    /**
     * Month part that goes with pYear; like pYear and pDate it is a string, whereas the course
     * start and end months below are ints.
     */
    private String pMonth;
    private String payTime;
    private String createTime;
    private String state;
    private String type;
    private String payType;
    private String sysTime;
    private String orderId;
    private String orderNum;
    private String replaceUserId;
    private String code;
    /**
     * A plain string parcelled with writeString, separate from the paids list of items.
     */
    private String list;
    private String relyId;
    /**
     * 开课开始年
     */
    private int startYear;
    /**
     * 开课开始月
     */
    private int startMonth;
    /**
     * 开课结束年
     */
    private int endYear;
    /**
     * 开课结束月
     */
    private int endMonth;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getCash() {
        return cash;
    }


    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setReplaceUserId(String replaceUserId) {
        this.replaceUserId = replaceUserId;
    }

    public String getReplaceUserId() {
        return replaceUserId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getList() {
        return list;
    }

    public void setRelyId(String relyId) {
        this.relyId = relyId;
    }

    public String getRelyId() {
        return relyId;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getPaids and are what writeToParcel sends.
     */
    public void setPaids(List<ResultUserPaidItem> paids) {
        this.paids = paids;
    }

    public List<ResultUserPaidItem> getPaids() {
        return paids;
    }

    public void setAllCash(String allCash) {
        this.allCash = allCash;
    }

    public String getAllCash() {
        return allCash;
    }

    public void setPDate(String pDate) {
        this.pDate = pDate;
    }

    public String getPDate() {
        return pDate;
    }

    public void setPYear(String pYear) {
        this.pYear = pYear;
    }

    public String getPYear() {
        return pYear;
    }

    public void setPMonth(String pMonth) {
        this.pMonth = pMonth;
    }

    public String getPMonth() {
        return pMonth;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public int getStartMonth() {
        return startMonth;
    }

    /**
     * Declared after the accessors but parcelled between siteId and allCash; after reading from a
     * Parcel it is always a new ArrayList, never null.
     */
    private List<ResultUserPaidItem> paids;

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence is the wire format: the Parcel constructor reads the same fields,
        // with the same types, in the same order. Any field added, removed or moved must change
        // both places, otherwise every later value is read from the wrong position. allCash and
        // startMonth come after paids, at the very end.
        dest.writeString(this.id);
        dest.writeInt(this.userId);
        dest.writeString(this.orgId);
        dest.writeString(this.cash);
        dest.writeString(this.pDate);
        dest.writeString(this.pYear);
        dest.writeString(this.pMonth);
        dest.writeString(this.payTime);
        dest.writeString(this.createTime);
        dest.writeString(this.state);
        dest.writeString(this.type);
        dest.writeString(this.payType);
        dest.writeString(this.sysTime);
        dest.writeString(this.orderId);
        dest.writeString(this.orderNum);
        dest.writeString(this.replaceUserId);
        dest.writeString(this.code);
        dest.writeString(this.list);
        dest.writeString(this.relyId);
        dest.writeInt(this.startYear);
        dest.writeInt(this.endYear);
        dest.writeInt(this.endMonth);
        dest.writeString(this.name);
        dest.writeString(this.siteId);
        // writeList writes the element count and then each element with writeValue, so every item
        // must be a type Parcel can write.
        dest.writeList(this.paids);
        dest.writeString(this.allCash);
        dest.writeInt(this.startMonth);
    }

    /**
     * Leaves the strings and paids null and the int fields at 0, for instances filled through
     * setters.
     */
    public ResultSitePaidedList() {
    }

    /**
     * Mirrors writeToParcel step by step; for example, after id and userId it reads orgId and then
     * cash, just as they were written, and a mismatch shifts every later field.
     */
    protected ResultSitePaidedList(Parcel in) {
        this.id = in.readString();
        this.userId = in.readInt();
        this.orgId = in.readString();
        this.cash = in.readString();
        this.pDate = in.readString();
        this.pYear = in.readString();
        this.pMonth = in.readString();
        this.payTime = in.readString();
        this.createTime = in.readString();
        this.state = in.readString();
        this.type = in.readString();
        this.payType = in.readString();
        this.sysTime = in.readString();
        this.orderId = in.readString();
        this.orderNum = in.readString();
        this.replaceUserId = in.readString();
        this.code = in.readString();
        this.list = in.readString();
        this.relyId = in.readString();
        this.startYear = in.readInt();
        this.endYear = in.readInt();
        this.endMonth = in.readInt();
        this.name = in.readString();
        this.siteId = in.readString();
        // readList appends into the list it is given rather than creating one, so an empty list is
        // made first.
        this.paids = new ArrayList<ResultUserPaidItem>();
        // The class loader of ResultUserPaidItem lets readList resolve the element class when it
        // rebuilds each item.
        in.readList(this.paids, ResultUserPaidItem.class.getClassLoader());
        this.allCash=in.readString();
        this.startMonth=in.readInt();
    }

    /**
     * Android finds this public static field by name to rebuild instances; newArray supplies
     * arrays of this type.
     */
    public static final Parcelable.Creator<ResultSitePaidedList> CREATOR = new Parcelable.Creator<ResultSitePaidedList>() {
        @Override
        public ResultSitePaidedList createFromParcel(Parcel source) {
            return new ResultSitePaidedList(source);
        }

        @Override
        public ResultSitePaidedList[] newArray(int size) {
            return new ResultSitePaidedList[size];
        }
    };
}
