/*
 * Feeds a dropdown of organisation sites to a filterable text field. refresh replaces the list and
 * redraws it. The filter hands back the whole current list for any input. When an item is picked,
 * it converts that item to the text placed in the field.
 */
package com.example.sunng.mzxf.ui.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.example.sunng.mzxf.model.ResultSite;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织搜索下拉列表。服务器已按关键字筛选，过滤器不再筛选，只把选中项转换为支部名称。
 */
public class SearchAdapter extends BaseAdapter implements Filterable {

    /**
     * Replaced as a whole by refresh rather than changed in place, so a copy taken while filtering
     * stays consistent.
     */
    private List<ResultSite> dataSource = new ArrayList<>();

    private final Filter mFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filtering runs off the main thread. It copies the current list, and the constraint
            // plays no part in the result.
            List<ResultSite> list = new ArrayList<>(dataSource);
            FilterResults results = new FilterResults();
            results.values = list;
            results.count = list.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only redraws; the rows shown are whatever dataSource holds at that moment.
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            if (resultValue instanceof ResultSite) {
                String siteName = ((ResultSite) resultValue).getSiteName();
                // A null site name gives an empty string rather than the text "null".
                return siteName == null ? "" : siteName;
            }
            // Values of any other type get Filter's default conversion.
            return super.convertResultToString(resultValue);
        }
    };

    public void refresh(List<ResultSite> data) {
        // Null clears the list. Otherwise the caller's list is copied, so later edits to it show
        // only after the next refresh.
        dataSource = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public ResultSite getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids are not stable across a refresh.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled view is reused only if it is a TextView. New rows come from the platform
        // one-line dropdown layout and are styled once at 14sp dark grey.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.parseColor("#333333"));
        }
        String siteName = getItem(position).getSiteName();
        textView.setText(siteName == null ? "" : siteName);
        return textView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }
}
