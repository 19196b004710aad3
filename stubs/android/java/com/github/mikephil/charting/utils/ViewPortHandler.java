// Stand-in for MPAndroidChart's ViewPortHandler: keeps the horizontal zoom that lets a chart be wider than its view.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {
    private float scaleX = 1f;

    public void refresh(Matrix matrix, View chart, boolean invalidate) {
        float[] values = new float[9];
        matrix.getValues(values);
        scaleX = Math.max(1f, values[Matrix.MSCALE_X]);
        if (invalidate) {
            chart.invalidate();
        }
    }

    public float getScaleX() {
        return scaleX;
    }
}
