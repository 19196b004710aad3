package com.example.sunng.mzxf.event;

/**新闻加载完成事件*/

public class NewsLoadedEvent {
}
