/*
 * Shows a paged list of items fetched from GroupWorkPresenter with the fixed list type 1, and
 * opens CourseDetailActivity for a tapped row. Pull-to-refresh asks for page 1 and load-more asks
 * for the page after the current one. Both results arrive in onGetGroupWord, which updates the
 * paging state and hands the rows to GroupWorkAdapter. The first fetch happens in
 * onActivityCreated and only when the secret's isLaw flag is 1. The adapter owns the row list that
 * binding, counting and clicks all read.
 */
package com.example.sunng.mzxf.ui.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultGroupWork;
import com.example.sunng.mzxf.model.local.CourseDetail;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.presenter.GroupWorkPresenter;
import com.example.sunng.mzxf.ui.base.BaseListFragment;
import com.example.sunng.mzxf.view.GroupWorkView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GroupWorkFragment extends BaseListFragment<GroupWorkPresenter> implements GroupWorkView {
    /**
     * List type sent with every getZgList call made from this screen.
     */
    private static final Integer ZG_LIST_TYPE = 1;
    private RecyclerView mRecyclerView;
    @Override
    protected GroupWorkPresenter buildPresenter() {
        return new GroupWorkPresenter(this);
    }


    public static GroupWorkFragment newInstance() {
        return new GroupWorkFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_work_layout, container, false);
        mRecyclerView = view.findViewById(R.id.fragment_group_work_layout_rv);
        // The adapter made here is read back through getRecyclerViewAdapter() in onGetGroupWord,
        // and the cast there relies on it being a GroupWorkAdapter.
        initRecyclerView(mRecyclerView, new GroupWorkAdapter(), true);
        initRefreshView(view, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, which makes the adapter replace its list
                // instead of appending to it.
                presenter.getZgList(getHttpSecret(), ZG_LIST_TYPE, 1, rows);
            }
        });
        initLoadMoreView(view, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page after the current one: with page at 2 this asks for 3, and
                // since 3 is not 1 the adapter appends those rows.
                presenter.getZgList(getHttpSecret(), ZG_LIST_TYPE, page + 1, rows);
            }
        });
        // Placeholder skeleton rows, rows of them, cover the list until hideLoading runs after a
        // result arrives.
        showLoading(mRecyclerView, R.layout.activity_news_list_item_skeleton_news_layout, rows, true);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HttpSecret httpSecret = getHttpSecret();
        // Only an isLaw value of 1 sends the first request; any other value swaps in the
        // disabled-state skeleton and nothing is fetched here.
        if (httpSecret.getIsLaw() == 1) {
            presenter.getZgList(httpSecret, ZG_LIST_TYPE, page, rows);
        } else {
            showLoading(mRecyclerView, R.layout.activity_group_work_disable_skeleton_layout, rows, false);
        }
    }

    @Override
    public void onError(String apiName, String jsonString) {
        // Ends the refresh or load state with zero page and total and a true flag, where the
        // success path passes false; the rows already shown stay as they are.
        setRefreshLoadView(0, 0, true);
    }

    @Override
    public void onGetGroupWord(List<ResultGroupWork> list, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex) {
        // The paging state is updated before the rows. The adapter uses the page index
        // (pageIndex) to choose between replacing and appending.
        setRefreshLoadView(pageIndex, totalPage, false);
        ((GroupWorkAdapter)getRecyclerViewAdapter()).refresh(list, pageIndex);
        // Removes the skeleton put up in onCreateView.
        hideLoading();
    }

    public class GroupWorkAdapter extends RecyclerView.Adapter<GroupWorkAdapter.ViewHolder> {
        private List<ResultGroupWork> dataSource = new ArrayList<>();
        /**
         * One listener serves every row; it reads the model from the view tag set in
         * onBindViewHolder, so a click opens whatever item is currently bound to that view.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultGroupWork result = (ResultGroupWork) v.getTag();
                Intent intent = new Intent(v.getContext(), CourseDetailActivity.class);
                // The detail screen gets a fixed label, the tapped item's id and the value 1, sent
                // under the data extra.
                CourseDetail courseDetail = new CourseDetail("组工业务", result.getId(), 1, null);
                intent.putExtra("data", courseDetail);
                startActivity(intent);
            }
        };

        /**
         * Page 1 replaces the list with the one given; any other page appends to it, then
         * everything is redrawn. For example, pageIndex 1 with 10 rows and then pageIndex 2 with
         * 10 rows takes getItemCount from 10 to 20.
         */
        public void refresh(List<ResultGroupWork> data, int page) {
            if (page == 1) {
                dataSource = data;
            } else {
                dataSource.addAll(data);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against parent only for its layout params and not attached, because
            // RecyclerView attaches the holder's view itself.
            return new ViewHolder(LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.fragment_group_work_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ResultGroupWork model = dataSource.get(position);
            holder.titleTextView.setText(model.getTitle());
            holder.timeTextView.setText(model.getCreateTime());
            // Binding Glide to the fragment ties the image request to the fragment's lifecycle.
            Glide.with(GroupWorkFragment.this).load(model.getImg()).into (holder.imageView);
            holder.itemView.setTag(model);
            holder.itemView.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        /**
         * Looks up the title, time and image views once when the holder is created, so binding
         * does no lookups.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder {
            private TextView titleTextView;
            private TextView timeTextView;
            private ImageView imageView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                titleTextView = itemView.findViewById(R.id.fragment_group_work_list_item_layout_title_tv);
                timeTextView = itemView.findViewById(R.id.fragment_group_work_list_item_layout_time_tv);
                imageView = itemView.findViewById(R.id.fragment_group_work_list_item_layout_im);
            }
        }
    }
}
