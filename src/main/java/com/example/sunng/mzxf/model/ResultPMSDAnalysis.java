/*
 * Holds one amount together with the year and month it belongs to. allCash is a primitive float
 * and so reads 0 when never set, while pYear and pMonth are boxed and read null instead.
 */
package com.example.sunng.mzxf.model;

/**
 * 党费分析：某年/某月的交纳金额
 */
public class ResultPMSDAnalysis {

    private float allCash;
    private Integer pYear;
    private Integer pMonth;

    public float getAllCash() {
        return allCash;
    }

    public void setAllCash(float allCash) {
        this.allCash = allCash;
    }

    public Integer getPYear() {
        return pYear;
    }

    public void setPYear(Integer pYear) {
        this.pYear = pYear;
    }

    public Integer getPMonth() {
        return pMonth;
    }

    public void setPMonth(Integer pMonth) {
        this.pMonth = pMonth;
    }
}
