/*
 * Holds the shared color palette for chart slices.
 */
package com.example.sunng.mzxf.utils.chart;

import android.graphics.Color;

public class LegendColorManager {
    /**
     * Fourteen colors, passed in this order to each pie data set that PieChartManager builds.
     */
    public static Integer[] colors = new Integer[]{
            Color.parseColor("#e5492e"), Color.parseColor("#f0853a"), Color.parseColor("#77cdb0"),
            Color.parseColor("#b9ef96"), Color.parseColor("#80d0f4"), Color.parseColor("#5c70c9"), Color.parseColor("#98d9f6"),
            Color.parseColor("#7788d2"), Color.parseColor("#983422"), Color.parseColor("#a74f1d"), Color.parseColor("#4b8e76"),
            Color.parseColor("#77ab35"), Color.parseColor("#3c8cba"), Color.parseColor("#213379")

    };
}
