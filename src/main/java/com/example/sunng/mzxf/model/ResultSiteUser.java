/*
 * Pairs a member's primitive id, which reads 0 when unset, with a name that stays null until set.
 */
package com.example.sunng.mzxf.model;

/**
 * 组织成员
 */
public class ResultSiteUser {

    private long id; // 用户ID
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
