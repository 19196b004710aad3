/*
 * Event carrying a message and a flag that tells automatic learning from manual learning; its only
 * constructor takes both values, and the setters can change them later.
 */
package com.example.sunng.mzxf.event;

/**
 * 完成课程学习事件
 * */

public class CompleteCourseEvent {
    private String message;

    /**
     * true : 自动学习，false:手动学习
     */
    private boolean auto;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public CompleteCourseEvent(String message, boolean auto) {
        this.message = message;
        this.auto = auto;
    }
}
