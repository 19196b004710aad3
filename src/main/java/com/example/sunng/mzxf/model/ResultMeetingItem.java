/*
 * Carries the id, title and creation time of one meeting in a list; the boxed id is null until
 * set, so code that unboxes it or uses it to ask for details must check first.
 */
package com.example.sunng.mzxf.model;

/**
 * 会议列表项
 */
public class ResultMeetingItem {

    private Long id;
    private String title;
    private String createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
}
