/*
 * Mutable holder for required-course request values: type, stateType, searchStr, page and rows.
 * The constructor sets all five, setters can replace any of them later, and no value is validated.
 */
package com.example.sunng.mzxf.model.local;

/**
 * 必修课程请求参数
 */
public class RequestRequiredCourse {

    private String type;
    /**
     * The only field not shared with RequestGetOtherCourse; it is kept as a plain string with no
     * check.
     */
    private String stateType;
    private String searchStr;
    /**
     * Boxed, so page and rows may be null.
     */
    private Integer page;
    private Integer rows;

    public RequestRequiredCourse(String type, String stateType, String searchStr, Integer page, Integer rows) {
        this.type = type;
        this.stateType = stateType;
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

    public String getStateType() {
        return stateType;
    }

    public void setStateType(String stateType) {
        this.stateType = stateType;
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
