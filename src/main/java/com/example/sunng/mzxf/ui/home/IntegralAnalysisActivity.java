/*
 * Lists people ranked by their integral score for one site and one year. onCreate reads the site
 * id and a statistics object from the intent, sets the year label to the current year and loads
 * the ranking for that year. Picking another year in a lazily built year-only picker rewrites the
 * label and reloads. The presenter answers through onGetIntegralAnalysis, which swaps in the new
 * list, or onGetAnalysisError, which switches the page to its error state. Most other callbacks of
 * BigDataAnalysisView have empty bodies here.
 */
package com.example.sunng.mzxf.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultActivityAnalysis;
import com.example.sunng.mzxf.model.ResultIntegralAnalysis;
import com.example.sunng.mzxf.model.ResultPMAnalysis;
import com.example.sunng.mzxf.model.ResultPMSDAnalysis;
import com.example.sunng.mzxf.model.ResultSAAnalysis;
import com.example.sunng.mzxf.model.local.IBigDataStatics;
import com.example.sunng.mzxf.model.local.PartyMembersAnalysisData;
import com.example.sunng.mzxf.presenter.BigDataAnalysisPresenter;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.view.BigDataAnalysisView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IntegralAnalysisActivity extends BaseListActivity<BigDataAnalysisPresenter> implements BigDataAnalysisView {

    /**
     * Read from the intent with 0 as its default and sent unchanged with every ranking request.
     */
    private long mSiteId;
    private TextView mYearTextView;
    private TimePickerView mYearPickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_analysis_layout);
        // A missing "siteId" extra leaves this at 0, and requests still go out with that value.
        mSiteId = getIntent().getLongExtra("siteId", 0);
        IBigDataStatics statics = getIntent().getParcelableExtra("data");
        initNavigationBar("个人排名");
        // The retry action sets page status 0 and then requests the ranking again for the year now
        // shown.
        initPageStatusLayout(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPageStatus(0);
                getAnalysis();
            }
        });
        TextView siteNameTextView = findViewById(R.id.activity_integral_analysis_layout_site_name_tv);
        mYearTextView = findViewById(R.id.activity_integral_analysis_layout_analysis_tv);
        RecyclerView statisRecyclerView = findViewById(R.id.activity_integral_analysis_layout_body_statics_rv);
        // The year label is both what the user sees and the only store of the chosen year, because
        // getAnalysis parses it back into an int.
        mYearTextView.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        mYearTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearPicker();
            }
        });
        // The adapter is registered before the early return below, so the list exists even when no
        // data is ever loaded.
        initRecyclerView(statisRecyclerView, new DepartmentRankAdapter(), true, 0);
        // Without the "data" parcelable, the site name stays unset and no request is made until
        // the user retries or picks a year.
        if(statics == null) return;
        siteNameTextView.setText(statics.getStaticsSiteName());
        getAnalysis();
    }

    private void getAnalysis(){
        // The label only ever holds four-digit text set in this class, from Calendar or from the
        // picker's "yyyy" format, so parseInt gets a plain year. For example, "2023" becomes 2023.
        int year = Integer.parseInt(mYearTextView.getText().toString());
        presenter.getIntegralAnalysis(getHttpSecret(), year, mSiteId);
    }

    private void showYearPicker() {
        // The picker is built on first use and reused after that, so later taps keep the settings
        // chosen here and only call show.
        if (mYearPickerView == null){
            // Only the first column of the type array is enabled, so the picker offers years
            // alone. It is cyclic, and tapping outside does not dismiss it.
            mYearPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    try {
                        // Any exception while formatting or starting the request hides the dialog
                        // opened on the next line, so it cannot stay on screen.
                        mYearTextView.setText(DateUtils.format(date, "yyyy"));
                        showProgressDialog();
                        getAnalysis();
                    }catch (Exception e){
                        hideProgressDialog();
                    }
                }
            }).setType(new boolean[]{true,false,false,false,false,false})
                    .setCancelText("取消")
                    .setSubmitText("确认")
                    .setContentTextSize(18)
                    .setTitleSize(20)
                    .setTitleText("")
                    .setOutSideCancelable(false)
                    .isCyclic(true)
                    .setTitleColor(Color.BLACK)
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLUE)
                    .setTitleBgColor(Color.WHITE)
                    .setBgColor(Color.WHITE)
                    .setLabel("年","月","日","时","分","秒")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build();
        }
        mYearPickerView.show();
    }

    @Override
    protected BigDataAnalysisPresenter buildPresenter() {
        return new BigDataAnalysisPresenter(this);
    }

    @Override
    public void onGetPartyMembersAnalysis(List<ResultPMAnalysis> data) {

    }

    @Override
    public void onGetPartyMembersAnalysis(PartyMembersAnalysisData data, long siteId) {

    }

    @Override
    public void onGetPartyMembersShipDuesAnalysis(List<ResultPMSDAnalysis> data, int totalPage, boolean isLastPage) {

    }

    @Override
    public void onGetSiteActivationAnalysis(List<ResultSAAnalysis> data, boolean isLastPage) {

    }

    @Override
    public void onGetActivityAnalysis(List<ResultActivityAnalysis> data, boolean isLastPage) {

    }

    @Override
    public void onGetIntegralAnalysis(List<ResultIntegralAnalysis> data) {
        // The dialog was opened only by a year change, while status 2 shows the list. Both are set
        // on every successful answer, including the first load.
        hideProgressDialog();
        setPageStatus(2);
        ((DepartmentRankAdapter)getRecyclerViewAdapter()).refresh(data);
    }

    @Override
    public void onError(String error, String errorCode) {

    }

    @Override
    public void onGetAnalysisError(String error, String errorCode, boolean isLastPage) {
        // The error path calls hideLoading rather than hideProgressDialog and then sets status 1.
        hideLoading();
        setPageStatus(1);
    }

    private class DepartmentRankAdapter extends RecyclerView.Adapter<DepartmentRankAdapter.ViewHolder> {

        private List<ResultIntegralAnalysis> dataSource = new ArrayList<>();

        /**
         * The adapter keeps the caller's list reference rather than a copy and redraws every row.
         */
        public void refresh(List<ResultIntegralAnalysis> data){
            this.dataSource = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public DepartmentRankAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DepartmentRankAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_department_rank_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DepartmentRankAdapter.ViewHolder holder, int position) {
            ResultIntegralAnalysis data = dataSource.get(position);
            holder.nameTextView.setText(data.getName());
            holder.siteNameTextView.setText(data.getSiteName());
            // The score shown is getPev, turned into text with String.valueOf.
            holder.integralTextView.setText(String.valueOf(data.getPev()));
            // The same avatar is used while loading and when the photo fails, so an empty or
            // broken URL still shows a picture.
            Glide.with(IntegralAnalysisActivity.this).load(data.getPhoto()).placeholder(R.mipmap.icon_touxiang_dongtai)
                    .error(R.mipmap.icon_touxiang_dongtai).into(holder.usePhotoImageView);
            // Both views get their visibility set on every bind, because recycled holders can move
            // between medal rows and numbered rows.
            holder.rankImageView.setVisibility(position < 3 ? View.VISIBLE : View.GONE);
            holder.rankTextView.setVisibility(position < 3 ? View.GONE : View.VISIBLE);
            // Positions 0 to 2 load a medal image. Every later position writes its 1-based rank
            // instead, so position 3 shows "4".
            switch (position){
                case 0:
                    Glide.with(IntegralAnalysisActivity.this).load(R.mipmap.icon_rank_first).into(holder.rankImageView);
                    break;
                case 1:
                    Glide.with(IntegralAnalysisActivity.this).load(R.mipmap.icon_rank_second).into(holder.rankImageView);
                    break;
                case 2:
                    Glide.with(IntegralAnalysisActivity.this).load(R.mipmap.icon_rank_third).into(holder.rankImageView);
                    break;
                default:
                    holder.rankTextView.setText(String.valueOf(position + 1));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            ImageView usePhotoImageView, rankImageView;
            TextView nameTextView, siteNameTextView, integralTextView, rankTextView;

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
