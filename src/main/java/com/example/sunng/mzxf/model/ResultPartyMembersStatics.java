/*
 * Holds one site's party-organisation and membership counts, plus assorted query fields, and turns
 * the counts into label/value rows through the IBigDataStatics methods for display. Child sites
 * are the same type nested in list, which getBodyStatics hands out so callers can walk a tree of
 * sites, each child giving its own shorter rows through getBodyStaticsItem. Instances move between
 * Android components as Parcelables. writeToParcel and the Parcel constructor must visit the same
 * fields in the same order and with the same types, or every field after the first mismatch is
 * read from the wrong bytes.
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

public class ResultPartyMembersStatics implements IBigDataStatics {
    private long siteId; //场所id
    private String relyId;
    private String siteName; //场所名称
    private long allUser; //用户人数
    private int dwNum; //党委数
    private int zbNum; //支部数
    private int sqNum; //社区数
    /**
     * Kept as long while the other member counts are int, so the total in getStatics is computed
     * in long arithmetic.
     */
    private long dyNum; //党员数
    private int ybNum; //预备党员
    private int jjNum; //积极分子
    private int ldNum; //流动党员
    private String year; //所属年份
    private String type;
    private int typeNum;
    private int dbNum;
    private int qzNum;
    private String siteIdList;
    private long allPev;
    private int curMonthRegNum;
    private int lastMonthRegNum;
    private String curYearRegNum;
    private int limitNum;
    private String job;
    private String sord;
    private String shujiIds;
    /**
     * Child records of this same type. It can be null, in which case getBodyStatics returns null
     * and the parcel carries a null marker in its place.
     */
    private List<ResultPartyMembersStatics> list;


    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public long getSiteId() {
        return siteId;
    }

    public void setRelyId(String relyId) {
        this.relyId = relyId;
    }

    public String getRelyId() {
        return relyId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setAllUser(long allUser) {
        this.allUser = allUser;
    }

    public long getAllUser() {
        return allUser;
    }

    public void setDwNum(int dwNum) {
        this.dwNum = dwNum;
    }

    public int getDwNum() {
        return dwNum;
    }

    public void setZbNum(int zbNum) {
        this.zbNum = zbNum;
    }

    public int getZbNum() {
        return zbNum;
    }

    public void setSqNum(int sqNum) {
        this.sqNum = sqNum;
    }

    public int getSqNum() {
        return sqNum;
    }

    public void setDyNum(long dyNum) {
        this.dyNum = dyNum;
    }

    public long getDyNum() {
        return dyNum;
    }

    public void setYbNum(int ybNum) {
        this.ybNum = ybNum;
    }

    public int getYbNum() {
        return ybNum;
    }

    public void setJjNum(int jjNum) {
        this.jjNum = jjNum;
    }

    public int getJjNum() {
        return jjNum;
    }

    public void setLdNum(int ldNum) {
        this.ldNum = ldNum;
    }

    public int getLdNum() {
        return ldNum;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYear() {
        return year;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setTypeNum(int typeNum) {
        this.typeNum = typeNum;
    }

    public int getTypeNum() {
        return typeNum;
    }

    public void setDbNum(int dbNum) {
        this.dbNum = dbNum;
    }

    public int getDbNum() {
        return dbNum;
    }

    public void setQzNum(int qzNum) {
        this.qzNum = qzNum;
    }

    public int getQzNum() {
        return qzNum;
    }

    public void setSiteIdList(String siteIdList) {
        this.siteIdList = siteIdList;
    }

    public String getSiteIdList() {
        return siteIdList;
    }

    public void setAllPev(long allPev) {
        this.allPev = allPev;
    }

    public long getAllPev() {
        return allPev;
    }

    public void setCurMonthRegNum(int curMonthRegNum) {
        this.curMonthRegNum = curMonthRegNum;
    }

    public int getCurMonthRegNum() {
        return curMonthRegNum;
    }

    public void setLastMonthRegNum(int lastMonthRegNum) {
        this.lastMonthRegNum = lastMonthRegNum;
    }

    public int getLastMonthRegNum() {
        return lastMonthRegNum;
    }

    public void setCurYearRegNum(String curYearRegNum) {
        this.curYearRegNum = curYearRegNum;
    }

    public String getCurYearRegNum() {
        return curYearRegNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getJob() {
        return job;
    }

    public void setSord(String sord) {
        this.sord = sord;
    }

    public String getSord() {
        return sord;
    }

    public void setShujiIds(String shujiIds) {
        this.shujiIds = shujiIds;
    }

    public String getShujiIds() {
        return shujiIds;
    }

    public List<ResultPartyMembersStatics> getList() {
        return list;
    }

    public void setList(List<ResultPartyMembersStatics> list) {
        this.list = list;
    }

    /*************************
     * Provide interface methods
     ***********************/

    @Override
    public List<BigDataStaticsListItem> getStatics() {
        // A new list is built on every call, so callers may change it without touching this
        // object. The rows come in a fixed order: three counts with the 个 unit, four counts with
        // the 人 unit, then the total.
        List<BigDataStaticsListItem> statics = new ArrayList<>();

        statics.add(new BigDataStaticsListItem("党委", dwNum + "个"));
        statics.add(new BigDataStaticsListItem("支部", zbNum + "个"));
        statics.add(new BigDataStaticsListItem("社区", sqNum + "个"));
        statics.add(new BigDataStaticsListItem("党员", dyNum + "人"));
        statics.add(new BigDataStaticsListItem("预备党员", ybNum + "人"));
        statics.add(new BigDataStaticsListItem("积极分子", jjNum + "人"));
        statics.add(new BigDataStaticsListItem("流动党员", ldNum + "人"));
        // The total adds only dyNum, ybNum, jjNum and ldNum, leaving out dwNum, zbNum and sqNum,
        // then passes the long sum to NumberFormatUtils.format and appends 万人. For example, dyNum
        // 100, ybNum 5, jjNum 3 and ldNum 2 give format(110) + "万人".
        statics.add(new BigDataStaticsListItem("合计",
                NumberFormatUtils.format(dyNum + ybNum + jjNum + ldNum) + "万人"));

        return statics;
    }

    @Override
    public String getStaticsSiteName() {
        // Display name for this record's statistics; it returns the same value as getSiteName.
        return siteName;
    }

    @Override
    public List<? extends IBigDataStatics> getBodyStatics() {
        // Returns the nested list itself rather than a copy, so a caller's changes show up in this
        // object. It is null when no children were set or parceled.
        return list;
    }

    @Override
    public Long getStaticsSiteId() {
        // Boxes the primitive siteId, so the result is never null and is 0 when no id was set.
        return siteId;
    }

    @Override
    public List<BigDataStaticsListItem> getBodyStaticsItem() {
        // Shorter row set for child entries: unlike getStatics it leaves out the organisation
        // counts and the total. Only the party-member count goes through NumberFormatUtils with
        // the 万人 unit; the other three keep the raw number with 人.
        List<BigDataStaticsListItem> statics = new ArrayList<>();

        statics.add(new BigDataStaticsListItem("党员", NumberFormatUtils.format(dyNum) + "万人"));
        statics.add(new BigDataStaticsListItem("预备党员", ybNum + "人"));
        statics.add(new BigDataStaticsListItem("积极分子", jjNum + "人"));
        statics.add(new BigDataStaticsListItem("流动党员", ldNum + "人"));

        return statics;
    }

    @Override
    public String getAnalysisType() {
        // Fixed label naming this kind of analysis.
        return "党员分析";
    }

    @Override
    public String getStaticsType() {
        // Tags the record with the string form of the PARTY_MEMBERS_STATICS constant from the
        // activity's StaticsType enum, so a consumer can tell which kind of statistics it carries.
        return BigDataStaticsActivity.StaticsType.PARTY_MEMBERS_STATICS.toString();
    }

    /****************************
     * Provide Parcelable interface methods
     **************************/

    public static final Parcelable.Creator<ResultPartyMembersStatics> CREATOR = new Creator<ResultPartyMembersStatics>() {
        @Override
        public ResultPartyMembersStatics createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the fields back in the order they
            // were written.
            return new ResultPartyMembersStatics(source);
        }

        @Override
        public ResultPartyMembersStatics[] newArray(int size) {
            // Lets the framework create typed arrays of this class; the elements start as null.
            return new ResultPartyMembersStatics[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor below: siteId is first and
        // list is last.
        dest.writeLong(this.siteId);
        dest.writeString(this.relyId);
        dest.writeString(this.siteName);
        // allUser, dyNum and allPev are long and must be written and read as longs. Using int on
        // only one side would misalign every later field.
        dest.writeLong(this.allUser);
        dest.writeInt(this.dwNum);
        dest.writeInt(this.zbNum);
        dest.writeInt(this.sqNum);
        dest.writeLong(this.dyNum);
        dest.writeInt(this.ybNum);
        dest.writeInt(this.jjNum);
        dest.writeInt(this.ldNum);
        dest.writeString(this.year);
        dest.writeString(this.type);
        dest.writeInt(this.typeNum);
        dest.writeInt(this.dbNum);
        dest.writeInt(this.qzNum);
        dest.writeString(this.siteIdList);
        dest.writeLong(this.allPev);
        dest.writeInt(this.curMonthRegNum);
        dest.writeInt(this.lastMonthRegNum);
        dest.writeString(this.curYearRegNum);
        dest.writeInt(this.limitNum);
        dest.writeString(this.job);
        dest.writeString(this.sord);
        dest.writeString(this.shujiIds);
        // Each child is flattened by its own writeToParcel, so the nesting recurses through the
        // whole tree. A null list is recorded as a null marker.
        dest.writeTypedList(this.list);
    }

    /**
     * No-argument constructor: every count starts at 0 and every reference field at null.
     */
    public ResultPartyMembersStatics() {
    }

    /**
     * Every read must mirror writeToParcel exactly in order and type.
     */
    protected ResultPartyMembersStatics(Parcel in) {
        this.siteId = in.readLong();
        this.relyId = in.readString();
        this.siteName = in.readString();
        this.allUser = in.readLong();
        this.dwNum = in.readInt();
        this.zbNum = in.readInt();
        this.sqNum = in.readInt();
        this.dyNum = in.readLong();
        this.ybNum = in.readInt();
        this.jjNum = in.readInt();
        this.ldNum = in.readInt();
        this.year = in.readString();
        this.type = in.readString();
        this.typeNum = in.readInt();
        this.dbNum = in.readInt();
        this.qzNum = in.readInt();
        this.siteIdList = in.readString();
        this.allPev = in.readLong();
        this.curMonthRegNum = in.readInt();
        this.lastMonthRegNum = in.readInt();
        this.curYearRegNum = in.readString();
        this.limitNum = in.readInt();
        this.job = in.readString();
        this.sord = in.readString();
        this.shujiIds = in.readString();
        // Rebuilds the children with this class's own CREATOR and returns null if a null list was
        // written.
        this.list = in.createTypedArrayList(ResultPartyMembersStatics.CREATOR);
    }
}
