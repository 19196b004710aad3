/*
 * Delivers the sign-in records and the sign-in outcome to a screen; each error callback carries a
 * code and a message.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultUserSign;

/**
 * 签到：获取当月签到记录与签到，各有自己的错误回调。
 */
public interface UserView extends BaseView {
    void onGetUserSign(ResultUserSign result);
    void onGetUserSignError(String code, String msg);
    void onUserSign(String msg);
    void onUserSignError(String code, String msg);
}
