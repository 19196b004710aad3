/*
 * Holds four ints, allIntegral and yearIntegral with the matching allRank and yearRank, as a plain
 * bean without checks or derived values. Unlike the Parcelable models beside it, it has no parcel
 * support.
 */
package com.example.sunng.mzxf.model;

public class ResultMyIntegral {

    private int allIntegral;
    private int yearIntegral;
    private int allRank;
    private int yearRank;

    public int getAllIntegral() {
        return allIntegral;
    }

    public void setAllIntegral(int allIntegral) {
        this.allIntegral = allIntegral;
    }

    public int getYearIntegral() {
        return yearIntegral;
    }

    public void setYearIntegral(int yearIntegral) {
        this.yearIntegral = yearIntegral;
    }

    public int getAllRank() {
        return allRank;
    }

    public void setAllRank(int allRank) {
        this.allRank = allRank;
    }

    public int getYearRank() {
        return yearRank;
    }

    public void setYearRank(int yearRank) {
        this.yearRank = yearRank;
    }
}
