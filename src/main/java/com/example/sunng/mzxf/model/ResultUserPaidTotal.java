/*
 * Holds two boxed Double totals, each null when not set, so display code must check them before
 * unboxing or formatting.
 */
package com.example.sunng.mzxf.model;

/**
 * 党费交纳统计
 */
public class ResultUserPaidTotal {

    private Double notPayCash; // 本月应交
    private Double nowYearCash; // 本年应交

    public Double getNotPayCash() {
        return notPayCash;
    }

    public void setNotPayCash(Double notPayCash) {
        this.notPayCash = notPayCash;
    }

    public Double getNowYearCash() {
        return nowYearCash;
    }

    public void setNowYearCash(Double nowYearCash) {
        this.nowYearCash = nowYearCash;
    }
}
