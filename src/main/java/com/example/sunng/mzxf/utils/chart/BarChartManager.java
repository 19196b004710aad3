/*
 * Builds a single-series bar chart on a given BarChart and keeps its axes tuned to the data. The
 * constructor caches the chart's left, right and X axes, and the other methods reuse them.
 * showChart applies view settings, then setAxis, then setData, and finally raises the left axis
 * maximum above the tallest bar. refresh repeats only the data step and the maximum. The Uint
 * value picked at construction decides how both axis labels and bar values are printed.
 */
package com.example.sunng.mzxf.utils.chart;

import android.graphics.Color;
import android.graphics.Matrix;

import com.example.sunng.mzxf.utils.NumberFormatUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图配置初始化
 * 同时对外提供了enum参数，在设置y轴时将会依据该参数转化为不同Y轴值得字符串
 */

public class BarChartManager {
    private BarChart mBarChart;
    private YAxis leftAxis;             //左侧Y轴
    private YAxis rightAxis;            //右侧Y轴
    private XAxis xAxis;                //X轴
    /**
     * Read by both value formatters on every label they draw, so it decides the text format for
     * the whole life of this manager.
     */
    private Uint uint;

    public BarChartManager(BarChart mBarChart, Uint uint) {
        this.mBarChart = mBarChart;
        leftAxis = mBarChart.getAxisLeft();
        rightAxis = mBarChart.getAxisRight();
        xAxis = mBarChart.getXAxis();
        this.uint = uint;
    }

    /**
     * ONE prints the raw float through String.valueOf; any other value, including MILLION, goes
     * through NumberFormatUtils.format.
     */
    public enum Uint {
        MILLION, ONE
    }

    /**
     * 展示柱状图
     *
     * @param dataSet
     * @param labels
     */
    public void showChart(List<BarEntry> dataSet, List<String> labels) {
        mBarChart.getDescription().setEnabled(false); // 不显示描述
        mBarChart.getLegend().setEnabled(false); // 不显示图例

        mBarChart.setBackgroundColor(Color.WHITE);//设置图标背景色

        mBarChart.setDrawGridBackground(false);//设置是否绘制图标的背景矩形

        mBarChart.setDrawBarShadow(false);//设置每个高柱后面的阴影背景是否绘制

        mBarChart.setBorderColor(Color.parseColor("#ff0000"));
        mBarChart.setHighlightFullBarEnabled(false);
        // enable touch gestures
        mBarChart.setTouchEnabled(true);
        mBarChart.setDragEnabled(true);
        // Zoom stays off while dragging stays on, so the user can pan across the chart when
        // setData has widened the viewport for 12 or more bars.
        mBarChart.setScaleEnabled(false);  //双手向内捏的缩放
        mBarChart.setScaleXEnabled(false);
        mBarChart.setScaleYEnabled(false);
        mBarChart.setPinchZoom(false);      //双手外扯的缩放
        //disable scaling
        mBarChart.setDoubleTapToZoomEnabled(false);

        mBarChart.setDragDecelerationEnabled(true);//设置拖拽后，继续扩散运动
        mBarChart.setExtraBottomOffset(15f);//避免label过长错位显示
        mBarChart.setDrawBorders(false);
        // setAxis must run first because it pins the left axis minimum to 0, and the maximum
        // calculation below reads that minimum.
        setAxis(dataSet.size());
        setData(dataSet, labels);
        // Starts from 0, so an empty list or a list with only negative values gives a maximum of
        // 0.
        float axisMax = 0;
        for (BarEntry entry : dataSet) {
            if (entry.getY() >= axisMax) {
                axisMax = entry.getY();
            }
        }

        // Adds one label step of headroom above the tallest bar, which leaves room for its value
        // text; for example, a max of 100 with minimum 0 and 5 labels gives 100 + 100/5 = 120.
        leftAxis.setAxisMaximum(axisMax + (axisMax - leftAxis.getAxisMinimum()) / leftAxis.getLabelCount());
    }


    /**
     * 重新设置x轴和y轴
     *
     * @param count
     */
    private void setAxis(int count) {

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // One label per entry, and granularity 1 keeps them on whole x values that
        // ChartValueFormatter can map to label indices.
        xAxis.setLabelCount(count);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.parseColor("#808080"));
        xAxis.setAxisLineColor(Color.parseColor("#808080"));
        xAxis.setAxisLineWidth(2f);
        xAxis.setGranularity(1f);

        leftAxis.setDrawGridLines(false);
        //强制Y轴最小值显示0
        leftAxis.setAxisMinimum(0);

        //强制右侧Y轴最小值显示0
        rightAxis.setAxisMinimum(0);

        leftAxis.setTextSize(12f);
        leftAxis.setValueFormatter(new DefaultAxisValueFormatter(1));

        leftAxis.setTextColor(Color.parseColor("#808080"));
        leftAxis.setAxisLineColor(Color.parseColor("#808080"));
        leftAxis.setAxisLineWidth(2f);

        // Axis labels follow the same unit rule as the bar values in setData, so the axis and the
        // bars match.
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (uint == Uint.ONE) {
                    return String.valueOf(value);
                }
                return String.valueOf(NumberFormatUtils.format(value));
            }
        });

        rightAxis.setEnabled(false);


    }

    /**
     * 设置数据
     *
     * @param dataSet
     * @param labels
     */

    private void setData(List<BarEntry> dataSet, List<String> labels) {
        // A new formatter is made on each call, so the x labels always come from the latest label
        // list.
        xAxis.setValueFormatter(new ChartValueFormatter(labels));

        BarDataSet barDataSet = new BarDataSet(dataSet, "");
        barDataSet.setColor(Color.parseColor("#FFF54048"));//设置这组数据的颜色
        barDataSet.setDrawValues(true);//是否绘制X轴对应的value值
        barDataSet.setValueTextColor(Color.parseColor("#808080"));
        barDataSet.setValueTextSize(12f);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(15.f);


        List<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(barDataSet); // add the datasets

        //创建barData集
        BarData barData = new BarData(barDataSets);
        // Each bar's value text follows the Uint rule, the same as the left axis.
        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (uint == Uint.ONE) {
                    return String.valueOf(value);
                }
                return String.valueOf(NumberFormatUtils.format(value));
            }
        });

        mBarChart.setData(barData);


        // With 12 or more bars the viewport is stretched to twice the width and only half is shown
        // at once. Fewer bars reset it to the identity matrix, which also undoes an earlier
        // stretch when refresh is called.
        if (dataSet.size() >= 12) {
            Matrix m = new Matrix();
            m.postScale(2f, 1f);// 图表宽度为手机屏幕的2倍
            mBarChart.getViewPortHandler().refresh(m, mBarChart, false);
        } else {
            mBarChart.getViewPortHandler().refresh(new Matrix(), mBarChart, false);
        }
    }


    /**
     * 刷新UI
     */
    public void refresh(List<BarEntry> dataSet, List<String> labels) {
        // Does not run setAxis again, so the earlier axis styling is kept and only the label count
        // follows the new entry count.
        xAxis.setLabelCount(dataSet.size());
        setData(dataSet, labels);
        mBarChart.invalidate();

        float axisMax = 0;
        for (BarEntry entry : dataSet) {
            if (entry.getY() >= axisMax) {
                axisMax = entry.getY();
            }
        }

        // Raises the maximum to the same headroom as in showChart, based on the new data.
        leftAxis.setAxisMaximum(axisMax + (axisMax - leftAxis.getAxisMinimum()) / leftAxis.getLabelCount());
    }
}
