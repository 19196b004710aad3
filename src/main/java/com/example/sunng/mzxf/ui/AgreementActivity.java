/*
 * Shows one of three text documents in a WebView. onCreate takes the document name from the
 * intent, sets it as the title, shows a loading hint and asks the presenter. onGetOthers then
 * picks the matching field, wraps it in a minimal HTML page and loads it. onError, or an empty
 * field, leaves the hint visible with a message instead.
 */
package com.example.sunng.mzxf.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultOthers;
import com.example.sunng.mzxf.presenter.MyOthersPresenter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.ui.widget.CustomWebView;
import com.example.sunng.mzxf.view.MyOthersView;

/**
 * 用户协议 / 隐私政策 / 使用手册
 * "data" 指定文档名称，内容来自 getOthers 的 yhxy / yszc / sysc。
 */
public class AgreementActivity extends BaseActivity<MyOthersPresenter> implements MyOthersView {

    private CustomWebView mWebView;
    private TextView mHintTextView;

    @Override
    protected MyOthersPresenter buildPresenter() {
        return new MyOthersPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_layout);
        String type = getIntent().getStringExtra("data");
        // A missing or empty extra falls back to the user-agreement name. That name is used both
        // for the title and for the request.
        if (TextUtils.isEmpty(type)) {
            type = "用户协议";
        }
        initNavigationBar(type);
        mWebView = findViewById(R.id.activity_agreement_layout_wv);
        mHintTextView = findViewById(R.id.activity_agreement_layout_hint_tv);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mHintTextView.setText("加载中...");
        // The hint reads "加载中..." until onGetOthers or onError replaces it.
        presenter.getOthers(type);
    }

    @Override
    public void onGetOthers(ResultOthers result, String flag) {
        String content = null;
        // A null result leaves content null, so it reaches the empty-content branch below.
        if (result != null) {
            if ("隐私政策".equals(flag)) {
                content = result.getYszc();
            } else if ("使用手册".equals(flag)) {
                content = result.getSysc();
            } else {
                // Any other flag, including an unrecognised one, reads the user-agreement field.
                content = result.getYhxy();
            }
        }
        if (TextUtils.isEmpty(content)) {
            mHintTextView.setText("暂无内容");
            mHintTextView.setVisibility(View.VISIBLE);
            return;
        }
        mHintTextView.setVisibility(View.GONE);
        // The viewport meta fits the page to the device width. The img rule shrinks wide images to
        // the screen.
        String html = "<!DOCTYPE HTML><html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">" +
                "<style>img{max-width:100%;}</style></head><body>" + content + "</body></html>";
        // The page is rendered from this string with an empty base URL, so no remote page is
        // loaded.
        mWebView.loadDataWithBaseURL("", html, "text/html; charset=UTF-8", null, null);
    }

    @Override
    public void onError(String code, String msg) {
        // A null or empty message falls back to a generic load-failed text.
        mHintTextView.setText(TextUtils.isEmpty(msg) ? "加载失败" : msg);
        mHintTextView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Destroys the WebView before super.onDestroy; it is null only if onCreate stopped
            // before it was found.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
