// Stand-in for the skeleton library's RecyclerViewSkeletonScreen: shows `count` loading rows until hide() puts the real adapter back.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {
    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter actualAdapter;
    private final int layoutId;
    private final int count;
    private RecyclerView.Adapter previousAdapter;

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.adapter;
        layoutId = builder.layoutId;
        count = builder.count;
    }

    @Override
    public void show() {
        RecyclerView.Adapter current = recyclerView.getAdapter();
        // 已有占位时换成这次的布局（同原库），被替换的列表沿用
        previousAdapter = current instanceof LoadingAdapter ? ((LoadingAdapter) current).replaced : current;
        recyclerView.setAdapter(new LoadingAdapter(layoutId, count, previousAdapter));
    }

    @Override
    public void hide() {
        if (!(recyclerView.getAdapter() instanceof LoadingAdapter)) return;
        recyclerView.setAdapter(actualAdapter != null ? actualAdapter : previousAdapter);
    }

    private static class LoadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layoutId;
        private final int count;
        private final RecyclerView.Adapter replaced;

        LoadingAdapter(int layoutId, int count, RecyclerView.Adapter replaced) {
            this.layoutId = layoutId;
            this.count = count;
            this.replaced = replaced;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter adapter;
        private int layoutId;
        private int count = 10;

        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder load(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        /**
         * Ignores its argument, as frozen and color do: the placeholder rows never shimmer here,
         * whereas the library plays a shimmer animation over them by default.
         */
        public Builder shimmer(boolean shimmer) {
            return this;
        }

        /**
         * The list is not frozen while the placeholders show, unlike the library, which freezes it
         * by default.
         */
        public Builder frozen(boolean frozen) {
            return this;
        }

        public Builder color(int color) {
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
