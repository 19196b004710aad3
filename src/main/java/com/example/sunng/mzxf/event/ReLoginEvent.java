package com.example.sunng.mzxf.event;

/**
 * 重新登录事件
 * */

public class ReLoginEvent {
}
