/*
 * Bean holding a commenter name and the comment text. Both are strings and stay null when the
 * response omits them.
 */
package com.example.sunng.mzxf.model;

/**
 * 支部动态评论
 */
public class ResultBranchActivityComment {

    private String userName;
    private String plNeirong; // 评论内容

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPlNeirong() {
        return plNeirong;
    }

    public void setPlNeirong(String plNeirong) {
        this.plNeirong = plNeirong;
    }
}
