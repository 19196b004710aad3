/*
 * Draws a pie chart with no labels until a slice is tapped, and then shows only that slice's site
 * name and count. showPieChart stores the entries and the matching analysis rows, clears every
 * label, and attaches a selection listener. The listener rewrites the labels in the stored entries
 * and builds the pie data again. Entries and rows are paired by position, and each entry's data
 * must be its own Integer index.
 */
package com.example.sunng.mzxf.utils.chart;

import android.graphics.Color;

import com.example.sunng.mzxf.model.ResultPMPAnalysis;
import com.example.sunng.mzxf.utils.LogUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.Arrays;
import java.util.List;

/**
 * 饼状图
 */
public class PieChartManager {

    /**
     * Shared with the listener created in showPieChart; each call to showPieChart replaces both
     * lists.
     */
    private List<PieEntry> mPieEntries;
    private List<ResultPMPAnalysis> mLabels;

    /**
     * 显示饼图
     */
    public void showPieChart(final PieChart pieChart, List<PieEntry> pieEntries, List<ResultPMPAnalysis> labels) {

        // The lists must be the same length because the listener pairs them by index; otherwise
        // the chart is left untouched.
        if (pieEntries.size() != labels.size()) return;
        mPieEntries = pieEntries;
        mLabels = labels;
        // Clears every label so the pie starts with no names shown.
        for (PieEntry pieEntry : mPieEntries) {
            pieEntry.setLabel("");
        }

        Description description = new Description();
        description.setText("");

        Legend legend = pieChart.getLegend();
        legend.setTextSize(17);
        legend.setTextColor(Color.parseColor("#808080"));
        legend.setEnabled(false);


        pieChart.setDescription(description);
        // A hole radius of 0 and no transparent circle draw a full pie rather than a ring.
        pieChart.setHoleRadius(0f);
        pieChart.setTransparentCircleRadius(0f);
        pieChart.setDrawEntryLabels(true);
        pieChart.setData(buildData(mPieEntries));
        pieChart.setRotationEnabled(false);
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                if (mPieEntries == null || mLabels == null) return;
                if (mPieEntries.size() != mLabels.size()) return;

                PieEntry pieEntry = (PieEntry) e;
                LogUtils.d("点击数据" + pieEntry.getData());
                // Expects each entry's data to be an Integer equal to its list position; any other
                // data makes this cast throw.
                int selectPosition = (Integer) pieEntry.getData();

                // 只给选中的扇区显示名称和数量
                for (int i = 0; i < mPieEntries.size(); i++) {
                    if (selectPosition == i) {
                        mPieEntries.get(i).setLabel(mLabels.get(i).getSiteName() + "\n" + mLabels.get(i).getDyNum());
                    } else {
                        mPieEntries.get(i).setLabel("");
                    }
                }
                // Builds the data again so the changed labels show up on the next draw.
                pieChart.setData(buildData(mPieEntries));
                pieChart.invalidate();
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection blanks every label again.
                if (mPieEntries == null || mLabels == null) return;
                if (mPieEntries.size() != mLabels.size()) return;
                for (PieEntry pieEntry : mPieEntries) {
                    pieEntry.setLabel("");
                }
                pieChart.setData(buildData(mPieEntries));
                pieChart.invalidate();
            }
        });
        pieChart.invalidate();
    }

    /**
     * Wraps the entries in a new unlabeled data set colored from LegendColorManager. Values are
     * hidden, so only entry labels appear as text.
     */
    private PieData buildData(List<PieEntry> pieEntries) {
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setColors(Arrays.asList(LegendColorManager.colors));
        PieData pieData = new PieData(pieDataSet);
        pieData.setDrawValues(false);
        return pieData;
    }
}
