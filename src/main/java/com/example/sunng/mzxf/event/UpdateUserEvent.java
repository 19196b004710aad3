/*
 * Immutable pair of a field name and its new value, both stored exactly as given, including null.
 */
package com.example.sunng.mzxf.event;

/**
 * 用户信息修改事件：field 为字段名，value 为新值
 */
public class UpdateUserEvent {
    private String field;
    private String value;

    public UpdateUserEvent(String field, String value) {
        this.field = field;
        this.value = value;
    }

    public String getField() {
        return field;
    }

    public String getValue() {
        return value;
    }
}
