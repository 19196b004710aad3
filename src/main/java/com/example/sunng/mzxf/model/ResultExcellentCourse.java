/*
 * Bean for a course menu item: a boxed id and two image strings, all null when missing. No parsing
 * or validation happens here.
 */
package com.example.sunng.mzxf.model;

/**
 * 精品课程菜单
 */
public class ResultExcellentCourse {

    private Integer id;
    private String img;
    private String logoImg;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }
}
