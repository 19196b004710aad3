/*
 * Mutable holder of a year. The no-argument constructor leaves it at 0 until setYear is called.
 */
package com.example.sunng.mzxf.event;

/**
 * 选择会议年份的事件
 */
public class SelectMeetingEvent {
    private int year;

    public SelectMeetingEvent() {
    }

    public SelectMeetingEvent(int year) {
        this.year = year;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
