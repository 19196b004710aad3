// Stand-in for MPAndroidChart's PieChart: draws plain pie slices with their labels; a tap reports the slice to the listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private final RectF circle = new RectF();
    private boolean drawEntryLabels = true;
    private OnChartValueSelectedListener listener;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setDrawEntryLabels(boolean draw) {
        this.drawEntryLabels = draw;
    }

    /**
     * Ignored, as setTransparentCircleRadius is: the pie is always drawn solid, whereas the
     * library cuts a hole in its centre by default.
     */
    public void setHoleRadius(float percent) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    /**
     * Ignored: the slices never turn when dragged, while the library lets the user spin the pie by
     * default.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    private float total(List<PieEntry> entries) {
        float sum = 0;
        for (PieEntry e : entries) sum += Math.max(0, e.getValue());
        return sum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - dp(4);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        circle.set(cx - radius, cy - radius, cx + radius, cy + radius);
        PieData data = getData();
        List<PieEntry> entries = data == null ? null : data.getDataSet().getEntries();
        paint.setStyle(Paint.Style.FILL);
        if (entries == null || radius <= 0 || total(entries) <= 0) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(dp(14));
            paint.setTextAlign(Paint.Align.CENTER);
            // As in the bar and line charts, this fixed text takes the place of the library's
            // no-data text, which can be set.
            canvas.drawText("暂无数据", cx, cy, paint);
            return;
        }
        PieDataSet set = data.getDataSet();
        float sum = total(entries), angle = -90;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.max(0, entries.get(i).getValue()) / sum * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(circle, angle, sweep, true, paint);
            PieEntry e = entries.get(i);
            String text = drawEntryLabels && !TextUtils.isEmpty(e.getLabel()) ? e.getLabel() : "";
            if (data.isDrawValues() && set.isDrawValues()) {
                text = TextUtils.isEmpty(text) ? data.format(e.getValue()) : text + "\n" + data.format(e.getValue());
            }
            if (!TextUtils.isEmpty(text)) {
                double mid = Math.toRadians(angle + sweep / 2);
                float tx = cx + (float) Math.cos(mid) * radius * 0.6f;
                float ty = cy + (float) Math.sin(mid) * radius * 0.6f;
                paint.setColor(Color.WHITE);
                paint.setTextSize(dp(12));
                paint.setTextAlign(Paint.Align.CENTER);
                String[] lines = text.split("\n");
                for (int l = 0; l < lines.length; l++) {
                    canvas.drawText(lines[l], tx, ty + (l - (lines.length - 1) / 2f) * paint.getTextSize() * 1.2f, paint);
                }
            }
            angle += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            selectAt(event.getX(), event.getY());
        }
        return true;
    }

    // 点中扇区则通知所选，点在饼外则通知未选
    private void selectAt(float x, float y) {
        if (listener == null || getData() == null) return;
        List<PieEntry> entries = getData().getDataSet().getEntries();
        float dx = x - circle.centerX(), dy = y - circle.centerY();
        float sum = total(entries);
        if (sum <= 0 || Math.hypot(dx, dy) > circle.width() / 2) {
            listener.onNothingSelected();
            return;
        }
        float touch = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360);
        float start = 0;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.max(0, entries.get(i).getValue()) / sum * 360f;
            if (touch >= start && touch < start + sweep) {
                // The slice is only reported to the listener and not drawn raised, whereas the
                // library shifts a highlighted slice outward.
                listener.onValueSelected(entries.get(i), new Highlight(i, entries.get(i).getValue(), 0));
                return;
            }
            start += sweep;
        }
        listener.onNothingSelected();
    }
}
