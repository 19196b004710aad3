/*
 * Builds the study-centre home screen: a header with the user's name, photo, study-time totals and
 * score, a three-item menu grid, three short course lists and a strip of featured courses. On
 * first creation and on each pull-to-refresh, it builds three request objects that each ask for
 * three items and hands them to StudyPresenter. The presenter reports back through
 * onGetStudyPageData or onError. onCreateView must run before those callbacks, because it creates
 * the views, adapters and skeleton screens they fill and hide. The nested adapters and the more
 * buttons turn taps into launches of list and detail activities.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ethanhua.skeleton.SkeletonScreen;
import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultExcellentCourse;
import com.example.sunng.mzxf.model.ResultMyStudyScore;
import com.example.sunng.mzxf.model.ResultStudyCourse;
import com.example.sunng.mzxf.model.ResultStudyStatics;
import com.example.sunng.mzxf.model.local.CourseDetail;
import com.example.sunng.mzxf.model.local.HomeMenu;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.model.local.RequestGetOtherCourse;
import com.example.sunng.mzxf.model.local.RequestRequiredCourse;
import com.example.sunng.mzxf.model.local.StudyPageData;
import com.example.sunng.mzxf.presenter.StudyPresenter;
import com.example.sunng.mzxf.ui.base.BaseListFragment;
import com.example.sunng.mzxf.view.StudyView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习中心默认页
 */
public class StudyFragment extends BaseListFragment<StudyPresenter> implements StudyView, View.OnClickListener {

    /**
     * State value sent only with the required-course requests built in this class.
     */
    private static final String BXK_STATE_TYPE = "全部";

    /**
     * Course-type strings put into the outgoing requests; the adapters and the more buttons use
     * the numeric types on CourseWareActivity instead.
     */
    public static final String BXK_TYPE = "必修课";
    public static final String XXK_TYPE = "选修课";
    public static final String WKJ_TYPE = "微课件";

    /**
     * Supplies the presenter that the inherited presenter field holds; this fragment is passed in
     * as the StudyView that receives its results.
     */
    @Override
    protected StudyPresenter buildPresenter() {
        return new StudyPresenter(this);
    }

    /**
     * Header statistics, assigned in onCreateView and filled in onGetStudyPageData from the
     * all-time and current-month counts.
     */
    private TextView mTotalStudyTimeTextView;
    private TextView mCurrentMonthStudyTimeTextView;

    //我的积分
    private TextView mIntegralTextView;

    //头像
    private ImageView mPhotoImageView;

    /**
     * 必修课
     */
    private StudyCourseAdapter mRequiredCourseAdapter;
    /**
     * Placeholder shown over the required-course list from onCreateView until data arrives; each
     * of the four lists has its own adapter and skeleton pair.
     */
    private SkeletonScreen mRequiredCourseSkeletonScreen;

    /**
     * 选修课
     */
    private StudyCourseAdapter mElectiveCourseAdapter;
    private SkeletonScreen mElectiveCourseSkeletonScreen;

    /**
     * 微课件
     */
    private StudyCourseAdapter mPartyLectureAdapter;
    private SkeletonScreen mPartyLectureSkeletonScreen;

    /**
     * 精品课
     */
    private ExcellentAdapter mExcellentAdapter;
    private SkeletonScreen mExcellentSkeletonScreen;

    /**
     * Adapter for the featured-course strip; it shows at most the first three courses and opens
     * the featured course list for the tapped course's id.
     */
    private class ExcellentAdapter extends RecyclerView.Adapter<ExcellentAdapter.ViewHolder> {
        private List<ResultExcellentCourse> dataSource = new ArrayList<>();

        public ExcellentAdapter() {
        }

