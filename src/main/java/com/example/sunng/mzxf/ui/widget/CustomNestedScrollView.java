/*
 * Lets several listeners observe scroll changes, where NestedScrollView holds only one. add and
 * remove keep a list. onScrollChanged first lets super notify the single listener set the usual
 * way, then calls each listener in the list with the new and old offsets.
 */
package com.example.sunng.mzxf.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * NestedScrollView 只能设置一个滚动监听，这里可以添加多个。
 */
public class CustomNestedScrollView extends NestedScrollView {

    /**
     * Kept in the order listeners were added, which is also the order in which they are called.
     */
    private final List<OnScrollChangeListener> mScrollChangeListeners = new ArrayList<>();

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOnScrollChangeListener(OnScrollChangeListener listener) {
        // Null and duplicate listeners are ignored, so a listener added twice is still called only
        // once per scroll.
        if (listener != null && !mScrollChangeListeners.contains(listener)) {
            mScrollChangeListeners.add(listener);
        }
    }

    public void removeOnScrollChangeListener(OnScrollChangeListener listener) {
        // Removing a listener that was never added does nothing.
        mScrollChangeListeners.remove(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super 通知 setOnScrollChangeListener 设置的监听
        super.onScrollChanged(l, t, oldl, oldt);
        // Iterating over a copy lets a listener add or remove listeners during the callback
        // without a ConcurrentModificationException; those changes apply from the next scroll.
        for (OnScrollChangeListener listener : new ArrayList<>(mScrollChangeListeners)) {
            listener.onScrollChange(this, l, t, oldl, oldt);
        }
    }
}
