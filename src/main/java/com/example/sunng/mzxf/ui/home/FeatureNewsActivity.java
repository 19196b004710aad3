/*
 * Lists the enabled topics ("启用") page by page and opens the screen that each tapped topic's
 * detail code selects. onCreate wires pull-to-refresh to page 1, load-more to the next page, and
 * an initial request for the current page, all through the presenter's getZt. The presenter
 * answers through onGetZtList or onError. The adapter replaces its data when an answer is for page
 * 1 and appends otherwise, so rows follow the order in which answers arrive.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultZhuanTi;
import com.example.sunng.mzxf.model.ResultZhuanTiGroup;
import com.example.sunng.mzxf.presenter.FeatureNewsPresenter;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.ui.education.PartyHistoryEducationActivity;
import com.example.sunng.mzxf.ui.snapshot.SnapshotActivity;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.FeatureNewsView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题新闻
 */
public class FeatureNewsActivity extends BaseListActivity<FeatureNewsPresenter> implements FeatureNewsView {
    //region 常量定义
    public static final String STATE_GET_ZT = "启用";//获取专题选中状态
    //endregion

    //region presenter
    @Override
    protected FeatureNewsPresenter buildPresenter() {
        return new FeatureNewsPresenter(this);
    }
    //endregion

    //region 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_feature_news_layout);
        this.initNavigationBar("专题");

        RecyclerView mRecyclerView = this.findViewById(R.id.fragment_feature_news_layout_rv);
        this.initRecyclerView(mRecyclerView, new FragmentFeatureNewsAdapter(), true, 12);
        this.initRefreshView(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always asks for page 1 with the current page size, which makes the
                // adapter drop the rows already shown.
                FeatureNewsActivity.this.presenter.getZt(FeatureNewsActivity.this.getHttpSecret(), FeatureNewsActivity.STATE_GET_ZT, 1, FeatureNewsActivity.this.rows);
            }
        });
        this.initLoadMoreView(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for one past the page field held by the base class. This file
                // never changes that field directly.
                FeatureNewsActivity.this.presenter.getZt(FeatureNewsActivity.this.getHttpSecret(), 
                    FeatureNewsActivity.STATE_GET_ZT, FeatureNewsActivity.this.page + 1, FeatureNewsActivity.this.rows);
            }
        });

        presenter.getZt(this.getHttpSecret(), STATE_GET_ZT, this.page, this.rows);
        // The skeleton layout covers the list until onGetZtList or onError calls hideLoading.
        this.showLoading(mRecyclerView, R.layout.fragment_feature_news_list_item_skeleton_layout);
    }
    //endregion

    //region presenter callback
    @Override
    public void onGetZtList(List<ResultZhuanTi> lists, Integer total, Integer count, Integer rows, final Integer page) {
        this.hideLoading();
        // stopRefresh receives the activity's page field, while stopLoadMore receives the page and
        // total from this answer.
        this.stopRefresh(this.page);
        this.setEnableRefresh(true);
        this.stopLoadMore(page, total);
        ((FragmentFeatureNewsAdapter) this.getRecyclerViewAdapter()).refresh(lists, page);
    }

    @Override
    public void onGetZtGroup(List<ResultZhuanTiGroup> data, Integer total, Integer count, Integer rows, final Integer page) {

    }

    @Override
    public void onError(@NonNull String errorCode, String message) {
        // Ends any running refresh or load-more, shows the message as a toast, and enables both
        // gestures again so the user can retry.
        this.hideLoading();
        this.stopRefresh();
        this.stopLoadMore();
        ToastUtils.showToast(this, message);
        this.setEnableRefresh(true);
        this.setEnableLoadMore(true);
    }
    //endregion

    //region RecyclerViewAdapter
    private class FragmentFeatureNewsAdapter extends RecyclerView.Adapter<FragmentFeatureNewsAdapter.ViewHolder> {
        //region 数据声明
        private List<ResultZhuanTi> dataSource;
        //endregion

        //region 构造器
        public FragmentFeatureNewsAdapter() {
            // Starts empty, so getItemCount is 0 until the first answer.
            this.dataSource = new ArrayList<>();
        }
        //endregion

        //region 刷新
        protected void refresh(List<ResultZhuanTi> data, int page) {

            // For page 1 the passed list itself becomes the data source rather than a copy, so
            // later pages are appended into that same list object. For example, page 1 with 10
            // items followed by page 2 with 10 items gives 20 rows.
            if (page == 1) {
                this.dataSource = data;
            } else {
                this.dataSource.addAll(data);
            }
            // The whole list is redrawn whether rows were replaced or appended.
            this.notifyDataSetChanged();
        }
        //endregion
        @NonNull
        @Override
        public FragmentFeatureNewsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the application context and the parent's layout params, without
            // attaching to the parent.
            return new FragmentFeatureNewsAdapter.ViewHolder(LayoutInflater.from(MyApplication.getInstance()).
                    inflate(R.layout.fragment_feature_news_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FragmentFeatureNewsAdapter.ViewHolder holder, int position) {
            ResultZhuanTi item = this.dataSource.get(position);
            holder.titleTextView.setText(item.getName());
            holder.dateTextView.setText("最新更新：" + item.getCreateTime());
            Glide.with(FeatureNewsActivity.this).load(item.getBackground()).into(holder.previewImageView);
            // The item is stored as the row's tag so the single shared click listener below can
            // recover it without knowing the position.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(this.onClickListener);
        }

        @Override
        public int getItemCount() {
            return this.dataSource.size();
        }

        //region 点击事件
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detail codes "dsxx", "ssp" and "ztxx" open fixed screens without passing the
                // item. Any other code, null included, falls through to the secondType check.
                final ResultZhuanTi item = (ResultZhuanTi)v.getTag();
                if ("dsxx".equals(item.getDetail())) {
                    Intent intent = new Intent(v.getContext(), PartyHistoryEducationActivity.class);
                    FeatureNewsActivity.this.startActivity(intent);
                } else if("ssp".equals(item.getDetail())){
                    Intent intent = new Intent(v.getContext(), SnapshotActivity.class);
                    FeatureNewsActivity.this.startActivity(intent);
                }else if("ztxx".equals(item.getDetail())){
                    Intent intent = new Intent(v.getContext(), SpecialStudyPagerActivity.class);
                    FeatureNewsActivity.this.startActivity(intent);
                } else {
                    // Only a secondType of exactly "是" opens the grouped second-level page. Both
                    // branches pass the item under "data", which FeatureNewsSecondActivity reads
                    // back as a Parcelable.
                    if("是".equals(item.getSecondType())){
                        Intent intent = new Intent(v.getContext(), FeatureNewsSecondActivity.class);
                        intent.putExtra("data", item);
                        FeatureNewsActivity.this.startActivity(intent);
                    }else {
                        Intent intent = new Intent(v.getContext(), NewsListActivity.class);
                        intent.putExtra("data", item);
                        FeatureNewsActivity.this.startActivity(intent);
                    }

                }
            }
        };
        //endregion

        //region viewHolder
        //region view 声明
        protected class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView previewImageView;
            private TextView titleTextView;
            private TextView dateTextView;

            public ViewHolder(View view) {
                super(view);
                // The row's views are looked up once here so binding does not search the layout
                // again.
                this.previewImageView = view.findViewById(R.id.fragment_feature_news_layout_preview_im);
                this.titleTextView = view.findViewById(R.id.fragment_feature_news_layout_name_tv);
                this.dateTextView = view.findViewById(R.id.fragment_feature_news_layout_date_tv);
            }
        }
        //endregion
        //endregion
    }
    //endregion
}
