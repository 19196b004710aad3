/*
 * Carries dues amounts, user counts and rate strings for one site, and through list the same data
 * for nested entries of this type, so one object can form a tree. As an IBigDataStatics it turns
 * allPaidCash and factCash into two labelled rows and exposes siteName, id and list to generic
 * callers. It also tags itself with the dues statistics type. Parceling writes every field, nested
 * entries included, in one fixed order that the Parcel constructor reads back.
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

public class ResultDuesStatics implements IBigDataStatics {

    private String siteName;
    private String title;
    private long id;
    private double allPaidCash;
    private double factCash;
    private double notPayCash;
    private double onlinePayCash;
    private double inlinePayCash;
    private double bigPayCash;
    private int allUserNum;
    private int answerUserNum;
    private int answerPassUserNum;
    private String probability;
    private String probabilityPass;
    private int dyNum;
    /**
     * Holds the nested entries. It stays null until setList or the Parcel constructor assigns it,
     * and getBodyStatics returns it unchanged, so callers must allow null.
     */
    private List<ResultDuesStatics> list;

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setAllPaidCash(double allPaidCash) {
        this.allPaidCash = allPaidCash;
    }

    public double getAllPaidCash() {
        return allPaidCash;
    }

    public void setFactCash(double factCash) {
        this.factCash = factCash;
    }

    public double getFactCash() {
        return factCash;
    }

    public double getNotPayCash() {
        return notPayCash;
    }

    public void setNotPayCash(double notPayCash) {
        this.notPayCash = notPayCash;
    }

    public double getOnlinePayCash() {
        return onlinePayCash;
    }

    public void setOnlinePayCash(double onlinePayCash) {
        this.onlinePayCash = onlinePayCash;
    }

    public double getInlinePayCash() {
        return inlinePayCash;
    }

    public void setInlinePayCash(double inlinePayCash) {
        this.inlinePayCash = inlinePayCash;
    }

    public double getBigPayCash() {
        return bigPayCash;
    }

    public void setBigPayCash(double bigPayCash) {
        this.bigPayCash = bigPayCash;
    }

    public int getAllUserNum() {
        return allUserNum;
    }

    public void setAllUserNum(int allUserNum) {
        this.allUserNum = allUserNum;
    }

    public int getAnswerUserNum() {
        return answerUserNum;
    }

    public void setAnswerUserNum(int answerUserNum) {
        this.answerUserNum = answerUserNum;
    }

    public int getAnswerPassUserNum() {
        return answerPassUserNum;
    }

    public void setAnswerPassUserNum(int answerPassUserNum) {
        this.answerPassUserNum = answerPassUserNum;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }

    public String getProbability() {
        return probability;
    }

    public void setProbabilityPass(String probabilityPass) {
        this.probabilityPass = probabilityPass;
    }

    public String getProbabilityPass() {
        return probabilityPass;
    }

    public void setDyNum(int dyNum) {
        this.dyNum = dyNum;
    }

    public int getDyNum() {
        return dyNum;
    }

    public List<ResultDuesStatics> getList() {
        return list;
    }

    public void setList(List<ResultDuesStatics> list) {
        this.list = list;
    }

    /**
     * Builds a new list on every call. Both amounts go through NumberFormatUtils.format and get
     * the 万元 suffix, while notPayCash and the other payment amounts are not shown.
     */
    @Override
    public List<BigDataStaticsListItem> getStatics() {
        List<BigDataStaticsListItem> items = new ArrayList<>();
        items.add(new BigDataStaticsListItem("应交党费", NumberFormatUtils.format(allPaidCash)+"万元"));
        items.add(new BigDataStaticsListItem("实交党费", NumberFormatUtils.format(factCash)+"万元"));
        return items;
    }

    @Override
    public String getStaticsSiteName() {
        return siteName;
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it alters this object.
     */
    @Override
    public List<? extends IBigDataStatics> getBodyStatics() {
        return list;
    }

    /**
     * Autoboxes the primitive id, so the result is never null, and an unset id gives 0.
     */
    @Override
    public Long getStaticsSiteId() {
        return id;
    }

    /**
     * Produces the same two rows as getStatics through separate code, so a label or format change
     * must be made in both methods to keep summary and body rows alike.
     */
    @Override
    public List<BigDataStaticsListItem> getBodyStaticsItem() {
        List<BigDataStaticsListItem> items = new ArrayList<>();
        items.add(new BigDataStaticsListItem("应交党费", NumberFormatUtils.format(allPaidCash)+"万元"));
        items.add(new BigDataStaticsListItem("实交党费", NumberFormatUtils.format(factCash)+"万元"));
        return items;
    }

    @Override
    public String getAnalysisType() {
        return "党费分析";
    }

    /**
     * Uses the string form of BigDataStaticsActivity's PARTY_MEMBERSHIP_DUES_STATICS constant, so
     * any change to that constant or its toString changes this key.
     */
    @Override
    public String getStaticsType() {
        return BigDataStaticsActivity.StaticsType.PARTY_MEMBERSHIP_DUES_STATICS.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order is the parcel layout. The Parcel constructor reads the same sequence with
        // matching types, and an added, removed or reordered write that is not mirrored there
        // shifts every later field.
        dest.writeString(this.siteName);
        dest.writeString(this.title);
        dest.writeLong(this.id);
        dest.writeDouble(this.allPaidCash);
        dest.writeDouble(this.factCash);
        dest.writeDouble(this.notPayCash);
        dest.writeDouble(this.onlinePayCash);
        dest.writeDouble(this.inlinePayCash);
        dest.writeDouble(this.bigPayCash);
        dest.writeInt(this.allUserNum);
        dest.writeInt(this.answerUserNum);
        dest.writeInt(this.answerPassUserNum);
        dest.writeString(this.probability);
        dest.writeString(this.probabilityPass);
        dest.writeInt(this.dyNum);
        // writeTypedList writes a count (or a null marker) and then passes each nested entry
        // through this same method, so the whole tree is written recursively.
        dest.writeTypedList(list);
    }

    /**
     * Leaves all numbers at 0 and all strings and list null until setters run.
     */
    public ResultDuesStatics() {
    }

    protected ResultDuesStatics(Parcel in) {
        this.siteName = in.readString();
        this.title = in.readString();
        this.id = in.readLong();
        this.allPaidCash = in.readDouble();
        this.factCash = in.readDouble();
        this.notPayCash = in.readDouble();
        this.onlinePayCash = in.readDouble();
        this.inlinePayCash = in.readDouble();
        this.bigPayCash = in.readDouble();
        this.allUserNum = in.readInt();
        this.answerUserNum = in.readInt();
        this.answerPassUserNum = in.readInt();
        this.probability = in.readString();
        this.probabilityPass = in.readString();
        this.dyNum = in.readInt();
        // createTypedArrayList rebuilds each nested entry via CREATOR, re-entering this
        // constructor. A null list written above comes back as null, not as an empty list.
        this.list = in.createTypedArrayList(ResultDuesStatics.CREATOR);
    }

    /**
     * Android looks up this static CREATOR to rebuild the type, and the constructor above also
     * passes it for nested entries.
     */
    public static final Parcelable.Creator<ResultDuesStatics> CREATOR = new Parcelable.Creator<ResultDuesStatics>() {
        @Override
        public ResultDuesStatics createFromParcel(Parcel source) {
            return new ResultDuesStatics(source);
        }

        @Override
        public ResultDuesStatics[] newArray(int size) {
            return new ResultDuesStatics[size];
        }
    };
}
