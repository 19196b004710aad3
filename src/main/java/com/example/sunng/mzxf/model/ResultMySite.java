/*
 * Carries the name, telephone and address of the user's organization as three plain strings, each
 * null until set; no field is validated or formatted here.
 */
package com.example.sunng.mzxf.model;

/**
 * 我的组织信息
 */
public class ResultMySite {

    private String siteName;
    private String tel;
    private String address;

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
