/*
 * Shows a grid of entries fetched in a single request from ExcellentCoursePresenter.
 * Pull-to-refresh repeats that request, and load-more is switched off. Each cell shows only the
 * entry's image, with the entry id kept as the view's tag. A tap opens ExcellentCourseListActivity
 * with that id as the int extra "data". Results arrive in onGetExcellentCourse, which replaces the
 * whole list, and failures arrive in onError.
 */
package com.example.sunng.mzxf.ui.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultExcellentCourse;
import com.example.sunng.mzxf.presenter.ExcellentCoursePresenter;
import com.example.sunng.mzxf.ui.base.BaseListFragment;
import com.example.sunng.mzxf.view.ExcellentCourseView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExcellentCourseFragment extends BaseListFragment<ExcellentCoursePresenter> implements ExcellentCourseView {

    public ExcellentCourseFragment() {
        // Required empty public constructor
    }

    /**
     * No arguments are set, because the request takes only the HTTP secret.
     */
    public static ExcellentCourseFragment newInstance() {
        ExcellentCourseFragment fragment = new ExcellentCourseFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_excellent_course_layout, container, false);
        initRefreshView(view, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh repeats the same unpaged request.
                presenter.getJpkcMenu(getHttpSecret());
            }
        });
        // The presenter returns one complete list with no page parameters, so there is nothing to
        // load more of.
        setEnableLoadMore(false);
        initGridRecyclerView(view.findViewById(R.id.fragment_excellent_course_layout_rv),
                new ExcellentCourseAdapter(), false, 2);
        return view;
    }

    @Override
    protected ExcellentCoursePresenter buildPresenter() {
        return new ExcellentCoursePresenter(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initial load. After this, new loads come only from pull-to-refresh.
        presenter.getJpkcMenu(getHttpSecret());
    }

    @Override
    public void onGetExcellentCourse(List<ResultExcellentCourse> resultExcellentCourseList) {
        // Reports page 1 of 1, so the inherited helper treats this list as the only page.
        setRefreshLoadView(1, 1, false);
        ((ExcellentCourseAdapter)getRecyclerViewAdapter()).refresh(resultExcellentCourseList);
    }

    @Override
    public void onError(String msg, String pageName) {
        // Zero page values with the error flag. The grid keeps whatever it showed before.
        setRefreshLoadView(0, 0, true);
    }

    /**
     * Binds each entry's image into a cell and routes taps to the entry's list screen.
     */
    public class ExcellentCourseAdapter extends RecyclerView.Adapter<ExcellentCourseAdapter.ViewHolder> {

        protected class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.fragment_excellent_course_list_item_layout_im);
            }
        }

        private List<ResultExcellentCourse> dataSource;
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag set in onBindViewHolder is the entry's id. It is unboxed to int here, so
                // a null id throws NullPointerException. ExcellentCourseListActivity reads it back
                // with getIntExtra.
                int itemData = (int) v.getTag();
                Intent intent = new Intent(getContext(), ExcellentCourseListActivity.class);
                intent.putExtra("data", itemData);
                startActivity(intent);
            }
        };

        public ExcellentCourseAdapter() {
            dataSource = new ArrayList<>();
        }

        /**
         * Replaces the list with the given object and redraws everything. A null list would make
         * getItemCount throw.
         */
        public void refresh(List<ResultExcellentCourse> list) {
            dataSource = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ExcellentCourseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(MyApplication.getInstance())
                    .inflate(R.layout.fragment_excellent_course_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ExcellentCourseAdapter.ViewHolder holder, int position) {
            ResultExcellentCourse resultExcellentCourse = dataSource.get(position);
            // A 15-pixel corner radius is applied as a bitmap transform, so the corners are cut
            // into the loaded image itself.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15));
            Glide.with(ExcellentCourseFragment.this)
                    .load(resultExcellentCourse.getImg())
                    .apply(options)
                    .into(holder.imageView);
            holder.itemView.setTag(resultExcellentCourse.getId());
            holder.itemView.setOnClickListener(this.onClickListener);
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        @Override
        public long getItemId(int position) {
            // Returns the position, which identifies a slot in the grid rather than a particular
            // entry.
            return position;
        }
    }

}
