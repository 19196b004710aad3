/*
 * Holds only the creation time of one sign-in record as a string, with no parsing here.
 */
package com.example.sunng.mzxf.model;

/**
 * 签到记录
 */
public class ResultUserSignListItem {

    private String createTime; // yyyy-MM-dd

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
