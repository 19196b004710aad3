/*
 * Turns x-axis positions into text labels by truncating the float to a list index.
 */
package com.example.sunng.mzxf.utils.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class ChartValueFormatter extends ValueFormatter {
    private List<String> labels = new ArrayList<>();

    public ChartValueFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = (int) value;
        if (labels.size() == 0) {
            return "";
        }
        // With several labels, any index past the end gives an empty string. With a single label,
        // only value 0 gets it, so ["A"] shows "A" at 0 and nothing at 1.
        if (labels.size() > 1) {
            return index < labels.size() ? labels.get(index) : "";
        } else {
            return value == 0 ? labels.get(index) : "";
        }
    }
}
