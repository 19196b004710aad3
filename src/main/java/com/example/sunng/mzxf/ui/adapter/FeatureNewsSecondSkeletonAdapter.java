/*
 * Placeholder adapter that shows one skeleton row per ResultYaoWen entry; only the number of
 * entries matters, because the rows carry no data.
 */
package com.example.sunng.mzxf.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultYaoWen;

import java.util.ArrayList;
import java.util.List;

public class FeatureNewsSecondSkeletonAdapter extends RecyclerView.Adapter<FeatureNewsSecondSkeletonAdapter.ViewHolder> {
    /**
     * Empty at first, so no rows show before refresh.
     */
    private List<ResultYaoWen> mDataSource = new ArrayList<>();

    /**
     * Replaces the entries, one placeholder row each, then redraws the list.
     */
    public void refresh(List<ResultYaoWen> dataSource) {
        mDataSource = dataSource;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same skeleton layout, whatever the view type.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_feature_news_second_list_skeleton_layout, parent, false));
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    /**
     * Nothing is bound: rows show the skeleton layout as inflated, so entry contents are never
     * read.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);

        }

    }
}
