/*
 * Draws grid lines between home menu cells. getItemOffsets reserves a line-wide gap to the right
 * of and below each cell, and onDraw paints those gaps with one shared paint. Both methods apply
 * the same last-column test to the grid's span count, so gaps and lines agree.
 */
package com.example.sunng.mzxf.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 首页菜单网格的分割线：每格右侧与下方各一条细线，最后一列不画右线
 */
public class HomeMenuItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    /**
     * The width is at least one pixel; at density 0.75, half a dp rounds to 0.
     */
    private final int mLineWidth = Math.max(1, ScreenTools.dp2px(0.5f));

    public HomeMenuItemDecoration() {
        mPaint.setColor(Color.parseColor("#FFEEEEEE"));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        // With 4 spans, position 3 has (3+1) % 4 == 0 and gets no right gap. Outside a grid the
        // span count is 1, so only bottom gaps remain.
        outRect.set(0, 0, (position + 1) % spanCount == 0 ? 0 : mLineWidth, mLineWidth);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The bottom line runs one line width past the right edge to fill the corner where it
            // meets the right line.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + mLineWidth, child.getBottom() + mLineWidth, mPaint);
            if ((position + 1) % spanCount != 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mLineWidth, child.getBottom(), mPaint);
            }
        }
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }
}
