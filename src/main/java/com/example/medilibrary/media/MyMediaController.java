/*
 * Extends the platform MediaController with a full-screen button that is added each time an anchor
 * is set, because the parent rebuilds its content at that point. The click handler reads the
 * listener field when clicked, so the listener can be set before or after the anchor.
 */
package com.example.medilibrary.media;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController;

/**
 * 播放控制条，另加一个全屏切换按钮（点击回调 setOnToggleFullScreenListener 设置的监听）。
 */
public class MyMediaController extends MediaController {

    /**
     * May be null, in which case the button does nothing.
     */
    private View.OnClickListener mOnToggleFullScreenListener;
    private ImageButton mFullScreenButton;

    public MyMediaController(Context context) {
        super(context);
    }

    public void setOnToggleFullScreenListener(View.OnClickListener listener) {
        mOnToggleFullScreenListener = listener;
    }

    @Override
    public void setAnchorView(View view) {
        // super 会清空并重新生成控制条
        super.setAnchorView(view);
        // A new button is created on every call; the earlier one belonged to the content that
        // super just rebuilt.
        mFullScreenButton = new ImageButton(getContext());
        mFullScreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        // Fully transparent, so only the icon shows.
        mFullScreenButton.setBackgroundColor(0x00000000);
        mFullScreenButton.setContentDescription("全屏");
        mFullScreenButton.setOnClickListener(v -> {
            if (mOnToggleFullScreenListener != null) {
                mOnToggleFullScreenListener.onClick(v);
            }
        });
        // Added to the controller itself at the top end corner, on top of the rebuilt bar.
        addView(mFullScreenButton, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }
}
