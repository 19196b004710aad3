/*
 * Holds a user's credit totals and rank figures as Strings, together with a list of department
 * rank items. No parsing or sorting is done here, so numeric comparison or ordering is left to
 * callers.
 */
package com.example.sunng.mzxf.model;

import java.util.List;

/**
 * 我的学分中部门排名模型
 */
public class ResultDepartmentRank {
    private String totalJf;
    private String curYearJf;
    private String cityRank;
    private String deptRank;
    private String detptNum;
    /**
     * Null until setList is called; setList stores the reference it is given, so the list is
     * shared with the caller rather than copied.
     */
    private List<ResultDepartmentRankListItem> list;

    public void setTotalJf(String totalJf) {
        this.totalJf = totalJf;
    }

    public String getTotalJf() {
        return totalJf;
    }

    public void setCurYearJf(String curYearJf) {
        this.curYearJf = curYearJf;
    }

    public String getCurYearJf() {
        return curYearJf;
    }

    public void setCityRank(String cityRank) {
        this.cityRank = cityRank;
    }

    public String getCityRank() {
        return cityRank;
    }

    public void setDeptRank(String deptRank) {
        this.deptRank = deptRank;
    }

    public String getDeptRank() {
        return deptRank;
    }

    public void setDetptNum(String detptNum) {
        this.detptNum = detptNum;
    }

    public String getDetptNum() {
        return detptNum;
    }

    public List<ResultDepartmentRankListItem> getList() {
        return list;
    }

    public void setList(List<ResultDepartmentRankListItem> list) {
        this.list = list;
    }
}
