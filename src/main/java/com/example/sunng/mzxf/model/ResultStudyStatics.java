/*
 * Plain holder for two boxed counts, one for the current month and one overall. Because they are
 * Integer, either one may be null when unset.
 */
package com.example.sunng.mzxf.model;

public class ResultStudyStatics {


    private Integer nowMonthNum;
    private Integer allNum;

    public Integer getNowMonthNum() {
        return nowMonthNum;
    }

    public void setNowMonthNum(Integer nowMonthNum) {
        this.nowMonthNum = nowMonthNum;
    }

    public Integer getAllNum() {
        return allNum;
    }

    public void setAllNum(Integer allNum) {
        this.allNum = allNum;
    }
}
