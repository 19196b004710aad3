/*
 * Carries the five values of a news list query: a type, a model name, page and rows for paging,
 * and an isTop flag kept as text.
 */
package com.example.sunng.mzxf.model.local;

public class RequestYaoWen {
    private String ztType;
    private String modelName;
    private int page;
    private int rows;
    private String isTop;

    public String getZtType() {
        return ztType;
    }

    public void setZtType(String ztType) {
        this.ztType = ztType;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    /**
     * The only constructor, so every request is built with all five values; page and rows are
     * stored as given, with no check on zero or negative numbers.
     */
    public RequestYaoWen(String ztType, String modelName, int page, int rows, String isTop) {
        this.ztType = ztType;
        this.modelName = modelName;
        this.page = page;
        this.rows = rows;
        this.isTop = isTop;
    }
}
