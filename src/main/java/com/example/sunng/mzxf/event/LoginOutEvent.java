package com.example.sunng.mzxf.event;

/**
 * 退出登录事件
 * */

public class LoginOutEvent {
}
