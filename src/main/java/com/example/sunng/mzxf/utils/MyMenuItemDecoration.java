/*
 * Gives every grid cell equal padding on all four sides, so neighbouring cells end up one full
 * space apart.
 */
package com.example.sunng.mzxf.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * “我的”页面菜单网格的间距，space 单位为 dp，上下左右各留一半
 */
public class MyMenuItemDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpace;

    public MyMenuItemDecoration(int spaceDp) {
        // Halving uses integer division: 5 dp at density 3 is 15 px, giving 7 px per side.
        this.halfSpace = ScreenTools.dp2px(spaceDp) / 2;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
    }
}
