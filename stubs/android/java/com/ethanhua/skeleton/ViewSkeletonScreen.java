// Stand-in for the skeleton library's ViewSkeletonScreen: swaps the view for the inflated loading layout until hide().
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public class ViewSkeletonScreen implements SkeletonScreen {
    // 视图 -> 正在替代它的占位视图；同一视图的任一 screen 都能 hide
    private static final Map<View, View> SHOWN = new WeakHashMap<>();

    private final View view;
    private final int layoutId;

    private ViewSkeletonScreen(View view, int layoutId) {
        this.view = view;
        this.layoutId = layoutId;
    }

    @Override
    public void show() {
        if (SHOWN.containsKey(view) || !(view.getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) view.getParent();
        View placeholder = LayoutInflater.from(view.getContext()).inflate(layoutId, parent, false);
        int index = parent.indexOfChild(view);
        parent.removeViewAt(index);
        parent.addView(placeholder, index, view.getLayoutParams());
        SHOWN.put(view, placeholder);
    }

    @Override
    public void hide() {
        View placeholder = SHOWN.remove(view);
        if (placeholder == null || !(placeholder.getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) placeholder.getParent();
        int index = parent.indexOfChild(placeholder);
        parent.removeViewAt(index);
        parent.addView(view, index, view.getLayoutParams());
    }

    public static class Builder {
        private final View view;
        private int layoutId;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * Ignores its argument, as angle does: the placeholder stays still in this stub, whereas
         * the library plays a shimmer animation over it by default.
         */
        public Builder shimmer(boolean shimmer) {
            return this;
        }

        public Builder angle(int angle) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(view, layoutId);
            screen.show();
            return screen;
        }
    }
}
