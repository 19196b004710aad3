/*
 * Pairs a count with a date string. The count is boxed, so an absent value reads as null rather
 * than 0.
 */
package com.example.sunng.mzxf.model;

/**
 * 活动分析：某时段的活动数
 */
public class ResultActivityAnalysis {

    private Integer count;
    private String dateStr;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }
}
