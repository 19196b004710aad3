/*
 * Adapter that shows one card per IBigDataStatics entry: a site name, up to four title/content
 * pairs and a detail icon that opens a deeper BigDataStaticsActivity for that entry.
 * getItemViewType and onCreateViewHolder together pick the first-row layout only for a position 0
 * entry that is not a publish-message statistic. onBindViewHolder fills either layout through the
 * same ViewHolder lookups. The single click listener reads the entry back from the icon's tag,
 * which binding sets.
 */
package com.example.sunng.mzxf.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.local.BigDataStaticsListItem;
import com.example.sunng.mzxf.model.local.IBigDataStatics;
import com.example.sunng.mzxf.ui.home.BigDataStaticsActivity;

import java.util.ArrayList;
import java.util.List;

public class BigDataStaticsBodyAdapter extends RecyclerView.Adapter<BigDataStaticsBodyAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before the first refresh.
     */
    private List<? extends IBigDataStatics> dataSource = new ArrayList<>();
    private Context context;

    public BigDataStaticsBodyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, without copying, and redraws every row; a null list would
     * fail in getItemCount.
     */
    public void refresh(List<? extends IBigDataStatics> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        IBigDataStatics item = dataSource.get(position);
        // Any type above 0 selects the regular layout in onCreateViewHolder. A publish-message
        // entry at row 0 gets the list size (at least 1) and so the regular layout, while any
        // other row 0 gets type 0 and the first-row layout. For three entries starting with a
        // publish entry, the types are 3, 1, 2.
        if (position == 0 && BigDataStaticsActivity.StaticsType.PUBLISH_MESSAGE_STATICS.toString().equals(item.getStaticsType())) {
            return dataSource.size();
        } else {
            return position;
        }
    }

    @Override
    public BigDataStaticsBodyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        if (viewType > 0) {
            viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.big_data_statics_body_list_item_layout, parent, false));
        } else {
            viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.big_data_statics_body_list_first_item_layout, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BigDataStaticsBodyAdapter.ViewHolder holder, int position) {
        IBigDataStatics item = dataSource.get(position);
        List<BigDataStaticsListItem> bodyStaticsItem = item.getBodyStaticsItem();
        // Always walks all four view slots. Slots past the entry's list are hidden and emptied, so
        // a reused holder shows nothing stale, and list items beyond the fourth are not shown.
        // With two items, slots 0 and 1 are filled and slots 2 and 3 are GONE.
        for (int i = 0; i < 4; i++) {
            boolean weixinView = i < bodyStaticsItem.size();
            holder.titleTextViews.get(i).setVisibility(weixinView ? View.VISIBLE : View.GONE);
            holder.contentTextViews.get(i).setVisibility(weixinView ? View.VISIBLE : View.GONE);
            holder.titleTextViews.get(i).setText(weixinView ? bodyStaticsItem.get(i).getTitle() : "");
            holder.contentTextViews.get(i).setText(weixinView ? bodyStaticsItem.get(i).getContent() : "");
        }
        holder.siteNameTextView.setText(item.getStaticsSiteName());
        // The tag carries the bound entry to the shared click listener, so the listener never
        // needs the adapter position.
        holder.detailImageView.setTag(item);
        holder.detailImageView.setOnClickListener(onClickListener);
    }

    /**
     * One listener for every row: it starts BigDataStaticsActivity from the constructor's context,
     * with the entry's site id as data, its statics type as title and subLevel set to true.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            IBigDataStatics staticsItem = (IBigDataStatics) v.getTag();
            Intent intent = new Intent(context, BigDataStaticsActivity.class);
            intent.putExtra("data", staticsItem.getStaticsSiteId());
            intent.putExtra("title", staticsItem.getStaticsType());
            intent.putExtra("subLevel", true);
            context.startActivity(intent);
        }
    };

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView siteNameTextView;
        private ImageView detailImageView;
        private List<TextView> titleTextViews = new ArrayList<>();
        private List<TextView> contentTextViews = new ArrayList<>();

        /**
         * Both layouts are read with the same ids, so each must hold all ten views for binding to
         * work; the four title and content slots are filled by list index.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            siteNameTextView = itemView.findViewById(R.id.big_data_statics_body_list_item_layout_title_tv);
            detailImageView = itemView.findViewById(R.id.big_data_statics_body_list_item_layout_detail_im);
            titleTextViews.add(itemView.findViewById(R.id.big_data_statics_body_list_item_layout_1_tv));
            titleTextViews.add(itemView.findViewById(R.id.big_data_statics_body_list_item_layout_2_tv));
            titleTextViews.add(itemView.findViewById(R.id.big_data_statics_body_list_item_layout_3_tv));
            titleTextViews.add(itemView.findViewById(R.id.big_data_statics_body_list_item_layout_4_tv));
            contentTextViews.add(itemView.findViewById(R.id.big_data_statics_body_list_item_layout_1_content_tv));
            contentTextViews.add(itemView.findViewById(R.id.big_data_statics_body_list_item_layout_2_content_tv));
            contentTextViews.add(itemView.findViewById(R.id.big_data_statics_body_list_item_layout_3_content_tv));
            contentTextViews.add(itemView.findViewById(R.id.big_data_statics_body_list_item_layout_4_content_tv));
        }

    }

}
