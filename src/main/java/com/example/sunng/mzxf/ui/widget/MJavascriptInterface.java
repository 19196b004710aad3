/*
 * Object exposed to page JavaScript whose openImage opens a single image. The call comes from the
 * page's script, so the activity launch is moved to the UI thread.
 */
package com.example.sunng.mzxf.ui.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.example.sunng.mzxf.ui.WebActivity;

/**
 * 网页图片点击：以 "imageListener" 注入，由 MyWebViewClient 给每张图片绑定 openImage。
 */
public class MJavascriptInterface {

    private final Activity mActivity;

    public MJavascriptInterface(Activity activity) {
        mActivity = activity;
    }

    /**
     * 单独打开被点击的图片
     */
    @JavascriptInterface
    public void openImage(String img) {
        // Calls are ignored when there is no activity, the activity is finishing, or the image
        // address is empty.
        if (mActivity == null || mActivity.isFinishing() || TextUtils.isEmpty(img)) {
            return;
        }
        // JS 回调不在主线程
        mActivity.runOnUiThread(() -> WebActivity.Companion.startNoKeyCode(mActivity, img));
    }
}