        /**
         * Stores the given list reference instead of copying it, so null must not be passed;
         * onGetStudyPageData substitutes an empty list for that case.
         */
        public void refresh(List<ResultExcellentCourse> dataSource) {
            this.dataSource = dataSource;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.fragment_study_home_excellent_course_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ResultExcellentCourse course = dataSource.get(position);
            // Rounded-corner transform with a radius of 15 pixels, applied only to the large
            // right-hand image and not to the logo.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15));
            /**
             * 右侧图片
             */
            Glide.with(StudyFragment.this).load(course.getImg()).apply(options).into(holder.imageView);
            /**
             * logo
             */
            Glide.with(StudyFragment.this).load(course.getLogoImg()).into(holder.titleTImageView);
            // The id is stored as the tag and cast back to Integer in onClickListener, so getId
            // must yield an int or Integer.
            holder.itemView.setTag(course.getId());
            holder.itemView.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            // Caps the strip at three rows: 5 courses give 3, 2 courses give 2, and an empty list
            // gives 0.
            return dataSource.size() <= 3 ? dataSource.size() : 3;
        }

        /**
         * One listener serves every row, because the course id travels on each row's tag rather
         * than in the listener.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = (Integer) v.getTag();
                Intent intent = new Intent(getContext(), ExcellentCourseListActivity.class);
                intent.putExtra("data", id);
                startActivity(intent);
            }
        };


        private class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            ImageView titleTImageView;
            public ViewHolder(View itemView) {
                super(itemView);

                imageView = itemView.findViewById(R.id.fragment_study_home_excellent_course_list_item_layout_right_im);
                titleTImageView = itemView.findViewById(R.id.fragment_study_home_excellent_course_list_item_layout_title_tv);
            }
        }
    }

    /**
     * Plain factory with no arguments; the fragment reads nothing from a bundle.
     */
    public static StudyFragment newInstance() {
        return new StudyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_study_layout, container, false);
        // Pull-to-refresh always reloads page 1 with three items per list, whatever page value the
        // first load used.
        initRefreshView(rootView, new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                HttpSecret httpSecret = getHttpSecret();
                RequestRequiredCourse requiredCourse = new RequestRequiredCourse(BXK_TYPE, BXK_STATE_TYPE, null,1, 3);

                RequestGetOtherCourse electiveCourse = new RequestGetOtherCourse(XXK_TYPE, null, 1, 3);
                RequestGetOtherCourse partyLecture = new RequestGetOtherCourse(WKJ_TYPE, null, 1, 3);

                presenter.getStudyPageData(httpSecret, requiredCourse, electiveCourse, partyLecture);
            }
        });
        // The screen shows fixed-size previews, so loading more is switched off and only
        // pull-to-refresh remains.
        setEnableLoadMore(false);

        TextView userNameTextView = rootView.findViewById(R.id.fragment_wish_wall_layout_user_name_tv);
        mPhotoImageView = rootView.findViewById(R.id.fragment_wish_wall_layout_user_photo_im);

        //menus
        RecyclerView menusRecyclerView = rootView.findViewById(R.id.fragment_study_layout_menu_rv);

        RecyclerView requiredCourseRecyclerView = rootView.findViewById(R.id.fragment_study_layout_required_course_rv);
        RecyclerView electiveCourseRecyclerView = rootView.findViewById(R.id.fragment_study_layout_elective_course_rv);
        RecyclerView partyLectureRecyclerView = rootView.findViewById(R.id.fragment_study_layout_party_lecture_rv);
        RecyclerView jingpinRecyclerView = rootView.findViewById(R.id.fragment_study_layout_jingpin_course_rv);

        mCurrentMonthStudyTimeTextView = rootView.findViewById(R.id.fragment_study_layout_current_month_study_time_tv);
        mTotalStudyTimeTextView = rootView.findViewById(R.id.fragment_study_layout_total_study_time_tv);
        mIntegralTextView = rootView.findViewById(R.id.fragment_study_layout_integral_tv);

        ImageView requireCourseMoreImageView = rootView.findViewById(R.id.fragment_study_layout_required_course_more_im);
        ImageView electiveCourseMoreImageView = rootView.findViewById(R.id.fragment_study_layout_elective_course_more_im);
        ImageView partyCourseMoreImageView = rootView.findViewById(R.id.fragment_study_layout_party_course_more_im);
        ImageView jingpinCourseMoreImageView= rootView.findViewById(R.id.fragment_study_layout_jingpin_course_more_im);

        /**
         * 菜单栏
         */
        initMenus(menusRecyclerView);

        // Each course adapter carries a numeric type from CourseWareActivity, which its click
        // listener maps to the course-type label sent to the detail screen.
        mRequiredCourseAdapter = new StudyCourseAdapter(CourseWareActivity.BXK_TYPE);
        mElectiveCourseAdapter = new StudyCourseAdapter(CourseWareActivity.XXK_TYPE);
        mPartyLectureAdapter = new StudyCourseAdapter(CourseWareActivity.WKJ_TYPE);
        mExcellentAdapter = new ExcellentAdapter();
        initRecyclerView(requiredCourseRecyclerView, mRequiredCourseAdapter, true);
        initRecyclerView(electiveCourseRecyclerView, mElectiveCourseAdapter, true);
        initRecyclerView(partyLectureRecyclerView, mPartyLectureAdapter, true);
        initRecyclerView(jingpinRecyclerView, mExcellentAdapter, true);




        /**
         * set up event listener
         */
        requireCourseMoreImageView.setOnClickListener(this);
        electiveCourseMoreImageView.setOnClickListener(this);
        jingpinCourseMoreImageView.setOnClickListener(this);
        partyCourseMoreImageView.setOnClickListener(this);

        // Name and photo come from the stored HttpSecret; the photo shows the default avatar while
        // loading, on error and when the URL is null.
        HttpSecret httpSecret = getHttpSecret();

        userNameTextView.setText(httpSecret.getName());
        Glide.with(this).load(httpSecret.getPhoto()).placeholder(R.mipmap.icon_touxiang).error(R.mipmap.icon_touxiang).fallback(R.mipmap.icon_touxiang).into(mPhotoImageView);


        // Skeletons are created after the adapters are attached, and each shows three placeholder
        // rows until hideLoading runs in onGetStudyPageData; onError leaves them in place.
        mRequiredCourseSkeletonScreen = showLoading(requiredCourseRecyclerView, R.layout.activity_course_list_item_skeleton_layout, 3, mRequiredCourseAdapter);
        mElectiveCourseSkeletonScreen = showLoading(electiveCourseRecyclerView, R.layout.activity_course_list_item_skeleton_layout, 3, mElectiveCourseAdapter);
        mPartyLectureSkeletonScreen = showLoading(partyLectureRecyclerView, R.layout.activity_course_list_item_skeleton_layout, 3, mPartyLectureAdapter);
        mExcellentSkeletonScreen = showLoading(jingpinRecyclerView, R.layout.fragment_study_home_excellent_course_list_item_skeleton_layout, 3, mExcellentAdapter);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HttpSecret httpSecret = getHttpSecret();
        // The first load uses the inherited page value instead of a fixed 1; each list still asks
        // for three items.
        RequestRequiredCourse requiredCourse = new RequestRequiredCourse(BXK_TYPE, BXK_STATE_TYPE, null,page, 3);

        RequestGetOtherCourse electiveCourse = new RequestGetOtherCourse(XXK_TYPE, null, page, 3);
        RequestGetOtherCourse partyLecture = new RequestGetOtherCourse(WKJ_TYPE, null, page, 3);

        presenter.getStudyPageData(httpSecret, requiredCourse, electiveCourse, partyLecture);
    }


    @Override
    public void onResume() {
        super.onResume();

        HttpSecret httpSecret = getHttpSecret();

        // Reloads the avatar on every resume, so a photo stored in HttpSecret since the last load
        // is shown.
        Glide.with(this).load(httpSecret.getPhoto()).placeholder(R.mipmap.icon_touxiang).error(R.mipmap.icon_touxiang).fallback(R.mipmap.icon_touxiang).into(mPhotoImageView);
    }

    private void initMenus(RecyclerView recyclerView) {
        // Three-column grid; with the three entries from buildMenus this is one row. Nested
        // scrolling is off so the grid moves with the page rather than scrolling on its own.
        recyclerView.setLayoutManager(new GridLayoutManager(MyApplication.getInstance(), 3));
        MenusRecycleAdapter adapter = new MenusRecycleAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        adapter.refresh(buildMenus());
    }

    /**
     * Order matters: MenusRecycleAdapter.onClick picks the activity by position, so the market,
     * courseware and teacher entries must stay at indexes 0, 1 and 2.
     */
    private ArrayList<HomeMenu> buildMenus() {
        ArrayList<HomeMenu> menus = new ArrayList<HomeMenu>();
        /**
         * 学习超市
         */
        menus.add(new HomeMenu("学习超市", R.mipmap.icon_xxcs));
        /**
         * 学习课件
         */
        menus.add(new HomeMenu("学习课件", R.mipmap.icon_xxkj));
        /**
         * 培训师资
         */
        menus.add(new HomeMenu("培训师资", R.mipmap.icon_pxsz));
        return menus;
    }

    /**
     * Re-enables pull-to-refresh and ends the spinner so the user can retry; lists and skeletons
     * are left as they were.
     */
    @Override
    public void onError(String errorCode, String errorMessage) {
        /**
         * 打开下拉刷新
         */
        setEnableRefresh(true);
        stopRefresh();
    }

    @Override
    public void onGetStudyPageData(StudyPageData studyPageData) {
        ResultStudyStatics studyStatics = studyPageData.getStudyStatics();
        // Each part of the page data may be null; a missing statistics or score block leaves the
        // earlier text on screen.
        if (studyStatics != null) {
            mTotalStudyTimeTextView.setText(String.valueOf(studyStatics.getAllNum()));
            mCurrentMonthStudyTimeTextView.setText(String.valueOf(studyStatics.getNowMonthNum()));
        }

        /**
         * 我的积分赋值
         */
        ResultMyStudyScore studyScore = studyPageData.getMyStudyScore();
        if(studyScore!=null) {
            mIntegralTextView.setText(String.valueOf(studyScore.getTotalScore()));
        }

        // Null course lists become empty lists, because refresh keeps the reference and
        // getItemCount calls size on it. Each skeleton is hidden right after its adapter is
        // filled.
        mRequiredCourseAdapter.refresh(studyPageData.getRequiredCourse() == null ? new ArrayList<>() : studyPageData.getRequiredCourse());
        hideLoading(mRequiredCourseSkeletonScreen);
        mElectiveCourseAdapter.refresh(studyPageData.getChooseCourse() == null ? new ArrayList<>() : studyPageData.getChooseCourse());
        hideLoading(mElectiveCourseSkeletonScreen);
        mPartyLectureAdapter.refresh(studyPageData.getPartyCourse() == null ? new ArrayList<>() : studyPageData.getPartyCourse());
        hideLoading(mPartyLectureSkeletonScreen);

        mExcellentAdapter.refresh(studyPageData.getExcellentCourse() == null ? new ArrayList<>() : studyPageData.getExcellentCourse());
        hideLoading(mExcellentSkeletonScreen);

        // Called with fixed arguments, since this screen has a single unpaged view.
        setRefreshLoadView(1, 1, false);
    }

    /**
     * Left empty; this screen uses only the combined page data.
     */
    @Override
    public void onGetCourseBxk(List<ResultStudyCourse> data, Integer page, Integer pageSize, Integer totalPage, Integer total, Integer status, boolean enableLoadMore) {

    }

    @Override
    public void onClick(View view) {
        // The intent is built before the switch, so an unknown id still starts CourseWareActivity
        // with no data extra. Each known button passes its CourseWareActivity type; for example,
        // the featured button passes EXCELLENT_TYPE.
        Intent intent = new Intent(view.getContext(), CourseWareActivity.class);
        switch (view.getId())
        {
            case R.id.fragment_study_layout_required_course_more_im:
                intent.putExtra("data", CourseWareActivity.BXK_TYPE);
                break;

            case R.id.fragment_study_layout_elective_course_more_im:
                intent.putExtra("data", CourseWareActivity.XXK_TYPE);
                break;
            case R.id.fragment_study_layout_party_course_more_im:
                intent.putExtra("data", CourseWareActivity.WKJ_TYPE);
                break;
            case R.id.fragment_study_layout_jingpin_course_more_im:
                intent.putExtra("data", CourseWareActivity.EXCELLENT_TYPE);
                break;
            default:
                break;
        }
        startActivity(intent);

    }

    /**
     * Adapter shared by the three course previews; the type fixed at construction decides which
     * course-type label the detail screen receives.
     */
    private class StudyCourseAdapter extends RecyclerView.Adapter<StudyCourseAdapter.ViewHolder> {

        private int type;
        private List<ResultStudyCourse> dataSource = new ArrayList<>();

        public StudyCourseAdapter(int type) {
            this.type = type;
        }

        public void refresh(List<ResultStudyCourse> dataSource) {
            this.dataSource = dataSource;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.fragment_study_course_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ResultStudyCourse course = dataSource.get(position);
            holder.nameTextView.setText(course.getTitle());
            holder.itemView.setTag(course);
            holder.itemView.setOnClickListener(onClickListener);
            // Without a course record or its create time, the label prefix shows alone; otherwise
            // the time string is appended as given.
            if (course.getCourseRecord() == null) {
                holder.statusTextView.setText("上次学习时间：");
                return;
            }
            String createTime = course.getCourseRecord().getCreateTime();
            if (createTime == null) {
                holder.statusTextView.setText("上次学习时间：");
                return;
            }
            holder.statusTextView.setText("上次学习时间：" + createTime);


        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            TextView nameTextView;
            TextView statusTextView;

            public ViewHolder(View itemView) {
                super(itemView);

                nameTextView = itemView.findViewById(R.id.fragment_study_course_list_item_layout_name_tv);
                statusTextView = itemView.findViewById(R.id.fragment_study_course_list_item_layout_status_tv);
            }
        }

        /**
         * Reads the whole course from the row tag. The detail starts with the label 必修课 and a 0
         * argument, and the adapter type then overrides the label: an adapter built with WKJ_TYPE
         * sends 微党课, and a type matching none of the three keeps 必修课.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultStudyCourse course = (ResultStudyCourse) v.getTag();
                Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                CourseDetail courseDetail = new CourseDetail("必修课", course.getId(), 0, course.getCourseRecord());
                if (type == CourseWareActivity.BXK_TYPE.intValue()) {
                    courseDetail.setType("必修课");
                } else if (type == CourseWareActivity.XXK_TYPE.intValue()) {
                    courseDetail.setType("选修课");
                } else if (type == CourseWareActivity.WKJ_TYPE.intValue()) {
                    courseDetail.setType("微党课");
                }
                intent.putExtra("data", courseDetail);
                startActivity(intent);
            }
        };
    }

    /**
     * Menu grid adapter that is also its own click listener; rows are tagged with their position.
     */
    private class MenusRecycleAdapter extends RecyclerView.Adapter<MenusRecycleAdapter.ViewHolder> implements View.OnClickListener {

        private ArrayList<HomeMenu> dataSource = new ArrayList<HomeMenu>();

        public void refresh(ArrayList<HomeMenu> dataSource) {
            this.dataSource = dataSource;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.fragment_study_menus_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            HomeMenu menu = dataSource.get(position);
            holder.textView.setText(menu.getTitle());
            Glide.with(StudyFragment.this).load(menu.getImage()).into(holder.imageView);
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        @Override
        public void onClick(View v) {
            // Maps the tag index to a screen: 0 opens the study market, 1 the courseware list with
            // no type extra, 2 the teacher list and 3 the training course list.
            Integer index = (Integer) v.getTag();
            if (index == 0) {
                Intent intent = new Intent(getContext(), StudyMarketActivity.class);
                startActivity(intent);
            } else if (index == 1) {
                Intent intent = new Intent(getContext(), CourseWareActivity.class);
                startActivity(intent);
            } else if (index == 2) {
                Intent intent = new Intent(getContext(), TraineTeachersActivity.class);
                startActivity(intent);
            } else if (index == 3) {
                Intent intent = new Intent(getContext(), TrainingCourseActivity.class);
                startActivity(intent);
            }
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private TextView textView;
            private ImageView imageView;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.fragment_study_menus_list_item_layout_tv);
                imageView = itemView.findViewById(R.id.fragment_study_menus_list_item_layout_iv);
            }
        }
    }
}
