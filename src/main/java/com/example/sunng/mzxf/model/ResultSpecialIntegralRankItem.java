/*
 * Holds one ranking row: userName, siteName, jf and rank. jf and rank are boxed, so each is null
 * when not set, and nothing here checks that rank agrees with the order of jf across rows.
 */
package com.example.sunng.mzxf.model;

/**
 * 积分排名
 */
public class ResultSpecialIntegralRankItem {

    private String userName;
    private String siteName;
    private Long jf;
    private Integer rank;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public Long getJf() {
        return jf;
    }

    public void setJf(Long jf) {
        this.jf = jf;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }
}
