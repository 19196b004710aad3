/*
 * Shared error callback, onError(code, msg), inherited by the view interfaces alongside it.
 */
package com.example.sunng.mzxf.view;

public interface BaseView {
    void onError(String code, String msg);
}
