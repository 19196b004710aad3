/*
 * Startup event with no fields; only its type carries meaning to subscribers.
 */
package com.example.sunng.mzxf.event;

/**
 * 启动事件
 * */

public class BootEvent {

    public BootEvent() {
    }
}
