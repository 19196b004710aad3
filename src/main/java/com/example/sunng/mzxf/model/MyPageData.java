/*
 * Bundles a ResultMyIntegral and a ResultLogin into one object so both can be passed together;
 * each field is null until its setter runs.
 */
package com.example.sunng.mzxf.model;

/**
 * 我的页面合并数据
 * */

public class MyPageData {
    private ResultMyIntegral userIntegral;
    private ResultLogin useInfo;

    public ResultMyIntegral getUserIntegral() {
        return userIntegral;
    }

    public void setUserIntegral(ResultMyIntegral userIntegral) {
        this.userIntegral = userIntegral;
    }

    public ResultLogin getUseInfo() {
        return useInfo;
    }

    public void setUseInfo(ResultLogin useInfo) {
        this.useInfo = useInfo;
    }
}
