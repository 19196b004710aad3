/*
 * Bean for one person's points entry: name, site name, points and a photo string. Points are
 * boxed, so an absent value reads as null, not 0.
 */
package com.example.sunng.mzxf.model;

/**
 * 积分分析：个人积分排名
 */
public class ResultIntegralAnalysis {

    private String name;
    private String siteName;
    private Integer pev; // 积分
    private String photo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public Integer getPev() {
        return pev;
    }

    public void setPev(Integer pev) {
        this.pev = pev;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
