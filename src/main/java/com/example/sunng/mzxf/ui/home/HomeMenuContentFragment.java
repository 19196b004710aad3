/*
 * Shows one web page inside a tab. newInstance stores the address under "url". onViewCreated sets
 * up the layout's web view with UTF-8 text, JavaScript and DOM storage, keeps link navigation
 * inside it, and loads the address if there is one. onDestroyView destroys the web view and clears
 * the field, so mWebView is usable only between those two callbacks.
 */
package com.example.sunng.mzxf.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.ui.widget.CustomWebView;

/**
 * 栏目中以网页打开的标签页，"url" 为完整地址。
 */
public class HomeMenuContentFragment extends Fragment {

    private CustomWebView mWebView;

    public static HomeMenuContentFragment newInstance(String url) {
        HomeMenuContentFragment fragment = new HomeMenuContentFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_menu_content_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field is assigned here and cleared in onDestroyView, so it is null whenever the
        // fragment has no view.
        mWebView = view.findViewById(R.id.fragment_home_menu_content_layout_wv);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 页面内的链接留在本标签页
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load the link itself instead of handing it to
                // another app.
                return false;
            }
        });
        // Missing arguments are treated like a missing address.
        String url = getArguments() == null ? null : getArguments().getString("url");
        // A null or empty address leaves the web view blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // The web view is destroyed and the field cleared before super, so nothing later
            // touches a destroyed view.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
