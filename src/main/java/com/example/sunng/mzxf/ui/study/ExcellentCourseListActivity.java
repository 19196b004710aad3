/*
 * Lists the courses under one entry chosen in ExcellentCourseFragment, whose id arrives as the int
 * extra "data", and pages through them with ExcellentCourseListPresenter. The first request in
 * onCreate uses the inherited page value. Pull-to-refresh asks for page 1 and load-more asks for
 * the page after it, all with the same id and page size. onGetExcellentCourseList updates the
 * inherited refresh state and lets the adapter replace or append by page index. Tapping a row
 * opens CourseDetailActivity for that course.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultExcellentCourseList;
import com.example.sunng.mzxf.model.local.CourseDetail;
import com.example.sunng.mzxf.presenter.ExcellentCourseListPresenter;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.view.ExcellentCourseListView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExcellentCourseListActivity extends BaseListActivity<ExcellentCourseListPresenter> implements ExcellentCourseListView {

    @Override
    protected ExcellentCourseListPresenter buildPresenter() {
        return new ExcellentCourseListPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excellent_course_list_layout);
        initNavigationBar("精品课程");
        RecyclerView recyclerView = findViewById(R.id.activity_excellent_course_rv);
        ExcellentCourseAdapter adapter = new ExcellentCourseAdapter();
        initRecyclerView(recyclerView, adapter,
                true, 12);
        // Defaults to 0 when the extra is missing. The local is effectively final, which lets the
        // listeners below capture it.
        int intentData = getIntent().getIntExtra("data", 0);
        initRefreshView(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh asks for page 1, which makes the adapter replace its list.
                presenter.getExcellentCourseList(getHttpSecret(), intentData, 1, rows);
            }
        });
        initLoadMoreView(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last one shown; after page 2 this requests page 3,
                // whose items the adapter appends.
                presenter.getExcellentCourseList(getHttpSecret(), intentData, page + 1, rows);
            }
        });
        // First request, made before any user gesture, using the inherited page value.
        presenter.getExcellentCourseList(getHttpSecret(), intentData, page, rows);
    }

    @Override
    public void onGetExcellentCourseList(List<ResultExcellentCourseList> excellentCourseList, Integer totalPages, Integer totalNumber, Integer pageSize, Integer pageIndex) {
        // pageIndex and totalPages drive the inherited load-more state. pageIndex is then unboxed
        // for refresh, so the presenter must report a non-null page index.
        setRefreshLoadView(pageIndex, totalPages, false);
        ((ExcellentCourseAdapter)getRecyclerViewAdapter()).refresh(excellentCourseList, pageIndex);
    }

    @Override
    public void onError(String msg, String pageName) {
        // Zero page values with the error flag. The list is left untouched.
        setRefreshLoadView(0, 0, true);
    }

    /**
     * One listener serves every row. It reads the course from the row's tag.
     */
    private class ExcellentCourseAdapter extends RecyclerView.Adapter<ExcellentCourseAdapter.ViewHolder> {

        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultExcellentCourseList tag = (ResultExcellentCourseList) v.getTag();
                Intent intent = new Intent(ExcellentCourseListActivity.this, CourseDetailActivity.class);
                // Every course opens with the same label, type 2 and no study record. The
                // course-ware list, by contrast, passes the row's record.
                intent.putExtra("data", new CourseDetail("精品课程", tag.getId(), 2, null));
                startActivity(intent);
            }
        };

        private class ViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            ImageView statusImageView;
            TextView titleTextView;
            TextView timeTextView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.activity_excellent_course_list_sub_item_layout_im);
                statusImageView = itemView.findViewById(R.id.activity_excellent_course_list_sub_item_layout_status_im);
                titleTextView = itemView.findViewById(R.id.activity_excellent_course_list_sub_item_layout_title_tv);
                timeTextView = itemView.findViewById(R.id.activity_excellent_course_list_sub_item_layout_time_tv);
            }
        }

        private List<ResultExcellentCourseList> dataSource = new ArrayList<>();

        /**
         * Page 1 makes the adapter take the given list object. Any other page is appended to the
         * current list, so a later page arriving first is added to the initial empty list. The
         * whole list is redrawn each time.
         */
        public void refresh(List<ResultExcellentCourseList> list, int page) {
            if (page == 1) {
                dataSource = list;
            } else {
                dataSource.addAll(list);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(MyApplication.getInstance())
                    .inflate(R.layout.activity_excellent_course_list_sub_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ResultExcellentCourseList course = dataSource.get(position);
            // Only the exact literal "已学习" shows icon_jingpin_yiwancheng. A null status or any
            // other value shows icon_jingpin_dengdaixuexi.
            String status = course.getStatu();
            holder.titleTextView.setText(course.getTitle());
            holder.timeTextView.setText(course.getCreateTime());
            // A 20-pixel corner radius is cut into the cover image as a bitmap transform.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
            Glide.with(ExcellentCourseListActivity.this)
                    .load(course.getImg())
                    .apply(options)
                    .into(holder.imageView);
            if ("已学习".equals(status)) {
                Glide.with(ExcellentCourseListActivity.this)
                        .load(R.mipmap.icon_jingpin_yiwancheng)
                        .into(holder.statusImageView);
            } else {
                Glide.with(ExcellentCourseListActivity.this)
                        .load(R.mipmap.icon_jingpin_dengdaixuexi)
                        .into(holder.statusImageView);
            }
            // The tag carries the whole course to the shared listener, which uses only its id.
            holder.itemView.setTag(course);
            holder.itemView.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }
    }
}
