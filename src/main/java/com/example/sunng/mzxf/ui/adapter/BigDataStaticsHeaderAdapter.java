/*
 * Adapter for a flat list of BigDataStaticsListItem rows, each showing a title and content plus an
 * optional second title/content pair taken from the item's extra. refresh replaces the list and
 * redraws, and binding hides the extra pair when an item has no extra.
 */
package com.example.sunng.mzxf.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.local.BigDataStaticsListItem;

import java.util.ArrayList;
import java.util.List;

public class BigDataStaticsHeaderAdapter extends RecyclerView.Adapter<BigDataStaticsHeaderAdapter.ViewHolder> {

    /**
     * Empty until refresh, so the list starts with no rows.
     */
    private List<BigDataStaticsListItem> dataSource = new ArrayList<>();

    /**
     * Stores the caller's list as is, without copying, and redraws all rows.
     */
    public void refresh(List<BigDataStaticsListItem> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    @Override
    public BigDataStaticsHeaderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.big_data_statics_header_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BigDataStaticsHeaderAdapter.ViewHolder holder, int position) {
        BigDataStaticsListItem item = dataSource.get(position);
        BigDataStaticsListItem extra = item.getExtra();
        // The extra pair's visibility and text are set in both cases, so a recycled row that once
        // had an extra does not keep showing it.
        boolean hasExtra = extra != null;
        holder.titleTextView.setText(item.getTitle());
        holder.contentTextView.setText(item.getContent());
        holder.extraTitleTextView.setVisibility(hasExtra ? View.VISIBLE : View.GONE);
        holder.extraContentTextView.setVisibility(hasExtra ? View.VISIBLE : View.GONE);
        holder.extraTitleTextView.setText(hasExtra ? item.getExtra().getTitle() : "");
        holder.extraContentTextView.setText(hasExtra ? item.getExtra().getContent() : "");
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView;
        private TextView contentTextView;
        private TextView extraTitleTextView;
        private TextView extraContentTextView;

        /**
         * Looks up the four text views once per holder, so binding does no view searches.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.big_data_statics_list_item_layout_title_tv);
            contentTextView = itemView.findViewById(R.id.big_data_statics_list_item_layout_content_tv);
            extraTitleTextView = itemView.findViewById(R.id.big_data_statics_list_item_layout_extra_title_tv);
            extraContentTextView = itemView.findViewById(R.id.big_data_statics_list_item_layout_extra_content_tv);
        }
    }

}
