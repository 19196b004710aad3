/*
 * Describes one column by its name, rId, url and openType and holds no logic; any choice of how to
 * open the column depends on comparing openType as a string, so that value must match the expected
 * text exactly.
 */
package com.example.sunng.mzxf.model;

/**
 * 新闻栏目
 */
public class ResultMenu {

    private String name; // 栏目名称
    private String openType; // 空为新闻列表，url_app_in 为网页
    private String rId; // 栏目ID (newsTypeId)
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getRId() {
        return rId;
    }

    public void setRId(String rId) {
        this.rId = rId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
