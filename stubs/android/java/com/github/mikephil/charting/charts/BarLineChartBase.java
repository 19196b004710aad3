// Stand-in for MPAndroidChart's BarLineChartBase: draws the left and bottom axes with their labels; the data are drawn by the subclass.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis();
    /**
     * This axis can be configured, but onDraw never draws it, unlike the library, which shows a
     * right axis by default.
     */
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private boolean dragEnabled = true;
    private float lastTouchX;
    // 绘图区与坐标换算（供子类绘制数据）
    protected final RectF plot = new RectF();
    protected float xLow, xHigh, yLow, yHigh, contentWidth, scrollOffset;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setBorderColor(int color) {
    }

    public void setDrawGridBackground(boolean draw) {
    }

    public void setDrawBorders(boolean draw) {
    }

    /**
     * The gesture settings here are ignored: this stub never zooms by pinch or double tap. The
     * library allows zooming by default. Only the scale held by ViewPortHandler widens the
     * content, and a drag then scrolls it.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDragDecelerationEnabled(boolean enabled) {
    }

    protected abstract void drawData(Canvas canvas, T data);

    protected float xToPx(float x) {
        return plot.left - scrollOffset + (x - xLow) / (xHigh - xLow) * contentWidth;
    }

    protected float yToPx(float y) {
        return plot.bottom - (y - yLow) / (yHigh - yLow) * plot.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        T data = getData();
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        if (data != null) {
            for (IDataSet<? extends Entry> set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        paint.setStyle(Paint.Style.FILL);
        if (xMin > xMax) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(dp(14));
            paint.setTextAlign(Paint.Align.CENTER);
            // This fixed grey text cannot be changed, whereas the library shows a no-data text
            // that can be set on the chart.
            canvas.drawText("暂无数据", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        xLow = xMin - 0.5f;
        xHigh = xMax + 0.5f;
        // Unless a minimum is set, the range always reaches down to zero, and no headroom is added
        // above the largest value; the library leaves space above the top value by default.
        yLow = axisLeft.hasAxisMinimum() ? axisLeft.getAxisMinimum() : Math.min(0f, yMin);
        yHigh = axisLeft.getAxisMaximumOrNull() != null ? axisLeft.getAxisMaximumOrNull() : yMax;
        if (yHigh <= yLow) yHigh = yLow + 1f;

        int count = Math.max(1, axisLeft.getLabelCount());
        paint.setTextSize(dp(axisLeft.getTextSize()));
        float labelWidth = 0;
        if (axisLeft.isEnabled()) {
            for (int i = 0; i <= count; i++) {
                labelWidth = Math.max(labelWidth, paint.measureText(axisLeft.format(yLow + (yHigh - yLow) * i / count)));
            }
        }
        plot.set(getPaddingLeft() + labelWidth + dp(8), getPaddingTop() + dp(16), getWidth() - getPaddingRight() - dp(8),
                getHeight() - getPaddingBottom() - dp(xAxis.getTextSize()) - dp(8) - dp(extraBottomOffset));
        contentWidth = plot.width() * viewPortHandler.getScaleX();
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentWidth - plot.width()));

        // 左侧 Y 轴刻度
        if (axisLeft.isEnabled()) {
            paint.setColor(axisLeft.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i <= count; i++) {
                float value = yLow + (yHigh - yLow) * i / count;
                float y = yToPx(value);
                canvas.drawText(axisLeft.format(value), plot.left - dp(4), y + paint.getTextSize() / 3, paint);
                if (axisLeft.isDrawGridLines()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(plot.left, y, plot.right, y, paint);
                    paint.setColor(axisLeft.getTextColor());
                }
            }
            paint.setColor(axisLeft.getAxisLineColor());
            paint.setStrokeWidth(dp(axisLeft.getAxisLineWidth()));
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        }
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
        }

        canvas.save();
        canvas.clipRect(plot.left, 0, plot.right, getHeight());
        drawData(canvas, data);
        // X 轴标签：每个整数 x 一个
        if (xAxis.isEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            for (int x = (int) Math.ceil(xMin); x <= xMax; x++) {
                canvas.drawText(xAxis.format(x), xToPx(x), plot.bottom + dp(4) + paint.getTextSize(), paint);
            }
        }
        canvas.restore();
    }

    // 放大后（ViewPortHandler）可左右拖动
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !dragEnabled || viewPortHandler.getScaleX() <= 1f) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollOffset += lastTouchX - event.getX();
            invalidate();
        }
        lastTouchX = event.getX();
        return true;
    }
}
