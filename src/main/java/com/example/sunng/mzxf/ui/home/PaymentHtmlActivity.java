package com.example.sunng.mzxf.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.presenter.BasePresenter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.ui.widget.CustomWebView;

/**
 * H5 支付页："data" 是支付地址或服务器返回的支付页面内容。
 */
public class PaymentHtmlActivity extends BaseActivity {

    private CustomWebView mWebView;

    @Override
    protected BasePresenter buildPresenter() {
        // Returns null, so this screen runs without a presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_html_layout);
        initNavigationBar("支付");
        mWebView = findViewById(R.id.activity_payment_html_layout_wv);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 支付页面内的跳转留在本页
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        String data = getIntent().getStringExtra("data");
        if (TextUtils.isEmpty(data)) {
            // A missing or empty extra leaves a blank page.
            return;
        }
        String trimmed = data.trim();
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            mWebView.loadUrl(trimmed);
        } else {
            // 页面内容（如自动提交的支付表单）
            mWebView.loadDataWithBaseURL("", data, "text/html; charset=UTF-8", null, null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page in the web view until there is none left, and only
        // then leaves the activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onError(String code, String msg) {

    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The web view is released before the activity itself is destroyed.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
