package com.example.sunng.mzxf.event;

/**
 * 登录凭证失效事件
 * */

public class ExpiredKeyCodeEvent {
}
