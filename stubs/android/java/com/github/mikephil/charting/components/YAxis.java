// Stand-in for MPAndroidChart's YAxis: a vertical axis (the left one is drawn).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
