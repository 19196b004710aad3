// Stand-in for the flowlayout library's TagFlowLayout: a FlowLayout filled from a TagAdapter (no selection).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.setOnDataChanged(null);
        }
        this.adapter = adapter;
        adapter.setOnDataChanged(this::rebuild);
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        addViews(adapter);
    }

    private <T> void addViews(TagAdapter<T> tagAdapter) {
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            // The adapter's view is added directly, whereas the library wraps each one in a
            // TagView that carries its checked state.
            addView(tagAdapter.getView(this, i, tagAdapter.getItem(i)));
        }
    }
}
