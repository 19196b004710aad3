/*
 * Holds course, law, special and total scores, a rank and a list of ResultGroupRank entries for
 * one statistics page, each returned exactly as set.
 */
package com.example.sunng.mzxf.model.local;

import com.example.sunng.mzxf.model.ResultGroupRank;

import java.util.List;

public class SiteStaticsPageData {
    /**
     * Boxed Integers so a missing score can be null; unboxing one into an int, for display or
     * sums, throws NullPointerException when it was never set.
     */
    private Integer kcScore;
    private Integer lawScore;
    private Integer rank;
    private Integer totalScore;
    private Integer specialScore;
    /**
     * Also null until setSiteList is called.
     */
    private List<ResultGroupRank> siteList;

    public Integer getKcScore() {
        return kcScore;
    }

    public void setKcScore(Integer kcScore) {
        this.kcScore = kcScore;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getLawScore() {
        return lawScore;
    }

    public void setLawScore(Integer lawScore) {
        this.lawScore = lawScore;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

    public Integer getSpecialScore() {
        return specialScore;
    }

    public void setSpecialScore(Integer specialScore) {
        this.specialScore = specialScore;
    }

    public List<ResultGroupRank> getSiteList() {
        return siteList;
    }

    public void setSiteList(List<ResultGroupRank> siteList) {
        this.siteList = siteList;
    }
}
