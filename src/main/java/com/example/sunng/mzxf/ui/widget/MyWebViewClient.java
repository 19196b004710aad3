/*
 * After each page load, runs a script that gives every img element present at that moment a click
 * handler. The handler calls window.imageListener.openImage with the image's src, but only if that
 * object exists. Images added to the page after the load get no handler.
 */
package com.example.sunng.mzxf.ui.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面加载完成后给图片绑定点击事件，点击时调用 imageListener.openImage(图片地址)。
 */
public class MyWebViewClient extends WebViewClient {

    private static final String IMAGE_CLICK_JS = "javascript:(function(){" +
            "var imgs=document.getElementsByTagName('img');" +
            "for(var i=0;i<imgs.length;i++){" +
            "imgs[i].onclick=function(){" +
            "if(window.imageListener){window.imageListener.openImage(this.src);}" +
            "};" +
            "}" +
            "})()";

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // JavaScript is enabled here so the injected javascript: URL runs even if the screen did
        // not enable it.
        view.getSettings().setJavaScriptEnabled(true);
        view.loadUrl(IMAGE_CLICK_JS);
    }
}
