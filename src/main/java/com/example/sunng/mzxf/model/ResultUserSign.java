/*
 * Gathers a user's sign-in data: the list of records, two boxed counts and a primitive flag. The
 * flag reads false when never set while num and totalNum read null, and nothing here checks that
 * num matches the size of records.
 */
package com.example.sunng.mzxf.model;

import java.util.List;

/**
 * 签到信息
 */
public class ResultUserSign {

    private List<ResultUserSignListItem> records; // 本月签到记录
    private Integer num; // 本月签到天数
    private Integer totalNum; // 累计签到天数
    private boolean sign; // 今天是否已签到

    public List<ResultUserSignListItem> getRecords() {
        return records;
    }

    public void setRecords(List<ResultUserSignListItem> records) {
        this.records = records;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }
}
