/*
 * Immutable holder of one success flag, set only in the constructor.
 */
package com.example.sunng.mzxf.event;

/**
 * 数据分析页面加载完成的事件
 */
public class GetAnalysisEvent {
    private boolean success;

    public GetAnalysisEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
