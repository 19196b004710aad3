/*
 * Shows a list of news items, choosing one of three row layouts for each item depending on whether
 * it has an image and a video. refresh replaces the whole list for page 1 and appends for any
 * other page, then redraws every row. Each bound row stores its item as the view tag. A single
 * shared click listener reads that tag and opens NewsHtmlActivity with the item as the "data"
 * extra. One ViewHolder class serves all three layouts, so each layout is looked up by the same
 * three view ids.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultYaoWen;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表适配器
 */
public class NewsRecyclerViewAdapter extends RecyclerView.Adapter<NewsRecyclerViewAdapter.ViewHolder> {

    /**
     * Row types returned by getItemViewType and matched in onCreateViewHolder; any value other
     * than these falls back to the normal layout.
     */
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_WITH_OUT_IMAGE = 1;
    private static final int VIEW_TYPE_WITH_VIDEO = 2;

    private Context mContext;
    private List<ResultYaoWen> mDataSource = new ArrayList<>();
    /**
     * This listener is shared by all rows. It depends on the tag set in onBindViewHolder and
     * launches from the adapter's own context.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ResultYaoWen resultYaoWen = (ResultYaoWen)v.getTag();
            Intent intent = new Intent(v.getContext(), NewsHtmlActivity.class);
            intent.putExtra("data", resultYaoWen);
            mContext.startActivity(intent);
        }
    };

    public NewsRecyclerViewAdapter(Context context){
        this.mContext = context;
    }

    /**
     * For page 1 the adapter keeps the caller's list object itself. Any other page value appends
     * into whatever list is current. For example, 10 items on page 1 and then 10 on page 2 give 20
     * rows, and a page-1 call resets the count.
     */
    public void refresh(List<ResultYaoWen> newsList, int page){
        if(page == 1){
            this.mDataSource = newsList;
        }else {
            this.mDataSource.addAll(newsList);
        }
        // The whole list is redrawn, whether items were replaced or appended.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return mDataSource.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        ResultYaoWen resultYaoWen = mDataSource.get(position);
        // The order of these checks matters. An item with no image gets the text-only row even if
        // it has a video, so the video layout is used only when both an image and a video are
        // present.
        if(TextUtils.isEmpty(resultYaoWen.getImg())){
            return VIEW_TYPE_WITH_OUT_IMAGE;
        }else if(TextUtils.isEmpty(resultYaoWen.getVideo())){
            return VIEW_TYPE_NORMAL;
        }else {
            return VIEW_TYPE_WITH_VIDEO;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_WITH_OUT_IMAGE){
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_recommend_news_list_without_image_item_layout,
                    parent, false));
        }else if(viewType == VIEW_TYPE_WITH_VIDEO){
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_recommend_news_list_with_video_item_layout,
                    parent, false));
        }else {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_recommend_news_list_item_layout,
                    parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ResultYaoWen resultYaoWen = mDataSource.get(position);
        String titleText = resultYaoWen.getTitle();
        // A null source gives just the publish time. Otherwise the footer becomes "转载：" plus the
        // source, three spaces and the time; for example, source S and time T give "转载：S   T". An
        // empty but non-null source still gets the prefix.
        String footerText = resultYaoWen.getSource() == null ? resultYaoWen.getPublishTime() :
                "转载：" + resultYaoWen.getSource() + "   " + resultYaoWen.getPublishTime();
        // The load runs for every row. The placeholder drawable is shown when the image fails to
        // load.
        Glide.with(mContext).load(resultYaoWen.getImg()).error(R.drawable.icon_news_place_holder).into(holder.imageView);
        holder.titleTextView.setText(titleText);
        holder.footerTextView.setText(footerText);
        // onClickListener reads this tag back to find which item was tapped.
        holder.itemView.setTag(resultYaoWen);
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, which refresh would store if it were given null for page 1.
        return null == mDataSource ? 0 : mDataSource.size();
    }

    /**
     * Every row layout must use these same ids, because one holder class binds all three view
     * types.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        TextView titleTextView;
        TextView footerTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fragment_recommend_news_list_item_layout_iv);
            titleTextView = itemView.findViewById(R.id.fragment_recommend_news_list_item_layout_title_tv);
            footerTextView = itemView.findViewById(R.id.fragment_recommend_news_list_item_layout_footer_tv);
        }
    }
}
