/*
 * Holds one month's payment record and can be parcelled between Android components. The protected
 * Parcel constructor reads the five fields in the same order writeToParcel writes them, and
 * CREATOR uses it to rebuild items.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 某月党费记录，state: 未开始/已交/未交
 */
public class ResultUserPaidItem implements Parcelable {

    private Long id;
    /**
     * Primitive ints, so a record from the no-argument constructor reads year 0 and month 0 until
     * set.
     */
    private int pYear;
    private int pMonth;
    private double cash;
    private String state;

    public ResultUserPaidItem() {
    }

    /**
     * Builds a record without a cash amount, so cash stays 0.0; the primitive id is autoboxed into
     * the Long field and so is never null on this path.
     */
    public ResultUserPaidItem(long id, int pYear, int pMonth, String state) {
        this.id = id;
        this.pYear = pYear;
        this.pMonth = pMonth;
        this.state = state;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPYear() {
        return pYear;
    }

    public void setPYear(int pYear) {
        this.pYear = pYear;
    }

    public int getPMonth() {
        return pMonth;
    }

    public void setPMonth(int pMonth) {
        this.pMonth = pMonth;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only id is boxed and goes through writeValue so null can be carried; the other fields
        // are primitives or a string and use their typed writes.
        dest.writeValue(this.id);
        dest.writeInt(this.pYear);
        dest.writeInt(this.pMonth);
        dest.writeDouble(this.cash);
        dest.writeString(this.state);
    }

    protected ResultUserPaidItem(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.pYear = in.readInt();
        this.pMonth = in.readInt();
        this.cash = in.readDouble();
        this.state = in.readString();
    }

    public static final Parcelable.Creator<ResultUserPaidItem> CREATOR = new Parcelable.Creator<ResultUserPaidItem>() {
        @Override
        public ResultUserPaidItem createFromParcel(Parcel source) {
            return new ResultUserPaidItem(source);
        }

        @Override
        public ResultUserPaidItem[] newArray(int size) {
            return new ResultUserPaidItem[size];
        }
    };
}
