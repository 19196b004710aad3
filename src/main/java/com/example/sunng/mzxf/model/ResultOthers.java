/*
 * Holds five text values, one for each page named in the field comments, through plain accessors
 * with no checks. Any field that was not set reads back as null.
 */
package com.example.sunng.mzxf.model;

/**
 * Not Parcelable; the class has only getters and setters.
 */
public class ResultOthers {
    //服务中心
    private String fwzx;
    //使用手册
    private String sysc;
    //隐私政策
    private String yszc;
    //用户协议
    private String yhxy;
    //关于
    private String about;

    public String getFwzx() {
        return fwzx;
    }

    public void setFwzx(String fwzx) {
        this.fwzx = fwzx;
    }

    public String getSysc() {
        return sysc;
    }

    public void setSysc(String sysc) {
        this.sysc = sysc;
    }

    public String getYszc() {
        return yszc;
    }

    public void setYszc(String yszc) {
        this.yszc = yszc;
    }

    public String getYhxy() {
        return yhxy;
    }

    public void setYhxy(String yhxy) {
        this.yhxy = yhxy;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }
}
