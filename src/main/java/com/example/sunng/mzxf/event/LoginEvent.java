package com.example.sunng.mzxf.event;

/**
 * 登录事件
 * */

public class LoginEvent {
}
