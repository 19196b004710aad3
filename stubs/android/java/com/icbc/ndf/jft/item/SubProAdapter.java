package com.icbc.ndf.jft.item;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.icbc.ndf.jft.R;

// Stand-in for the bank pay SDK's SubProAdapter: the sub-order rows of the discount layout.
public class SubProAdapter extends SubAdapter {
    public SubProAdapter(JSONArray subOrderDetails, Activity activity) {
        super(subOrderDetails, activity);
    }

    @Override
    protected int itemLayout() {
        return R.layout.item_jftsublist;
    }
}
