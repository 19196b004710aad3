/*
 * Generic holder for a code, a message and a data value of type T, all null until set; nothing
 * here interprets the code, so deciding success from it is left to whoever reads it.
 */
package com.example.sunng.mzxf.model;

/**
 * 同步请求合并后的结果，由 presenter 自己填写
 */
public class SyncBaseResult<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
