// Stand-in for MPAndroidChart's AxisBase: range, label count, line style and formatter of one chart axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private Float axisMinimum;
    private Float axisMaximum;
    private int labelCount = 6;
    private boolean drawGridLines = true;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private float granularity;
    private ValueFormatter valueFormatter;

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    // 未设置时为 0
    public float getAxisMinimum() {
        return axisMinimum == null ? 0f : axisMinimum;
    }

    public boolean hasAxisMinimum() {
        return axisMinimum != null;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    public Float getAxisMaximumOrNull() {
        return axisMaximum;
    }

    public void setLabelCount(int count) {
        this.labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setDrawGridLines(boolean draw) {
        this.drawGridLines = draw;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineWidth(float width) {
        this.axisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    /**
     * Stored but never read: the y labels are spread evenly over the range whatever this value is,
     * while the library keeps labels at least this far apart.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public String format(float value) {
        // Without a formatter this gives String.valueOf, so 5 shows as "5.0", not as the library's
        // default formatter writes it.
        return valueFormatter == null ? String.valueOf(value) : valueFormatter.getFormattedValue(value);
    }
}
