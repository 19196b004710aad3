/*
 * Shows the user's department ranking screen. On creation it registers a pull-to-refresh callback
 * and sends an initial request, and both call the presenter's getUserDeptRank with the base page
 * value and 15 rows. onGetDepartmentRank fills a total-points panel and a current-year panel, then
 * hands the rank list to the inner adapter. onError writes a failure text into every summary
 * field. Two tab views switch between the panels by swapping text colours, backgrounds and
 * visibility. The adapter marks the first three rows with medal images and later rows with their
 * numeric rank.
 */
package com.example.sunng.mzxf.ui.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultDepartmentRank;
import com.example.sunng.mzxf.model.ResultDepartmentRankListItem;
import com.example.sunng.mzxf.presenter.DepartmentRankPresenter;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.view.DepartmentRankView;

import java.util.ArrayList;
import java.util.List;

public class DepartmentRankActivity extends BaseListActivity<DepartmentRankPresenter> implements DepartmentRankView, View.OnClickListener {

    /**
     * Row count sent with both the initial and the refresh request. Load-more is switched off, so
     * the list holds only what one request returns.
     */
    private final static int RANK_LIST_ROWS = 15;

    private TextView mPacesetterNumbTextView;
    private TextView mTotalIntegralTabTextView;
    private TextView mYearIntegralTabTextView;
    private ViewGroup mTotalIntegralViewGroup;
    private ViewGroup mYearIntegralViewGroup;
    private TextView mTotalIntegralTextView;
    private TextView mCityRankTextView;
    private TextView mGroupRankTextView;
    private TextView mYearIntegralTextView;
    private TextView mYearCityRankTextView;
    private TextView mYearGroupTextView;

    @NonNull
    @Override
    protected DepartmentRankPresenter buildPresenter() {
        return new DepartmentRankPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_rank_layout);

        initNavigationBar("部门排名");
        // A pull repeats the same request as the initial load. Both result callbacks call
        // setEnableRefresh(true), so refresh stays available after success or failure.
        initRefreshView(layout -> ((DepartmentRankPresenter) presenter).getUserDeptRank(getHttpSecret(), page, RANK_LIST_ROWS));
        // Only refresh is offered, and the adapter's refresh replaces its list rather than
        // appending, so fetching further pages would not add rows.
        setEnableLoadMore(false);

        mTotalIntegralTabTextView = findViewById(R.id.activity_department_rank_layout_total_integral_tab_tv);
        mYearIntegralTabTextView = findViewById(R.id.activity_department_rank_layout_year_integral_tab_tv);
        // Panel groups for the two tabs. onClick only toggles their visibility; both panels' text
        // views are filled on every result, whichever panel is showing.
        mTotalIntegralViewGroup = findViewById(R.id.fragment_department_rank_first_page_layout_rank_layout);
        mYearIntegralViewGroup = findViewById(R.id.fragment_department_rank_second_page_layout_rank_layout);
        mTotalIntegralTextView = findViewById(R.id.activity_department_rank_layout_total_integral_tv);
        mCityRankTextView = findViewById(R.id.activity_department_rank_layout_city_rank_tv);
        mGroupRankTextView = findViewById(R.id.activity_department_rank_layout_group_rank_tv);
        mYearIntegralTextView = findViewById(R.id.activity_department_rank_layout_year_integral_tv);
        mYearCityRankTextView = findViewById(R.id.activity_department_rank_layout_year_city_rank_tv);
        mYearGroupTextView = findViewById(R.id.activity_department_rank_layout_year_group_rank_tv);
        mPacesetterNumbTextView = findViewById(R.id.fragment_department_rank_second_page_layout_pacesetter_numb_tv);

        RecyclerView departmentRankRecyclerView = findViewById(R.id.fragment_department_rank_layout_pacesetter_rv);

        mTotalIntegralTabTextView.setOnClickListener(this);
        mYearIntegralTabTextView.setOnClickListener(this);

        // The adapter starts with an empty list, so the list area stays empty until the first
        // onGetDepartmentRank.
        initRecyclerView(departmentRankRecyclerView, new DepartmentRankAdapter(), true, 0);

        // The skeleton covers the refresh layout until onGetDepartmentRank or onError calls hideLoading.
        showLoading((ViewGroup) findViewById(R.id.refreshLayout), R.layout.activity_department_rank_skeleton_layout);

