/*
 * Bean for one branch post, read through getters and setters. The id is a boxed Long and may be
 * null, while the like and comment counts are primitive ints that default to 0 when absent.
 */
package com.example.sunng.mzxf.model;

/**
 * 支部动态
 */
public class ResultBranchTrends {

    private Long id;
    /**
     * Kept as the server's string; it is not parsed here.
     */
    private String createtime;
    private String userName;
    private String neirong; // 内容
    /**
     * Stored as the raw comma-joined string; nothing in this class splits it.
     */
    private String imgs; // 图片，英文逗号分开
    private String photo; // 发布人头像
    private int zanNum; // 点赞数
    private int plNum; // 评论数

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNeirong() {
        return neirong;
    }

    public void setNeirong(String neirong) {
        this.neirong = neirong;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    public int getPlNum() {
        return plNum;
    }

    public void setPlNum(int plNum) {
        this.plNum = plNum;
    }
}
