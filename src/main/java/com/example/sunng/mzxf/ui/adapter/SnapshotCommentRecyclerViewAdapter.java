/*
 * Adapter for activity comments, each row showing the user name followed by a colon and then the
 * comment text. The list is given once, in the constructor, and kept by reference. With no refresh
 * method, callers that change the list must notify the adapter themselves.
 */
package com.example.sunng.mzxf.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultBranchActivityComment;

import java.util.ArrayList;
import java.util.List;

public class SnapshotCommentRecyclerViewAdapter extends RecyclerView.Adapter<SnapshotCommentRecyclerViewAdapter.ViewHolder> {

    private List<ResultBranchActivityComment> dataSource = new ArrayList<>();

    /**
     * Replaces the empty initial list, so that initial list is never used.
     */
    public SnapshotCommentRecyclerViewAdapter(List<ResultBranchActivityComment> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public SnapshotCommentRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_branch_actities_list_comment_item_layout, parent, false);
        SnapshotCommentRecyclerViewAdapter.ViewHolder viewHolder = new SnapshotCommentRecyclerViewAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SnapshotCommentRecyclerViewAdapter.ViewHolder holder, int position) {
        ResultBranchActivityComment comment = dataSource.get(position);
        // A colon is appended to the name, so a name "abc" shows as "abc:" ahead of the content.
        holder.nameTextView.setText(comment.getUserName() + ":");
        holder.contentTextView.setText(comment.getPlNeirong());
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView;
        TextView contentTextView;

        /**
         * Both text views are found once here and reused on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.fragment_branch_actities_list_comment_item_layout_name_tv);
            contentTextView = itemView.findViewById(R.id.fragment_branch_actities_list_comment_item_layout_content_tv);
        }

    }
}
