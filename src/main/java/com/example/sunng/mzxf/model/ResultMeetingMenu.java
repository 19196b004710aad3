/*
 * Pairs a meeting type's id with the name shown for it; both stay null until their setters run, so
 * a list that shows the name must handle null.
 */
package com.example.sunng.mzxf.model;

/**
 * 会议类型菜单（类型选择框显示 name）
 */
public class ResultMeetingMenu {

    private Long id;
    private String name; // 类型名称，如 党员大会

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
