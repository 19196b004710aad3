/*
 * Holds one organisation's training figures for one month as plain int fields that are filled and
 * read through setters and getters. It has no logic, so every field reads 0 until it is set, and
 * nothing in the code ties the counts to one another.
 */
package com.example.sunng.mzxf.model;

/**
 * 每个机构培训信息对象模型
 */
public class ResultBigDataCourse {
    /**
     * Numeric organisation key kept beside orgName; an int that was never set reads 0, so 0 cannot
     * be told apart from a missing id.
     */
    private int orgId;
    private String orgName; // 机构
    private int month; // 月份
    private int requiredTotal; // 必训人数
    private int testTotal; // 应考人数
    private int allCourseNum; // 必训课程总数
    /**
     * The pass counts are stored separately from the user counts, and nothing keeps testPassCount
     * at or below testUserCount. A caller computing a rate, such as 8 passed of 10 tested giving
     * 80%, must itself guard against a count of 0.
     */
    private int testUserCount; // 已参考-参考人数
    private int testPassCount; // 已参考-合格人数
    private int requiredUserCount; // 已必训-参训人数
    private int requiredPassCount; // 已必训-合格人数

    public void setRequiredPassCount(int requiredPassCount) {
        this.requiredPassCount = requiredPassCount;
    }

    public int getRequiredPassCount() {
        return requiredPassCount;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getMonth() {
        return month;
    }

    public void setTestPassCount(int testPassCount) {
        this.testPassCount = testPassCount;
    }

    public int getTestPassCount() {
        return testPassCount;
    }

    public void setTestUserCount(int testUserCount) {
        this.testUserCount = testUserCount;
    }

    public int getTestUserCount() {
        return testUserCount;
    }

    public void setTestTotal(int testTotal) {
        this.testTotal = testTotal;
    }

    public int getTestTotal() {
        return testTotal;
    }

    public void setRequiredUserCount(int requiredUserCount) {
        this.requiredUserCount = requiredUserCount;
    }

    public int getRequiredUserCount() {
        return requiredUserCount;
    }

    public void setRequiredTotal(int requiredTotal) {
        this.requiredTotal = requiredTotal;
    }

    public int getRequiredTotal() {
        return requiredTotal;
    }

    public void setAllCourseNum(int allCourseNum) {
        this.allCourseNum = allCourseNum;
    }

    public int getAllCourseNum() {
        return allCourseNum;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getOrgId() {
        return orgId;
    }
}