        // Initial load. From here the screen waits for onGetDepartmentRank or onError.
        presenter.getUserDeptRank(getHttpSecret(), page, RANK_LIST_ROWS);
    }

    /**
     * Ends the loading and refresh state so the user can pull again, then writes the failure text
     * into all seven summary fields. The adapter is not touched, so any rows from an earlier
     * success remain.
     */
    @Override
    public void onError(String errorCode, String errorMsg) {
        hideLoading();
        stopRefresh();
        setEnableRefresh(true);

        mYearIntegralTextView.setText("获取失败");
        mCityRankTextView.setText("获取失败");
        mYearCityRankTextView.setText("获取失败");
        mYearGroupTextView.setText("获取失败");
        mGroupRankTextView.setText("获取失败");
        mTotalIntegralTextView.setText("获取失败");
        mPacesetterNumbTextView.setText("获取失败");
    }

    /**
     * Only the two tab views register this listener, so any id other than the total tab is treated
     * as the year tab. The chosen tab gets the main colour on a transparent background, and the
     * other tab gets white text on its drawable. The matching panel is then shown. INVISIBLE keeps
     * the hidden panel's space in the layout, unlike GONE.
     */
    @Override
    public void onClick(View v) {
        boolean isClickTotalIntegral = v.getId() == R.id.activity_department_rank_layout_total_integral_tab_tv;

        if (isClickTotalIntegral) {
            mTotalIntegralTabTextView.setTextColor(ContextCompat.getColor(this, R.color.mainColor));
            mYearIntegralTabTextView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            mTotalIntegralTabTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            mYearIntegralTabTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.background_department_rank_tab_right_selected));
            mTotalIntegralViewGroup.setVisibility(View.VISIBLE);
            mYearIntegralViewGroup.setVisibility(View.INVISIBLE);
        } else {
            mTotalIntegralTabTextView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            mYearIntegralTabTextView.setTextColor(ContextCompat.getColor(this, R.color.mainColor));
            mTotalIntegralTabTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.background_department_rank_tab_left_selected));
            mYearIntegralTabTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            mTotalIntegralViewGroup.setVisibility(View.INVISIBLE);
            mYearIntegralViewGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the skeleton and the refresh spinner, then copies the response strings into the
     * views. City rank and department rank appear in both panels, while total and current-year
     * points each go to their own panel. Finally the list is replaced wholesale through the
     * adapter.
     */
    @Override
    public void onGetDepartmentRank(ResultDepartmentRank rank) {
        hideLoading();
        stopRefresh();
        setEnableRefresh(true);

        String totalJf = rank.getTotalJf();
        String curYearJf = rank.getCurYearJf();
        String cityRank = rank.getCityRank();
        String deptRank = rank.getDeptRank();
        // This value is shown in the pacesetter count view.
        String detptNum = rank.getDetptNum();

        mYearIntegralTextView.setText(curYearJf);
        mCityRankTextView.setText(cityRank);
        mYearCityRankTextView.setText(cityRank);
        mYearGroupTextView.setText(deptRank);
        mGroupRankTextView.setText(deptRank);
        mTotalIntegralTextView.setText(totalJf);
        mPacesetterNumbTextView.setText(detptNum);

        ((DepartmentRankAdapter) getRecyclerViewAdapter()).refresh(rank.getList());
    }


    /**
     * An inner rather than static class, because rows load images through Glide bound to the
     * enclosing activity.
     */
    private class DepartmentRankAdapter extends RecyclerView.Adapter<DepartmentRankAdapter.ViewHolder> {

        private List<ResultDepartmentRankListItem> dataSource = new ArrayList<>();

        /**
         * Keeps the caller's list object itself as the backing list and redraws every row. A null
         * list would make getItemCount throw.
         */
        public void refresh(List<ResultDepartmentRankListItem> dataSource) {
            this.dataSource = dataSource;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_department_rank_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Position indexes dataSource directly, so the list order decides which rows get
            // medals.
            ResultDepartmentRankListItem data = dataSource.get(position);

            // 名字
            holder.nameTextView.setText(data.getUser_name());

            // 组名
            holder.siteNameTextView.setText(data.getSite_name());

            // 积分
            holder.integralTextView.setText(String.valueOf(data.getJifen()));

            // 头像
            Glide.with(DepartmentRankActivity.this).load(data.getPhoto())
                    .placeholder(R.mipmap.icon_touxiang_dongtai)
                    .error(R.mipmap.icon_touxiang_dongtai)
                    .into(holder.usePhotoImageView);

            // 排名小图标
            holder.rankImageView.setVisibility(position < 3 ? View.VISIBLE : View.GONE);
            // The medal image and the rank text swap visibility as a pair. Positions 0 to 2 show
            // the image and hide the text, and from 3 on it is the reverse. Both are set on every
            // bind because holders are recycled across positions.
            holder.rankTextView.setVisibility(position < 3 ? View.GONE : View.VISIBLE);

            // Positions 0, 1 and 2 load the first, second and third medal. For example, position 5
            // shows the text of data.getRank(), so the number comes from the item, not from
            // position + 1.
            switch (position) {
                case 0:
                    Glide.with(DepartmentRankActivity.this).load(R.mipmap.icon_rank_first)
                            .into(holder.rankImageView);
                    break;
                case 1:
                    Glide.with(DepartmentRankActivity.this).load(R.mipmap.icon_rank_second)
                            .into(holder.rankImageView);
                    break;
                case 2:
                    Glide.with(DepartmentRankActivity.this).load(R.mipmap.icon_rank_third)
                            .into(holder.rankImageView);
                    break;
                default:
                    holder.rankTextView.setText(String.valueOf(data.getRank()));
            }
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        /**
         * Holds the six child views, looked up once per inflated row.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            ImageView rankImageView;
            ImageView usePhotoImageView;
            TextView nameTextView;
            TextView siteNameTextView;
            TextView integralTextView;
            TextView rankTextView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                rankImageView = itemView.findViewById(R.id.activity_department_rank_list_item_layout_rank_im);
                usePhotoImageView = itemView.findViewById(R.id.activity_department_rank_list_item_layout_user_photo_im);
                nameTextView = itemView.findViewById(R.id.activity_department_rank_list_item_layout_name_tv);
                siteNameTextView = itemView.findViewById(R.id.activity_department_rank_list_item_layout_site_name_tv);
                integralTextView = itemView.findViewById(R.id.activity_department_rank_list_item_layout_integral_tv);
                rankTextView = itemView.findViewById(R.id.activity_department_rank_list_item_layout_rank_tv);
            }
        }
    }
}
