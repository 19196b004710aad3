/*
 * Shows a text label with a small coloured square drawn to its left. Every constructor ends in
 * init, which sets the optional text, 12sp dark grey text, vertical centring and padding, then
 * calls setLegendColor. setLegendColor can be called again later to recolour the square.
 */
package com.example.sunng.mzxf.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.sunng.mzxf.utils.ScreenTools;

/**
 * 图例：左边一个色块，右边是名称。
 */
public class LegendTextView extends AppCompatTextView {

    public LegendTextView(Context context) {
        super(context);
        init(null, Color.GRAY);
    }

    public LegendTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This constructor does not take a colour from attributes, so the square starts grey; any
        // text comes from the XML through super.
        init(null, Color.GRAY);
    }

    public LegendTextView(Context context, String text, int color) {
        super(context);
        init(text, color);
    }

    private void init(String text, int color) {
        if (text != null) {
            // Null text keeps whatever text the view already has.
            setText(text);
        }
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(Color.parseColor("#333333"));
        int padding = ScreenTools.dp2px(4);
        // Padding is 4dp on the left, top and bottom and 8dp on the right.
        setPadding(padding, padding, padding * 2, padding);
        setLegendColor(color);
    }

    /**
     * 设置色块颜色
     */
    public void setLegendColor(int color) {
        int size = ScreenTools.dp2px(10);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setSize(size, size);
        // setCompoundDrawables sizes by the drawable's bounds, so without them the square would
        // not appear; each call replaces the square with a new drawable.
        drawable.setBounds(0, 0, size, size);
        setCompoundDrawables(drawable, null, null, null);
        setCompoundDrawablePadding(ScreenTools.dp2px(4));
    }
}
