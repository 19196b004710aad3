/*
 * Bean for one organization's ranking row: a name, three category scores and a total. All scores
 * are boxed Integers, so a missing score is null, and unboxing it throws NullPointerException.
 */
package com.example.sunng.mzxf.model;

/**
 * 组织学习排行
 */
public class ResultGroupRank {

    private String name;
    private Integer kcScore; // 课程积分
    private Integer lawScore; // 组工积分
    private Integer specialScore; // 专题积分
    /**
     * Stored as received; nothing in this class computes it from the three category scores.
     */
    private Integer totalScore;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getKcScore() {
        return kcScore;
    }

    public void setKcScore(Integer kcScore) {
        this.kcScore = kcScore;
    }

    public Integer getLawScore() {
        return lawScore;
    }

    public void setLawScore(Integer lawScore) {
        this.lawScore = lawScore;
    }

    public Integer getSpecialScore() {
        return specialScore;
    }

    public void setSpecialScore(Integer specialScore) {
        this.specialScore = specialScore;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }
}
