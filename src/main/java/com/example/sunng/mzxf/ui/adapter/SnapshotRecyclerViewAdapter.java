/*
 * Lists snapshot posts, each with its author, time, text, comment and like counts, and a nested
 * grid of media thumbnails. refresh either replaces the list or appends a page. For each post, the
 * bind step splits the comma-separated image and video fields into SnapshotResourceItem entries
 * and builds a fresh SnapshotImagesRecyclerViewAdapter for them. Clicks on the row, the like count
 * and the comment count go through three shared listeners. Each listener reads the post back from
 * the view's tag and forwards it to the OnClickSnapShopItemListener given at construction. Touches
 * ending on the media grid are turned into a row click.
 */
package com.example.sunng.mzxf.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultSspListItem;
import com.example.sunng.mzxf.model.local.SnapshotResourceItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SnapshotRecyclerViewAdapter extends RecyclerView.Adapter<SnapshotRecyclerViewAdapter.ViewHolder> {

    public static final int TYPE_NORMAL_LIST = 0;
    public static final int TYPE_GROUP_LIST = 1;

    private List<ResultSspListItem> dataSource = new ArrayList<>();
    private OnClickSnapShopItemListener onClickSnapShopItemListener;
    /**
     * TYPE_NORMAL_LIST shows the header block above the first row. TYPE_GROUP_LIST never shows it.
     */
    private int type = TYPE_NORMAL_LIST;

    /**
     * One instance serves every row. The post comes from the tag set in onBindViewHolder, and taps
     * are ignored when no listener was given.
     */
    private View.OnClickListener onClickGoodListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ResultSspListItem tag = (ResultSspListItem) view.getTag();
            if (onClickSnapShopItemListener != null) {
                onClickSnapShopItemListener.onClickGood(tag);
            }
        }
    };

    private View.OnClickListener onClickItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ResultSspListItem tag = (ResultSspListItem) view.getTag();
            if (onClickSnapShopItemListener != null) {
                onClickSnapShopItemListener.onClickItem(tag);
            }
        }
    };

    private View.OnClickListener onClickCommentItem = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ResultSspListItem tag = (ResultSspListItem) view.getTag();
            if (onClickSnapShopItemListener != null) {
                onClickSnapShopItemListener.onClickComment(tag);
            }
        }
    };

    public SnapshotRecyclerViewAdapter(int type, OnClickSnapShopItemListener onClickSnapShopItemListener) {
        this.type = type;
        this.onClickSnapShopItemListener = onClickSnapShopItemListener;
    }

    // Page 1 replaces the list, later pages are appended
    public void refresh(List<ResultSspListItem> newData, int page) {
        if (page == 1) {
            // Page 1 keeps the caller's list itself, so later pages are appended into that same
            // list. Any other page number, including 0, appends.
            dataSource = newData;
        }else{
            dataSource.addAll(newData);
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Returns the post's own id. RecyclerView uses it only when stable ids are turned on.
        return dataSource.get(position).getId();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_snapshot_list_item_layout, parent, false);
        ViewHolder holder = new ViewHolder(item);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The header shows only on position 0, and only for TYPE_NORMAL_LIST. Every other row
        // hides it, since a holder may have shown it before being reused.
        holder.headerWrapperViewGroup.setVisibility(type == TYPE_NORMAL_LIST && position == 0 ? View.VISIBLE : View.GONE);
        ResultSspListItem item = dataSource.get(position);
        holder.timeTextView.setText(item.getCreatetime());

        String images = item.getImgs();
        String videos = item.getVurl();
        List<SnapshotResourceItem> snapshotResourceItemList = new ArrayList<>();
        // Images come before videos. String.split drops trailing empty parts, so "a.jpg," gives
        // one entry, but "a.jpg,,b.jpg" gives three, including an empty path.
        if (images != null && !"".equals(images)) {
            String[] imagesArray = images.split(",");
            for (String imageItem : imagesArray) {
                snapshotResourceItemList.add(new SnapshotResourceItem(imageItem, 0));
            }
        }

        if (videos != null && !"".equals(videos)) {
            String[] videosArray = videos.split(",");
            for (String videoItem : videosArray) {
                snapshotResourceItemList.add(new SnapshotResourceItem(videoItem, 1));
            }
        }

        if (snapshotResourceItemList.size() == 0) {
            holder.mediaRecyclerView.setVisibility(View.GONE);
        } else {
            // One resource gets a single full-width column, and two or more get three columns.
            // This matches the child adapter, which uses its single-item layout only for a list of
            // one.
            int spanCount = snapshotResourceItemList.size() == 1 ? 1 : 3;
            initChildGridRecyclerView(holder.mediaRecyclerView, new SnapshotImagesRecyclerViewAdapter(snapshotResourceItemList), spanCount);
            holder.mediaRecyclerView.setVisibility(View.VISIBLE);
        }

        holder.nameTextView.setText(item.getUserName() + "发布");
        holder.timeTextView.setText(item.getCreatetime());
        holder.contentTextView.setText(item.getNr());
        holder.commentTextView.setText(String.valueOf(item.getPlNum()));
        holder.goodTextView.setText(String.valueOf(item.getZanNum()));
        // A post the user has liked gets the liked icon and the others get the plain one. The icon
        // is drawn above the count text.
        Drawable drawable = item.getIsZan() ? ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_yijingdianzan) : ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_dianzan);
        holder.goodTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        // Taps on the media grid are forwarded to the whole item
        holder.mediaRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    holder.itemView.performClick();
                }
                return false;
            }
        });

        // The tag is what the shared click listeners cast back to ResultSspListItem, so each
        // clickable view must be tagged before its listener is set.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(onClickItemListener);

        holder.goodTextView.setTag(item);
        holder.goodTextView.setOnClickListener(onClickGoodListener);

        holder.commentTextView.setTag(item);
        holder.commentTextView.setOnClickListener(onClickCommentItem);

        // The default avatar is used both while the photo loads and when it fails.
        Glide.with(holder.itemView.getContext()).load(item.getPhoto()).placeholder(R.mipmap.icon_touxiang_dongtai).error(R.mipmap.icon_touxiang_dongtai).into(holder.photoImageView);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    /**
     * Called on every bind, so each rebind creates a new GridLayoutManager and sets the given
     * adapter on the child list.
     */
    protected void initChildGridRecyclerView(
            RecyclerView mChheckoutListItemHorizontalLayoutRV,
            RecyclerView.Adapter orderGoodsParantMainListViewAdapter, int spanCount) {
        // Built with the application context from MyApplication rather than the row's context.
        GridLayoutManager childLinearLayoutManager = new GridLayoutManager(MyApplication.getInstance(), spanCount);
        childLinearLayoutManager.setSmoothScrollbarEnabled(true);
        childLinearLayoutManager.setAutoMeasureEnabled(true);
        mChheckoutListItemHorizontalLayoutRV.setLayoutManager(childLinearLayoutManager);
        mChheckoutListItemHorizontalLayoutRV
                .setAdapter(orderGoodsParantMainListViewAdapter);
        mChheckoutListItemHorizontalLayoutRV.setItemAnimator(new DefaultItemAnimator());
        // Turning off nested scrolling lets the outer list handle scroll gestures that start on
        // the grid.
        mChheckoutListItemHorizontalLayoutRV.setNestedScrollingEnabled(false);
        mChheckoutListItemHorizontalLayoutRV.setHasFixedSize(true);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView mediaRecyclerView;
        TextView timeTextView;
        TextView nameTextView;
        CircleImageView photoImageView;
        TextView contentTextView;
        TextView commentTextView;
        TextView goodTextView;
        ViewGroup headerWrapperViewGroup;

        public ViewHolder(View itemView) {
            super(itemView);
            mediaRecyclerView = itemView.findViewById(R.id.fragment_snapshot_list_item_layout_images_rv);
            photoImageView = itemView.findViewById(R.id.fragment_snapshot_list_item_layout_im);
            timeTextView = itemView.findViewById(R.id.fragment_snapshot_list_item_layout_time_tv);
            nameTextView = itemView.findViewById(R.id.fragment_snapshot_list_item_layout_name_tv);
            contentTextView = itemView.findViewById(R.id.fragment_snapshot_list_item_layout_content_tv);
            commentTextView = itemView.findViewById(R.id.fragment_snapshot_list_item_layout_message_tv);
            goodTextView = itemView.findViewById(R.id.fragment_snapshot_list_item_layout_good_tv);
            headerWrapperViewGroup = itemView.findViewById(R.id.fragment_snapshot_list_item_layout_header_wrapper_layout);
        }
    }
}
