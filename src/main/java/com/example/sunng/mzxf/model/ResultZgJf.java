/*
 * Holds three point totals as boxed Integers with plain accessors. totalScore is stored as
 * supplied, not computed from the other two. Any of the three may be null, so unboxing an unset
 * getter into an int throws NullPointerException.
 */
package com.example.sunng.mzxf.model;

/**
 * 积分结果类
 */
public class ResultZgJf {

    private Integer studyScore; //学习积分
    private Integer answerScore; //党答抢答积分
    private Integer totalScore; //总积分

    public Integer getStudyScore() {
        return studyScore;
    }

    public void setStudyScore(Integer studyScore) {
        this.studyScore = studyScore;
    }

    public Integer getAnswerScore() {
        return answerScore;
    }

    public void setAnswerScore(Integer answerScore) {
        this.answerScore = answerScore;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }
}
