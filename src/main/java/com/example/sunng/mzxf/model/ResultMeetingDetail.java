/*
 * Holds one meeting's full record as plain fields read and written through getters and setters,
 * with no logic tying them together. Nothing here checks that the three attendance counts agree
 * with each other or with the sizes of the two member lists, so a reader must not assume shouldNum
 * equals actualNum plus absentNum. The counts are boxed Integer values and the lists are plain
 * references, so any of them can be null when never set, and callers must check before unboxing or
 * iterating.
 */
package com.example.sunng.mzxf.model;

import com.example.sunng.mzxf.presenter.ResultMeetingSiteUser;

import java.util.List;

/**
 * 会议详情
 */
public class ResultMeetingDetail {

    private String type;
    private String title;
    private String createTime;
    private String host; // 主持人
    private String address;
    /**
     * Stored as a String rather than a number, so it must be parsed before any arithmetic.
     */
    private String chuQiLv; // 出勤率
    private String summary; // 纪要(HTML)
    private String content; // 内容(HTML)
    private String titleImg; // 图片，英文逗号分开
    /**
     * Boxed, so an absent value stays null; unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer shouldNum; // 应到
    private Integer absentNum; // 缺席
    private Integer actualNum; // 实到
    private List<ResultMeetingSiteUser> list; // 参会人员
    private List<ResultMeetingSiteUser> absentList; // 缺席人员

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getChuQiLv() {
        return chuQiLv;
    }

    public void setChuQiLv(String chuQiLv) {
        this.chuQiLv = chuQiLv;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public Integer getShouldNum() {
        return shouldNum;
    }

    public void setShouldNum(Integer shouldNum) {
        this.shouldNum = shouldNum;
    }

    public Integer getAbsentNum() {
        return absentNum;
    }

    public void setAbsentNum(Integer absentNum) {
        this.absentNum = absentNum;
    }

    public Integer getActualNum() {
        return actualNum;
    }

    public void setActualNum(Integer actualNum) {
        this.actualNum = actualNum;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference show up in
     * this object.
     */
    public List<ResultMeetingSiteUser> getList() {
        return list;
    }

    public void setList(List<ResultMeetingSiteUser> list) {
        this.list = list;
    }

    public List<ResultMeetingSiteUser> getAbsentList() {
        return absentList;
    }

    public void setAbsentList(List<ResultMeetingSiteUser> absentList) {
        this.absentList = absentList;
    }
}
