/*
 * Adds a fixed gap after each item of a linear list: below it in vertical lists, to its right
 * otherwise. The last item can optionally be left without one.
 */
package com.example.sunng.mzxf.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表的间隔：每项之后留出 space 像素；includeLast 为 false 时最后一项之后不留
 */
public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int space;
    private final boolean includeLast;

    public LinearDividerDecoration(int orientation, int space, boolean includeLast) {
        this.orientation = orientation;
        this.space = space;
        this.includeLast = includeLast;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last item is judged by the adapter's item count: with 5 items and includeLast false,
        // positions 0 to 3 get the gap.
        if (!includeLast && position == state.getItemCount() - 1) {
            return;
        }
        // Any orientation value other than VERTICAL is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = space;
        } else {
            outRect.right = space;
        }
    }
}
