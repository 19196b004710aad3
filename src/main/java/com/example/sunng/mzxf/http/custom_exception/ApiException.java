/*
 * Because it subclasses JsonParseException, both observers' onError(Throwable) report it as
 * PARSE_ERROR.
 */
package com.example.sunng.mzxf.http.custom_exception;

import com.google.gson.JsonParseException;

/**
 * 解析返回错误信息异常，类型转换等
 */

public class ApiException extends JsonParseException {
    public ApiException(String msg) {
        super(msg);
    }
}
