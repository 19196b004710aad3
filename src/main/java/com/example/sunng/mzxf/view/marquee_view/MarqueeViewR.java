/*
 * Scrolls a RecyclerView of texts on its own by posting a runnable that moves mSpeed pixels each
 * frame and reposts itself while mRunning is set. Attaching, detaching and setting an adapter
 * drive start and stop, and start always clears the old post so only one loop runs. InnerAdapter
 * reports an endless item count and wraps positions back onto its list.
 */
package com.example.sunng.mzxf.view.marquee_view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.utils.ScreenTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑马灯：用 RecyclerView 循环显示文字，按布局管理器的方向匀速滚动。
 */
public class MarqueeViewR extends RecyclerView {
    /**
     * 16 ms per step gives about 60 steps a second; at 2 px a step, that is 125 px per second.
     */
    private static final long FRAME_DELAY = 16;

    /**
     * 每帧滚动的像素
     */
    private int mSpeed = 2;
    private boolean mRunning;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is checked before every step, so clearing it ends the loop even if a post
            // is still queued.
            if (!mRunning) {
                return;
            }
            LayoutManager layoutManager = getLayoutManager();
            // Without a layout manager, or with a horizontal one, the else branch scrolls
            // sideways.
            if (layoutManager != null && layoutManager.canScrollVertically()) {
                scrollBy(0, mSpeed);
            } else {
                scrollBy(mSpeed, 0);
            }
            postDelayed(this, FRAME_DELAY);
        }
    };

    public MarqueeViewR(@NonNull Context context) {
        super(context);
    }

    public MarqueeViewR(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeViewR(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof InnerAdapter) {
            // Speed is taken from the adapter and raised to at least 1 so the text keeps moving;
            // other adapters keep the current speed.
            mSpeed = Math.max(1, ((InnerAdapter) adapter).speed);
        }
        start();
    }

    public void start() {
        // Removing the queued step first keeps repeated start calls from stacking loops that would
        // multiply the speed.
        stop();
        mRunning = true;
        postDelayed(mScrollRunnable, FRAME_DELAY);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mScrollRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getAdapter() != null) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before detach keeps the loop from posting to a view that is off screen;
        // onAttachedToWindow restarts it.
        stop();
        super.onDetachedFromWindow();
    }

    /**
     * 不响应拖动，只自动滚动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    /**
     * 文字无限循环：第 position 项显示 data[position % size]
     */
    public static class InnerAdapter extends RecyclerView.Adapter<InnerAdapter.ViewHolder> {
        private final List<String> data;
        private final Context context;
        private final int speed;

        /**
         * @param speed 每帧滚动的像素
         */
        public InnerAdapter(List<String> data, Context context, int speed) {
            // A null list becomes empty, which getItemCount turns into zero items.
            this.data = data == null ? new ArrayList<>() : data;
            this.context = context;
            this.speed = speed;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(context == null ? parent.getContext() : context);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.parseColor("#333333"));
            // The 40 dp right padding separates one text from the next as they scroll past.
            textView.setPadding(0, 0, ScreenTools.dp2px(40), 0);
            return new ViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // With 3 texts, position 7 shows data[1]. Because getItemCount returns 0 for an empty
            // list, this never divides by zero.
            String text = data.get(position % data.size());
            holder.textView.setText(TextUtils.isEmpty(text) ? "" : text);
        }

        @Override
        public int getItemCount() {
            // Integer.MAX_VALUE items make the list effectively endless.
            return data.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView textView;

            ViewHolder(@NonNull TextView itemView) {
                super(itemView);
                textView = itemView;
            }
        }
    }
}
