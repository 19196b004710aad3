/*
 * Holds overview figures through plain getters and setters: counts, rates and cash sums, plus
 * nested course and user statistics objects and a meeting list. The number fields are boxed
 * Integer or Double, so an unset value is null, and unboxing it into a primitive throws
 * NullPointerException.
 */
package com.example.sunng.mzxf.model;

import java.util.List;

/**
 * 概览
 * */

public class ResultBigData {

    private Integer allNum;

    //安装率显示值
    private String anZhuangLvNow;
    /**
     * Rate and count fields typed String hold text, so callers must parse them before doing any
     * arithmetic.
     */
    private String shiYonglvNow;
    private String nowMonthComNum;
    /**
     * Nested objects start as null, so callers check them before reading their fields.
     */
    private ResultBigDataCourse courseObj;
    //月分享量
    private Integer nowMonthShareNum;
    //    在线人数
    private Integer onlineUser;
    //当月收益
    private Double factCash;
    //    用户统计
    private ResultBigDataUserStatistics userStatistics;
    //    月阅读量
    private String nowMonthReadNum;
    //全市支付总额
    private Double allCash;

    /**
     * null when not set; the getter returns the stored list itself, so callers read and change the
     * same list.
     */
    private List<ResultBigDataMeeting> meeting;

    public String getAnZhuangLvNow() {
        return anZhuangLvNow;
    }

    public void setAnZhuangLvNow(String anZhuangLvNow) {
        this.anZhuangLvNow = anZhuangLvNow;
    }

    public String getShiYonglvNow() {
        return shiYonglvNow;
    }

    public void setShiYonglvNow(String shiYonglvNow) {
        this.shiYonglvNow = shiYonglvNow;
    }

    public String getNowMonthComNum() {
        return nowMonthComNum;
    }

    public void setNowMonthComNum(String nowMonthComNum) {
        this.nowMonthComNum = nowMonthComNum;
    }

    public ResultBigDataCourse getCourseObj() {
        return courseObj;
    }

    public void setCourseObj(ResultBigDataCourse courseObj) {
        this.courseObj = courseObj;
    }

    public Integer getNowMonthShareNum() {
        return nowMonthShareNum;
    }

    public void setNowMonthShareNum(Integer nowMonthShareNum) {
        this.nowMonthShareNum = nowMonthShareNum;
    }

    public Integer getOnlineUser() {
        return onlineUser;
    }

    public void setOnlineUser(Integer onlineUser) {
        this.onlineUser = onlineUser;
    }

    /**
     * A Double can hold fractional sums; null means no value was set, not zero.
     */
    public Double getFactCash() {
        return factCash;
    }

    public void setFactCash(Double factCash) {
        this.factCash = factCash;
    }

    public ResultBigDataUserStatistics getUserStatistics() {
        return userStatistics;
    }

    public void setUserStatistics(ResultBigDataUserStatistics userStatistics) {
        this.userStatistics = userStatistics;
    }

    public String getNowMonthReadNum() {
        return nowMonthReadNum;
    }

    public void setNowMonthReadNum(String nowMonthReadNum) {
        this.nowMonthReadNum = nowMonthReadNum;
    }

    public Double getAllCash() {
        return allCash;
    }

    public void setAllCash(Double allCash) {
        this.allCash = allCash;
    }

    public List<ResultBigDataMeeting> getMeeting() {
        return meeting;
    }

    public void setMeeting(List<ResultBigDataMeeting> meeting) {
        this.meeting = meeting;
    }

    public Integer getAllNum() {
        return allNum;
    }

    public void setAllNum(Integer allNum) {
        this.allNum = allNum;
    }
}
