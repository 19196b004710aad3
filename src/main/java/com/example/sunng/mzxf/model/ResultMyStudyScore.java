/*
 * Wraps a single boxed total score, which stays null when unset and must be checked before
 * unboxing.
 */
package com.example.sunng.mzxf.model;

/**
 * 我的学习积分
 */
public class ResultMyStudyScore {

    private Integer totalScore;

    public Integer getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }
}
