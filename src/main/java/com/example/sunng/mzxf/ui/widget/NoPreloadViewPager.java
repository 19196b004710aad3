/*
 * ViewPager subclass that keeps one replaceable page-change listener alongside any added through
 * addOnPageChangeListener. Its own listener interface only narrows which objects
 * setOnPageChangeListener accepts.
 */
package com.example.sunng.mzxf.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 随手拍详情的图片/视频翻页。
 * 基于 ViewPager：setOffscreenPageLimit(0) 时 ViewPager 仍保留相邻一页。
 */
public class NoPreloadViewPager extends ViewPager {

    /**
     * 翻页监听
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    /**
     * Remembers the current listener so the next set call can remove it.
     */
    private OnPageChangeListener mOnPageChangeListener;

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 替换之前设置的监听
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // The old listener is removed before the new one is stored, so replacing a listener does
        // not leave the old one firing; passing null only removes it.
        if (mOnPageChangeListener != null) {
            removeOnPageChangeListener(mOnPageChangeListener);
        }
        mOnPageChangeListener = listener;
        if (listener != null) {
            addOnPageChangeListener(listener);
        }
    }
}
