/*
 * Mutable holder for the query values of an other-course list request: a type, a search string,
 * and page and rows values, all set by the constructor and changeable by setters, none of them
 * checked.
 */
package com.example.sunng.mzxf.model.local;

/**
 * 选修课 / 微课件请求参数
 */
public class RequestGetOtherCourse {

    private String type;
    private String searchStr;
    /**
     * Boxed Integer, like rows, so null is accepted and kept; no range is enforced on either.
     */
    private Integer page;
    private Integer rows;

    public RequestGetOtherCourse(String type, String searchStr, Integer page, Integer rows) {
        this.type = type;
        this.searchStr = searchStr;
        this.page = page;
        this.rows = rows;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getRows() {
        return rows;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }
}
