/*
 * Event object carrying a question ID and the integral earned for it; it can be built empty and
 * filled through the setters, or filled at once by the two-argument constructor.
 */
package com.example.sunng.mzxf.event;

/**
 * 答题事件
 * */

public class AnswerEvent {
    private long questionId;//问题ID
    private long integral;//取得积分



    public AnswerEvent() {
    }

    public AnswerEvent(long questionId, long integral) {
        this.questionId = questionId;
        this.integral = integral;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public long getIntegral() {
        return integral;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }
}
