package com.icbc.ndf.jft.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.icbc.ndf.jft.R;

// Stand-in for the bank pay SDK's SubAdapter: the sub-order rows (merchant, order id, amount).
public class SubAdapter extends BaseAdapter {
    private final JSONArray subOrderDetails;
    private final Activity activity;

    public SubAdapter(JSONArray subOrderDetails, Activity activity) {
        this.subOrderDetails = subOrderDetails;
        this.activity = activity;
    }

    protected int itemLayout() {
        return R.layout.item_sublist;
    }

    @Override
    public int getCount() {
        return subOrderDetails == null ? 0 : subOrderDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return subOrderDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(itemLayout(), parent, false);
        }
        JSONObject item = subOrderDetails.getJSONObject(position);
        ((TextView) convertView.findViewById(R.id.tv_sumername)).setText(item.getString("subMerName"));
        ((TextView) convertView.findViewById(R.id.tv_suoid)).setText(item.getString("subOrderId"));
        ((TextView) convertView.findViewById(R.id.item_amount)).setText("￥" + item.getString("payAmount"));
        return convertView;
    }
}
