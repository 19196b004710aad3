/*
 * Holds one row of points history: num, the oTitle text and createTime. num is a boxed Integer, so
 * it is null when unset and must be checked before it is unboxed or summed.
 */
package com.example.sunng.mzxf.model;

/**
 * 积分明细 / 兑换明细
 */
public class ResultMyIntegralDetail {

    private Integer num;
    private String oTitle; // 操作类型
    private String createTime;

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getOTitle() {
        return oTitle;
    }

    public void setOTitle(String oTitle) {
        this.oTitle = oTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
