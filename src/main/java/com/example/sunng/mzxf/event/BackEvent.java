package com.example.sunng.mzxf.event;

/**
 * 返回事件
 * */

public class BackEvent {
}
