/*
 * Bean for one course entry with id, title, creation time, image and status. Every field is a
 * boxed number or a string, so absent values stay null.
 */
package com.example.sunng.mzxf.model;

/**
 * 精品课程
 */
public class ResultExcellentCourseList {

    /**
     * A Long here, while the course menu bean uses an Integer id.
     */
    private Long id;
    private String title;
    /**
     * Kept as the server's string; it is not parsed.
     */
    private String createTime;
    private String img;
    private String statu; // 已学习 / 其它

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }
}
