/*
 * Fills channel rows through a recycled ViewHolder, showing payMethodText and ticking the box from
 * isChecked; a null list counts as empty, and each row's id is its position.
 */
package com.icbc.ndf.jft.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.icbc.ndf.jft.R;

import java.util.ArrayList;

// Stand-in for the bank pay SDK's MyAdapter: the channel list rows (name and a check mark).
public class MyAdapter extends BaseAdapter {
    public ArrayList<PayItemBean> list;
    private final DisplayBean displayBean;
    private final Activity activity;

    public MyAdapter(ArrayList<PayItemBean> list, DisplayBean displayBean, Activity activity) {
        this.list = list;
        this.displayBean = displayBean;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_pay_method, parent, false);
            holder = new ViewHolder();
            holder.item_tv = convertView.findViewById(R.id.item_tv);
            holder.item_cb = convertView.findViewById(R.id.item_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PayItemBean item = list.get(position);
        holder.item_tv.setText(item.payMethodText);
        holder.item_cb.setChecked(item.isChecked);
        return convertView;
    }

    public static class ViewHolder {
        public TextView item_tv;
        public CheckBox item_cb;
    }
}
