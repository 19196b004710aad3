/*
 * Carries activity counts for one organization plus a nested list of the same type for its
 * sub-units, and presents them through IBigDataStatics as label-and-value rows. getStatics builds
 * a four-row summary, getBodyStaticsItem a two-row view, and getBodyStatics hands back the nested
 * list for the next level. As a Parcelable, it writes and reads its fields in one fixed order.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.sunng.mzxf.model.local.BigDataStaticsListItem;
import com.example.sunng.mzxf.model.local.IBigDataStatics;
import com.example.sunng.mzxf.ui.home.BigDataStaticsActivity;

import java.util.ArrayList;
import java.util.List;

public class ResultActivityStatics implements IBigDataStatics {

//组织活动

    private long orgId;
    private String orgName;
    private String ids;
    private String scale;
    private int userCount;
    private int studyCount;
    private int lifeCount;
    private int meetingCount;
    private int activityCount;
    /**
     * Children use this same type, so the tree can be any depth; the field is null when not set,
     * and getBodyStatics then returns null.
     */
    private List<ResultActivityStatics> list;

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public int getLifeCount() {
        return lifeCount;
    }

    public void setLifeCount(int lifeCount) {
        this.lifeCount = lifeCount;
    }

    public int getMeetingCount() {
        return meetingCount;
    }

    public void setMeetingCount(int meetingCount) {
        this.meetingCount = meetingCount;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }

    public List<ResultActivityStatics> getList() {
        return list;
    }

    public void setList(List<ResultActivityStatics> list) {
        this.list = list;
    }

    @Override
    public String getAnalysisType() {
        return "组织活动分析";
    }

    @Override
    public List<BigDataStaticsListItem> getStatics() {
        // A new list is built on each call; the counts are joined with unit suffixes, so lifeCount
        // 12, for example, gives the value "12次".
        List<BigDataStaticsListItem> items=new ArrayList<>();

        items.add(new BigDataStaticsListItem("累计组织活动发布",lifeCount+"次"));
        items.add(new BigDataStaticsListItem("会议",meetingCount+"次"));
        items.add(new BigDataStaticsListItem("党课",studyCount+"节"));
        items.add(new BigDataStaticsListItem("活动",activityCount+"次"));
        return items;
    }

    @Override
    public String getStaticsSiteName() {
        return orgName;
    }

    @Override
    public List<? extends IBigDataStatics> getBodyStatics() {
        // Returns the stored list itself, not a copy, so a caller's changes reach this object.
        return list;
    }

    @Override
    public Long getStaticsSiteId() {
        // The primitive orgId is boxed to Long here, so the result is never null.
        return orgId;
    }

    @Override
    public List<BigDataStaticsListItem> getBodyStaticsItem() {
        List<BigDataStaticsListItem> items=new ArrayList<>();
        items.add(new BigDataStaticsListItem("累计组织活动发布",lifeCount+"次"));
        // scale is passed through unchanged, so an unset value gives a row whose value is null.
        items.add(new BigDataStaticsListItem("全市百分占比",scale));
        return items;
    }

    @Override
    public String getStaticsType() {
        return BigDataStaticsActivity.StaticsType.SITE_ACTIVITY_STATICS.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields must be written in the same order the Parcel constructor reads them; adding or
        // reordering a field means changing both places.
        dest.writeLong(this.orgId);
        dest.writeString(this.orgName);
        dest.writeString(this.ids);
        dest.writeString(this.scale);
        dest.writeInt(this.userCount);
        dest.writeInt(this.studyCount);
        dest.writeInt(this.lifeCount);
        dest.writeInt(this.meetingCount);
        dest.writeInt(this.activityCount);
        // writeTypedList writes each child through its own writeToParcel, and a null list is
        // written as a marker that reads back as null.
        dest.writeTypedList(this.list);
    }

    public ResultActivityStatics() {
    }

    protected ResultActivityStatics(Parcel in) {
        this.orgId = in.readLong();
        this.orgName = in.readString();
        this.ids = in.readString();
        this.scale = in.readString();
        this.userCount = in.readInt();
        this.studyCount = in.readInt();
        this.lifeCount = in.readInt();
        this.meetingCount = in.readInt();
        this.activityCount = in.readInt();
        // Reads each child with CREATOR, so nested entries are rebuilt recursively to any depth.
        this.list = in.createTypedArrayList(ResultActivityStatics.CREATOR);
    }

    public static final Parcelable.Creator<ResultActivityStatics> CREATOR = new Parcelable.Creator<ResultActivityStatics>() {
        @Override
        public ResultActivityStatics createFromParcel(Parcel source) {
            return new ResultActivityStatics(source);
        }

        @Override
        public ResultActivityStatics[] newArray(int size) {
            return new ResultActivityStatics[size];
        }
    };
}
