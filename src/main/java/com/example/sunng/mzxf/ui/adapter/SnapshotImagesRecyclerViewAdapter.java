/*
 * Shows one snapshot's media as thumbnails inside a list row. getItemViewType picks a single-item
 * layout when the list holds exactly one entry and a grid layout otherwise. Each bind loads the
 * file path with Glide through a rounded center-crop transform and shows a second ImageView only
 * for video items.
 */
package com.example.sunng.mzxf.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.local.SnapshotResourceItem;
import com.example.sunng.mzxf.utils.CenterCropRoundCornerTransform;
import com.example.sunng.mzxf.utils.ScreenTools;

import java.util.ArrayList;
import java.util.List;

public class SnapshotImagesRecyclerViewAdapter extends RecyclerView.Adapter<SnapshotImagesRecyclerViewAdapter.ViewHolder> {

    private List<SnapshotResourceItem> dataSource = new ArrayList<>();

    public SnapshotImagesRecyclerViewAdapter() {
    }

    /**
     * Keeps a reference to the given list rather than copying it, so changes made to it later
     * appear after a notify call.
     */
    public SnapshotImagesRecyclerViewAdapter(List<SnapshotResourceItem> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the list size, not on the item. One entry gives type 1, and two or
        // more entries give type 0 for every position.
        if (dataSource.size() == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType==0) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_snap_shot_child_list_images_item_layout, parent, false);
            ViewHolder holder = new ViewHolder(item);
            return holder;
        }

        // Any viewType other than 0, here only 1, gets the single-item layout.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_snap_shot_child_list_single_images_item_layout, parent, false);
        ViewHolder holder = new ViewHolder(item);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SnapshotResourceItem item = dataSource.get(position);
        // The extra image appears only on video items (type 1), as an overlay on the thumbnail.
        holder.mediaImageView.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);

        RequestOptions options = new RequestOptions();
        // Glide treats the path as the source whether the item is an image or a video. The corner
        // radius comes from ScreenTools.dp2px(8.0F).
        Glide.with(holder.itemView.getContext()).load(item.getFilePath()).apply(options.transform(new CenterCropRoundCornerTransform(ScreenTools.dp2px(8.0F)))).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private ImageView mediaImageView;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.fragment_branch_actities_list_item_layout_im);
            mediaImageView = itemView.findViewById(R.id.fragment_branch_actities_list_item_layout_media_im);
        }
    }
}
