/*
 * Holds one site's user statistics as int counters keyed by siteId, with plain setters and getters
 * and no logic; any counter that is never set reads 0.
 */
package com.example.sunng.mzxf.model;

/**
 * 每个机构用户统计对象模型
 */
public class ResultBigDataUserStatistics {
    private int siteId;
    private int dyNum;
    private int jjNum;
    private int dbNum;
    private int ybNum;
    /**
     * Set independently of the per-category counters; nothing in this class requires those
     * counters to add up to allPev.
     */
    private int allPev; // 当前用户总数
    private int ldNum;
    private int qzNum;
    /**
     * This month's and last month's registration totals sit side by side so a caller can compare
     * them, for example 30 against 20 is a rise of 10. No difference is computed here.
     */
    private int curMonthRegNum; // 当月注册用户总数
    private int lastMonthRegNum; // 上月注册用户总数



    public void setJjNum(int jjNum) {
        this.jjNum = jjNum;
    }

    public int getJjNum() {
        return jjNum;
    }

    public void setDbNum(int dbNum) {
        this.dbNum = dbNum;
    }

    public int getDbNum() {
        return dbNum;
    }

    public void setLastMonthRegNum(int lastMonthRegNum) {
        this.lastMonthRegNum = lastMonthRegNum;
    }

    public int getLastMonthRegNum() {
        return lastMonthRegNum;
    }

    public void setDyNum(int dyNum) {
        this.dyNum = dyNum;
    }

    public int getDyNum() {
        return dyNum;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setAllPev(int allPev) {
        this.allPev = allPev;
    }

    public int getAllPev() {
        return allPev;
    }

    public void setYbNum(int ybNum) {
        this.ybNum = ybNum;
    }

    public int getYbNum() {
        return ybNum;
    }

    public void setCurMonthRegNum(int curMonthRegNum) {
        this.curMonthRegNum = curMonthRegNum;
    }

    public int getCurMonthRegNum() {
        return curMonthRegNum;
    }

    public void setQzNum(int qzNum) {
        this.qzNum = qzNum;
    }

    public int getQzNum() {
        return qzNum;
    }

    public void setLdNum(int ldNum) {
        this.ldNum = ldNum;
    }

    public int getLdNum() {
        return ldNum;
    }
}
