/*
 * Carries the outcome of a version check: a primitive flag that reads false when unset, plus
 * message, version and download location strings that stay null until set; nothing here compares
 * versions, so the flag is the only yes-or-no answer held.
 */
package com.example.sunng.mzxf.model;

/**
 * 版本检查结果
 */
public class ResultVersionCheck {

    private String msg; // 更新说明
    private boolean up; // 是否需要更新
    private String appver; // 新版本号
    private String appUrl; // 下载地址

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    public String getAppver() {
        return appver;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
