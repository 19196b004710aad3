/*
 * Pairs a double value with the time string of the period it belongs to; countNum reads 0.0 when
 * unset while time stays null.
 */
package com.example.sunng.mzxf.model;

/**
 * 活跃度分析：某月的数值
 */
public class ResultSAAnalysis {

    private double countNum;
    private String time; // 月份

    public double getCountNum() {
        return countNum;
    }

    public void setCountNum(double countNum) {
        this.countNum = countNum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
