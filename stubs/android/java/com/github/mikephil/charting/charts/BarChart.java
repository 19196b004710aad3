// Stand-in for MPAndroidChart's BarChart: draws plain bars with their values over the axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean draw) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas canvas, BarData data) {
        int sets = data.getDataSets().size();
        float slot = contentWidth / (xHigh - xLow) * 0.8f / sets;
        float base = yToPx(Math.max(yLow, Math.min(0f, yHigh)));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < sets; s++) {
            IBarDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                // Data sets that share an x are set side by side here without being asked to; in
                // the library such bars overlap unless the chart groups them.
                float left = xToPx(e.getX()) - slot * sets / 2 + slot * s;
                float top = yToPx(Math.max(yLow, e.getY()));
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, base), left + slot, Math.max(top, base), paint);
                if (data.isDrawValues() && set.isDrawValues()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(dp(set.getValueTextSize()));
                    canvas.drawText(data.format(e.getY()), left + slot / 2, Math.min(top, base) - dp(3), paint);
                }
            }
        }
    }
}
