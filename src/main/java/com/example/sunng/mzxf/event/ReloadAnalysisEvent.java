package com.example.sunng.mzxf.event;

/**刷新数据分析页面的事件*/

public class ReloadAnalysisEvent {
}
