/*
 * Shows a payment result page for an order by loading a server web page in a CustomWebView;
 * callers open it through start, which passes the order id and type as intent extras.
 */
package com.example.sunng.mzxf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.presenter.BasePresenter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.ui.widget.CustomWebView;

/***
 * DESC：付款结果页面
 *
 */
public class PaymentResultActivity extends BaseActivity {
    @Override
    protected BasePresenter buildPresenter() {
        // No presenter is needed because the page content comes entirely from the web view.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);
        // Missing extras fall back to an order id of 0 and a type of -1, and both are still put
        // into the URL query.
        long orderId = getIntent().getLongExtra("orderId", 0);
        int type = getIntent().getIntExtra("type", -1);
        CustomWebView webView = findViewById(R.id.web_view);
        String url = com.example.sunng.mzxf.http.HttpRequestManager.resolveUrl("http://api.service.example/m/files/pay/index.html?orderid="+orderId + "&type=" + type);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // JavaScript is enabled because the result page is a scripted HTML page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(url);
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onError(String t, String msg) {

    }

    /**
     * Puts the order id and type under the same keys that onCreate reads.
     */
    public static void start(Context mContext, Long orderId, int type) {
        mContext.startActivity(new Intent(mContext, PaymentResultActivity.class)
                .putExtra("orderId",orderId)
                .putExtra("type", type));
    }
}
