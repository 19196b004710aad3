/*
 * Shows one paged list of courses whose kind is fixed by an int argument given to newInstance,
 * asking StudyPresenter for pages and drawing them through a private adapter. requestGetCourse
 * maps that kind to one of three presenter calls, and results come back through onGetCourseBxk or
 * onError, which update the refresh and load-more state inherited from BaseListFragment.
 * Pull-to-refresh asks for page 1, load-more asks for the page after the current one, and each
 * onResume re-requests everything loaded so far in a single call. Tapping a row opens
 * CourseDetailActivity with a CourseDetail built from that row's course.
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
import com.bumptech.glide.RequestBuilder;
import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultStudyCourse;
import com.example.sunng.mzxf.model.local.CourseDetail;
import com.example.sunng.mzxf.model.local.StudyPageData;
import com.example.sunng.mzxf.presenter.StudyPresenter;
import com.example.sunng.mzxf.ui.base.BaseListFragment;
import com.example.sunng.mzxf.view.StudyView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CourseWareListFragment extends BaseListFragment<StudyPresenter> implements StudyView {

    /**
     * Bundle key under which newInstance stores the course kind; onCreateView and requestGetCourse
     * read it back under the same key.
     */
    private static final String PARAM_KEY = "course_type";
    /**
     * Passed unchanged as the state argument of getCourseBxk, so the BXK list is always requested
     * with this one fixed value.
     */
    private static final String BXK_STATE_TYPE = "全部";

    public CourseWareListFragment() {
        // Required empty public constructor
    }

    /**
     * The course kind travels in the arguments Bundle, which is where requestGetCourse looks for
     * it. putInt unboxes the Integer, so a null courseType throws NullPointerException.
     */
    public static CourseWareListFragment newInstance(Integer courseType) {
        CourseWareListFragment fragment = new CourseWareListFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_KEY, courseType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_course_ware_list_layout, container, false);
        initRefreshView(view, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from the first page, so both the page index and the page
                // number passed along are 1.
                requestGetCourse(1, rows, 1);
            }
        });
        initLoadMoreView(view, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is the inherited count of pages already shown, so this asks for the next
                // one with the usual page size; after two pages it requests page 3.
                requestGetCourse(page + 1, rows, page + 1);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.fragment_course_ware_list_layout_rv);
        // Without arguments the adapter kind defaults to 1, while with arguments but no key it
        // becomes 0. In either case requestGetCourse sends nothing for kind 0 or for missing
        // arguments.
        int type = 1;
        if (getArguments() != null) {
            type = getArguments().getInt(PARAM_KEY, 0);
        }
        CourseWareListAdapter adapter = new CourseWareListAdapter(type);
        // Stable ids come from each course's id in getItemId, so ids must be unique within the
        // list for RecyclerView to track rows correctly.
        adapter.setHasStableIds(true);
        initRecyclerView(recyclerView, adapter, true);
        // Skeleton rows, as many as rows, stay visible until onGetCourseBxk calls hideLoading.
        showLoading(recyclerView, R.layout.activity_course_list_item_skeleton_layout, rows, true);
        return view;
    }

    @Override
    protected StudyPresenter buildPresenter() {
        return new StudyPresenter(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads everything already paged in as one first page. With page 3 and rows 10, this
        // asks for page 1 holding 30 items and passes 3 as the page number, so the number of
        // loaded items is kept.
        requestGetCourse(1, page*rows, page);
    }

    /**
     * Dispatches on the stored kind. BXK goes to getCourseBxk with its label and BXK_STATE_TYPE,
     * XXK and WKJ share getCourseOther with different labels, and SPECIAL uses getCourseSpecial.
     * Any other kind sends no request. page and rows are what is fetched, and pageNumber is passed
     * to the presenter alongside them.
     */
    private void requestGetCourse(int page, int rows, int pageNumber) {
        if (getArguments() == null) return;
        int type = getArguments().getInt(PARAM_KEY, 0);
        if (type == CourseWareActivity.BXK_TYPE) {
            presenter.getCourseBxk(getHttpSecret(), "必修课", BXK_STATE_TYPE, null, page, rows, pageNumber);
        } else if (type == CourseWareActivity.XXK_TYPE) {
            presenter.getCourseOther(getHttpSecret(), "选修课", null, page, rows, pageNumber);
        } else if (type == CourseWareActivity.WKJ_TYPE) {
            presenter.getCourseOther(getHttpSecret(), "微课件", null, page, rows, pageNumber);
        } else if (type == CourseWareActivity.SPECIAL_TYPE) {
            presenter.getCourseSpecial(getHttpSecret(), page, rows, pageNumber);
        }
    }

    @Override
    public void onGetCourseBxk(List<ResultStudyCourse> resultStudyCourseList, Integer signInType, Integer totalPages, Integer totalNumber, Integer pageSize, Integer pageIndex, boolean isRefresh) {
        // pageIndex and totalPages let the inherited helper judge whether more pages remain. false
        // marks a successful load, unlike the true passed in onError.
        setRefreshLoadView(pageIndex, totalPages, false);
        hideLoading();
        ((CourseWareListAdapter)getRecyclerViewAdapter()).refresh(resultStudyCourseList, isRefresh);
    }

    @Override
    public void onGetStudyPageData(StudyPageData studyPageData) {

    }

    @Override
    public void onError(String msg, String pageName) {
        // Reports the failure to the inherited refresh state with zero page values. The adapter's
        // list is left as it was.
        setRefreshLoadView(0, 0, true);
    }

    /**
     * Holds the loaded courses and binds each one to a row. type is the course kind and decides
     * the label written into CourseDetail on click.
     */
    private class CourseWareListAdapter extends RecyclerView.Adapter<CourseWareListAdapter.ViewHolder> {

        private List<ResultStudyCourse> dataSource;
        private int type;
        /**
         * One listener is shared by all rows. It reads the course that onBindViewHolder stored as
         * the row's tag.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultStudyCourse courseData = (ResultStudyCourse) v.getTag();
                Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                // This label is overwritten below for each known kind, so only an unknown kind
                // keeps it. The course type stays 0 unless the SPECIAL branch sets 3.
                CourseDetail courseDetail = new CourseDetail(
                        "必修课",
                        courseData.getId(),
                        0,
                        courseData.getCourseRecord()
                );
                if (type == CourseWareActivity.BXK_TYPE) {
                    courseDetail.setType("必修课");
                } else if (type == CourseWareActivity.XXK_TYPE) {
                    courseDetail.setType("选修课");
                } else if (type == CourseWareActivity.WKJ_TYPE) {
                    courseDetail.setType("微党课");
                } else if (type == CourseWareActivity.SPECIAL_TYPE) {
                    courseDetail.setType("专题学习");
                    courseDetail.setCourseType(3);
                }
                intent.putExtra("data", courseDetail);
                startActivity(intent);
            }
        };

        public CourseWareListAdapter(int type) {
            dataSource = new ArrayList<>();
            this.type = type;
        }

        @Override
        public long getItemId(int position) {
            return dataSource.get(position).getId();
        }

        /**
         * With reset, the adapter takes the given list object itself, and later appends go into
         * that list. Without reset, the items are appended to the current list. Either way the
         * whole list is redrawn. A null list is not accepted: addAll throws on it, and after a
         * reset getItemCount would throw.
         */
        public void refresh(List<ResultStudyCourse> list, boolean reset) {
            if (reset) {
                dataSource.clear();
                dataSource = list;
            } else {
                dataSource.addAll(list);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public CourseWareListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(MyApplication.getInstance())
                    .inflate(R.layout.fragment_course_ware_list_content_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CourseWareListAdapter.ViewHolder holder, int position) {
            ResultStudyCourse itemData = dataSource.get(position);
            holder.titleTextView.setText(itemData.getTitle());
            // No course record means the waiting icon is shown and the time text is cleared.
            if (itemData.getCourseRecord() == null) {
                holder.timeTextView.setText("");
                RequestBuilder builder = Glide.with(CourseWareListFragment.this)
                        .load(R.mipmap.icon_jingpin_daixue).placeholder(R.mipmap.icon_jingpin_daixue);
                builder.into(holder.statusImageView);
            } else {
                // A missing status or time becomes an empty string. An unknown status then shows
                // the same icon as having no record, and the time line shows only its prefix.
                String status = itemData.getCourseRecord().getStatus() == null ? "" : itemData.getCourseRecord().getStatus();
                String createTime = "";
                if (itemData.getCourseRecord().getCreateTime() != null) {
                    createTime = itemData.getCourseRecord().getCreateTime();
                }
                holder.timeTextView.setText("上次学习：" + createTime);
                // The status text is compared exactly, and only these two literals get their own
                // icons.
                if ("已完成".equals(status)) {
                    RequestBuilder builder = Glide.with(CourseWareListFragment.this)
                            .load(R.mipmap.icon_jingpin_wancheng);
                    builder.into(holder.statusImageView);
                } else if ("已学习".equals(status)) {
                    RequestBuilder builder = Glide.with(CourseWareListFragment.this)
                            .load(R.mipmap.icon_jingpin_jinxing);
                    builder.into(holder.statusImageView);
                } else {
                    RequestBuilder builder = Glide.with(CourseWareListFragment.this)
                            .load(R.mipmap.icon_jingpin_daixue);
                    builder.into(holder.statusImageView);
                }
            }
            // The tag carries the whole course to the shared click listener, which needs its id
            // and record.
            holder.itemView.setTag(itemData);
            holder.itemView.setOnClickListener(this.onClickListener);
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private TextView titleTextView;
            private TextView timeTextView;
            private ImageView statusImageView;
            private ImageView typeImageView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                titleTextView = itemView.findViewById(R.id.fragment_course_ware_list_content_list_item_layout_title_tv);
                timeTextView = itemView.findViewById(R.id.fragment_course_ware_list_content_list_item_layout_time_tv);
                statusImageView = itemView.findViewById(R.id.fragment_course_ware_list_content_list_item_layout_status_im);
                typeImageView = itemView.findViewById(R.id.fragment_course_ware_list_content_list_item_layout_type_im);
            }
        }
    }
}
