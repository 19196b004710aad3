/*
 * Generic response envelope filled by Gson. The paging fields are boxed, so they stay null when a
 * response omits them, and data is null whenever the converter removed it.
 */
package com.example.sunng.mzxf.model;

/**
 * 接口统一返回格式：code 为 "200" 时成功，分页接口另带分页信息
 */
public class BaseResult<T> {
    private String code;
    private String msg;
    private T data;
    private Integer totalPage;
    private Integer totalRecords;
    private Integer pageSize;
    private Integer pageIndex;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }
}
