/*
 * Adapter that lists ResultSitePaidedList entries by name, one text row each. refresh swaps the
 * list, and getDataSource hands back that same list so callers can find the entry at a position.
 */
package com.example.sunng.mzxf.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultSitePaidedList;

import java.util.ArrayList;
import java.util.List;

public class PartyMembershipAdapter extends RecyclerView.Adapter<PartyMembershipAdapter.ViewHolder> {

    private List<ResultSitePaidedList> dataSource = new ArrayList<>();

    public void refresh(List<ResultSitePaidedList> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    /**
     * Returns the stored list itself, so changes made through it alter the adapter's rows without
     * a redraw.
     */
    public List<ResultSitePaidedList> getDataSource() {
        return dataSource;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.party_membership_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row's root view is cast to TextView, so the inflated layout's root must be a
        // TextView or the cast throws.
        ResultSitePaidedList membersShip = dataSource.get(position);
        ((TextView) holder.itemView).setText(membersShip.getName());
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
