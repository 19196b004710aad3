/*
 * Converts a count to units of ten thousand, rounded half up to two decimals. NaN and infinities
 * pass through unchanged because BigDecimal cannot hold them.
 */
package com.example.sunng.mzxf.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字格式化：换算为以“万”为单位，保留两位小数，例如 1300 为 0.13
 */
public class NumberFormatUtils {

    public static float format(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return (float) value;
        }
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(10000)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }
}
