/*
 * Event holding a ResultLogin, which stays null until setUserInfo is called.
 */
package com.example.sunng.mzxf.event;

import com.example.sunng.mzxf.model.ResultLogin;

/**
 * 获取用户信息
 */

public class GetUserInfoEvent {
    private ResultLogin userInfo;

    public ResultLogin getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ResultLogin userInfo) {
        this.userInfo = userInfo;
    }
}
