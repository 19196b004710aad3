/*
 * Sets up a single-series line chart that is display-only. The constructor caches the chart's
 * axes. showChart applies fixed view settings, then setAxis, then setData, and refresh replaces
 * the data and redraws. X labels come from ChartValueFormatter, and the left axis starts at 0 with
 * its maximum left unset.
 */
package com.example.sunng.mzxf.utils.chart;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChartManager {
    /**
     * Holds a LineChart even though the name says bar; each method draws on this chart.
     */
    private LineChart mBarChart;
    private YAxis leftAxis;             //左侧Y轴
    private YAxis rightAxis;            //右侧Y轴
    private XAxis xAxis;                //X轴

    public LineChartManager(LineChart mBarChart) {
        this.mBarChart = mBarChart;
        leftAxis = mBarChart.getAxisLeft();
        rightAxis = mBarChart.getAxisRight();
        xAxis = mBarChart.getXAxis();
    }


    /**
     * 展示折线图
     *
     * @param dataSet
     * @param labels
     */
    public void showChart(List<Entry> dataSet, List<String> labels) {
        mBarChart.getDescription().setEnabled(false); // 不显示描述
        mBarChart.getLegend().setEnabled(false); // 不显示图例

        mBarChart.setBackgroundColor(Color.WHITE);//设置图标背景色

        mBarChart.setDrawGridBackground(false);//设置是否绘制图标的背景矩形

        mBarChart.setBorderColor(Color.parseColor("#ff0000"));
        // disable touch gestures
        mBarChart.setTouchEnabled(false);
        mBarChart.setDragEnabled(false);
        mBarChart.setScaleEnabled(false);  //双手向内捏的缩放
        mBarChart.setScaleXEnabled(false);
        mBarChart.setScaleYEnabled(false);
        mBarChart.setPinchZoom(false);      //双手外扯的缩放
        //disable scaling
        mBarChart.setDoubleTapToZoomEnabled(false);

        mBarChart.setDragDecelerationEnabled(true);//设置拖拽后，继续扩散运动
        mBarChart.setExtraBottomOffset(15f);//避免label过长错位显示

        mBarChart.setDrawBorders(false);
        // Axis setup runs before the data is attached, as in the bar chart manager.
        setAxis(dataSet.size());
        setData(dataSet, labels);
    }


    /**
     * 重新设置x轴和y轴
     *
     * @param count
     */
    private void setAxis(int count) {

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // One x label per entry; granularity 1 keeps them on whole indices for
        // ChartValueFormatter.
        xAxis.setLabelCount(count);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.parseColor("#808080"));
        xAxis.setAxisLineColor(Color.parseColor("#808080"));
        xAxis.setAxisLineWidth(2f);
        xAxis.setGranularity(1f);

        leftAxis.setDrawGridLines(false);
        //强制Y轴最小值显示0
        leftAxis.setAxisMinimum(0);
        leftAxis.setTextSize(11f);
        leftAxis.setValueFormatter(new DefaultAxisValueFormatter(1));

        leftAxis.setTextColor(Color.parseColor("#808080"));
        leftAxis.setAxisLineColor(Color.parseColor("#808080"));
        leftAxis.setAxisLineWidth(2f);


        // The right axis gets the same 0 floor but is hidden.
        rightAxis.setAxisMinimum(0);
        rightAxis.setEnabled(false);


    }

    /**
     * 设置数据
     *
     * @param dataSet
     * @param labels
     */

    private void setData(List<Entry> dataSet, List<String> labels) {
        // A new formatter on each call ties the x labels to the current label list.
        xAxis.setValueFormatter(new ChartValueFormatter(labels));
        LineDataSet barDataSet = new LineDataSet(dataSet, "");
        barDataSet.setColor(Color.parseColor("#FFF54048"));//设置这组数据的颜色
        barDataSet.setLineWidth(4f);
        barDataSet.setCircleColor(Color.parseColor("#FFF54048"));
        barDataSet.setCircleHoleColor(Color.parseColor("#FFF54048"));
        barDataSet.setCircleRadius(6f);
        // Point values are not drawn, so each point shows only as a filled dot of radius 6 in the
        // line color.
        barDataSet.setDrawValues(false);//是否绘制X轴对应的value值
        barDataSet.setValueTextColor(Color.parseColor("#808080"));
        barDataSet.setValueTextSize(15f);
        barDataSet.setValueTextSize(15f);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(15.f);


        List<ILineDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(barDataSet); // add the datasets

        //创建LineData集
        LineData barData = new LineData(barDataSets);

        // Replaces any earlier line data on the chart.
        mBarChart.setData(barData);
    }


    /**
     * 刷新UI
     */
    public void refresh(List<Entry> dataSet, List<String> labels) {
        xAxis.setLabelCount(dataSet.size());
        setData(dataSet, labels);
        mBarChart.invalidate();
    }
}
