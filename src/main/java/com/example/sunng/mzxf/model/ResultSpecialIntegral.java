/*
 * Holds a points summary and a ranking list as plain fields with getters and setters; unlike the
 * other models here it is not Parcelable, so it cannot be put into a Bundle or Intent as a
 * Parcelable.
 */
package com.example.sunng.mzxf.model;

import java.util.List;

public class ResultSpecialIntegral {

    /**
     * totalJf : 4
     * xxJf : 2
     * ksJf : 2
     * grpm : 暂无
     */

    private Long totalJf;
    private Long xxJf;
    private Long ksJf;
    private String grpm;
    /**
     * Rank entries; null until set, since nothing initializes it.
     */
    private List<ResultSpecialIntegralRankItem> list;

    /**
     * The point totals are boxed Longs, so a getter can return null, and unboxing that in a caller
     * throws a NullPointerException.
     */
    public Long getTotalJf() {
        return totalJf;
    }

    public void setTotalJf(Long totalJf) {
        this.totalJf = totalJf;
    }

    public Long getXxJf() {
        return xxJf;
    }

    public void setXxJf(Long xxJf) {
        this.xxJf = xxJf;
    }

    public Long getKsJf() {
        return ksJf;
    }

    public void setKsJf(Long ksJf) {
        this.ksJf = ksJf;
    }

    public String getGrpm() {
        return grpm;
    }

    public void setGrpm(String grpm) {
        this.grpm = grpm;
    }

    public List<ResultSpecialIntegralRankItem> getList() {
        return list;
    }

    public void setList(List<ResultSpecialIntegralRankItem> list) {
        this.list = list;
    }


}
