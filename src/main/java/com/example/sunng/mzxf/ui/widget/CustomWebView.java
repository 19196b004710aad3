/*
 * Adds no behaviour to WebView. Its three constructors pass straight through, so it can be created
 * in code or inflated from XML with attributes and a default style.
 */
package com.example.sunng.mzxf.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 布局中使用的 WebView，页面设置由各界面自行完成。
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
