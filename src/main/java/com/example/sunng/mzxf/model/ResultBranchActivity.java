/*
 * Pairs one branch trends item with the list of its activity comments. Both fields are plain
 * references that stay null until set, so callers must check the list before iterating it.
 */
package com.example.sunng.mzxf.model;

import java.util.List;

/**
 * 部门活动列表实体类
 */
public class ResultBranchActivity {
    private ResultBranchTrends siteInfoDt;
    private List<ResultBranchActivityComment> siteInfoDtPLList;

    public ResultBranchTrends getSiteInfoDt() {
        return siteInfoDt;
    }

    public void setSiteInfoDt(ResultBranchTrends siteInfoDt) {
        this.siteInfoDt = siteInfoDt;
    }

    public List<ResultBranchActivityComment> getSiteInfoDtPLList() {
        return siteInfoDtPLList;
    }

    public void setSiteInfoDtPLList(List<ResultBranchActivityComment> siteInfoDtPLList) {
        this.siteInfoDtPLList = siteInfoDtPLList;
    }
}
