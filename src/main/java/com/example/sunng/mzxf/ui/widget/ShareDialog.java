/*
 * Bottom share panel that reports the chosen platform. onCreate inflates the layout, makes the
 * window full-width, bottom-anchored and transparent, and sends clicks from all six buttons to
 * onClick. If onlyWeixin is set, QQ, Qzone and Sina are hidden. onClick maps the button to a
 * SHARE_MEDIA value, dismisses, and then calls the listener. Cancel dismisses without a callback.
 */
package com.example.sunng.mzxf.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.example.sunng.mzxf.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 底部分享面板：选择平台后回调 onShare 并关闭。
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    public interface onShareListener {
        void onShare(SHARE_MEDIA type);
    }

    /**
     * 只显示微信、朋友圈
     */
    private final boolean mOnlyWeixin;
    private onShareListener mOnShareListener;

    public ShareDialog(@NonNull Context context) {
        // The one-argument form shows all five platforms.
        this(context, false);
    }

    public ShareDialog(@NonNull Context context, boolean onlyWeixin) {
        super(context);
        mOnlyWeixin = onlyWeixin;
    }

    public void setOnShareListener(onShareListener listener) {
        mOnShareListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; the platform throws if it is
        // called after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share_layout);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The last id is cancel; it is registered too, so tapping it dismisses through onClick.
        int[] ids = {R.id.dialog_share_layout_qq_tv, R.id.dialog_share_layout_qzone_tv,
                R.id.dialog_share_layout_weixin_tv, R.id.dialog_share_layout_weixin_circle_tv,
                R.id.dialog_share_layout_sina_tv, R.id.dialog_share_layout_cancel_tv};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // Views set to GONE take no space, leaving only the WeChat and Moments buttons in the
        // panel.
        if (mOnlyWeixin) {
            findViewById(R.id.dialog_share_layout_qq_tv).setVisibility(View.GONE);
            findViewById(R.id.dialog_share_layout_qzone_tv).setVisibility(View.GONE);
            findViewById(R.id.dialog_share_layout_sina_tv).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // type stays null for cancel or any other id, so the listener is not called.
        SHARE_MEDIA type = null;
        int id = v.getId();
        if (id == R.id.dialog_share_layout_qq_tv) {
            type = SHARE_MEDIA.QQ;
        } else if (id == R.id.dialog_share_layout_qzone_tv) {
            type = SHARE_MEDIA.QZONE;
        } else if (id == R.id.dialog_share_layout_weixin_tv) {
            type = SHARE_MEDIA.WEIXIN;
        } else if (id == R.id.dialog_share_layout_weixin_circle_tv) {
            type = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (id == R.id.dialog_share_layout_sina_tv) {
            type = SHARE_MEDIA.SINA;
        }
        // Dismisses before the callback; for example, tapping the Moments button closes the panel
        // and then calls onShare(WEIXIN_CIRCLE).
        dismiss();
        if (type != null && mOnShareListener != null) {
            mOnShareListener.onShare(type);
        }
    }
}
