/*
 * Plain holder pairing a list of ResultUserPaidItem entries with a boxed Double, allCash. Both
 * fields are null until set.
 */
package com.example.sunng.mzxf.model;

import java.util.List;

public class ResultUserPaid {

    private List<ResultUserPaidItem> list;
    private Double allCash;

    public List<ResultUserPaidItem> getList() {
        return list;
    }

    public void setList(List<ResultUserPaidItem> list) {
        this.list = list;
    }

    public Double getAllCash() {
        return allCash;
    }

    public void setAllCash(Double allCash) {
        this.allCash = allCash;
    }

}
