/*
 * Shows the detail statistics for one category, chosen by the "title" extra (a StaticsType label),
 * for the site id in the "data" extra. onCreate sets up the header and body lists and, for each
 * category, the label and visibility of the analysis button, then calls getStatics. getStatics
 * sends the presenter request that matches the title. onGetStatics fills the site name and both
 * adapters, then wires the analysis button. For publish ranking the button opens a year picker,
 * and the chosen year is written back into the button text and parsed from there for the next
 * request. Other categories open an analysis screen with the received statistics.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.local.IBigDataStatics;
import com.example.sunng.mzxf.presenter.PartyMembersStaticsPresenter;
import com.example.sunng.mzxf.ui.adapter.BigDataStaticsBodyAdapter;
import com.example.sunng.mzxf.ui.adapter.BigDataStaticsHeaderAdapter;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.view.PartyMembersStaticsView;

import java.util.Calendar;
import java.util.Date;

public class BigDataStaticsActivity extends BaseListActivity<PartyMembersStaticsPresenter> implements PartyMembersStaticsView {
    private TextView mSiteNameTextView;
    private TextView mAnalysisTextView;
    private BigDataStaticsBodyAdapter mBigDataStaticsBodyAdapter;
    private BigDataStaticsHeaderAdapter mBigDataStaticsHeaderAdapter;
    /**
     * Read from the "data" extra, defaulting to 0, and passed to each presenter request and to the
     * year-picker reload.
     */
    private long mSiteId;
    /**
     * Built on the first showYearPicker call and reused after that, so the picker keeps its setup
     * between openings.
     */
    private TimePickerView mYearPickerView;


    @Override
    protected PartyMembersStaticsPresenter buildPresenter() {
        return new PartyMembersStaticsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_data_statics_layout);
        String title = getIntent().getStringExtra("title");
        mSiteId = getIntent().getLongExtra("data", 0);
        mSiteNameTextView = findViewById(R.id.activity_big_data_statics_layout_site_name_tv);
        mAnalysisTextView = findViewById(R.id.activity_big_data_statics_layout_analysis_tv);

        TextView yearTextView = findViewById(R.id.activity_big_data_statics_layout_year_tv);
        TextView titleTextView = findViewById(R.id.activity_big_data_statics_layout_title_tv);
        RecyclerView headerRecyclerVIew = findViewById(R.id.activity_big_data_statics_layout_header_statics_rv);
        RecyclerView bodyRecyclerView = findViewById(R.id.activity_big_data_statics_layout_body_statics_rv);
        // The year label always shows the current calendar year, but only the dues branch below
        // makes it visible.
        yearTextView.setText(Calendar.getInstance().get(Calendar.YEAR)+ "");
        mBigDataStaticsHeaderAdapter = new BigDataStaticsHeaderAdapter();
        initRecyclerView(headerRecyclerVIew, mBigDataStaticsHeaderAdapter, false, 0);
        mBigDataStaticsBodyAdapter = new BigDataStaticsBodyAdapter(this);
        initRecyclerView(bodyRecyclerView, mBigDataStaticsBodyAdapter, false, 0);
        // With no title the method returns before the retry handler, the navigation bar and the
        // request are set up, so the lists stay empty.
        if (title == null) {
            return;
        }
        // The separate title view is visible only for the publish ranking category.
        titleTextView.setVisibility(StaticsType.PUBLISH_MESSAGE_STATICS.toString().equals(title)? View.VISIBLE: View.GONE);
        if (StaticsType.PUBLISH_MESSAGE_STATICS.toString().equals(title)) {
            // setCompoundDrawables uses the drawable's existing bounds, so setBounds must be
            // called first or the arrow icon will not show at its size.
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_jiantouxia_baise);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // getPublishMessageStatics parses this text as an int, so for this category it must
            // stay digits only. The current year is the starting value.
            mAnalysisTextView.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
            mAnalysisTextView.setCompoundDrawables(null, null, drawable, null);
            yearTextView.setVisibility(View.GONE);
        } else if (StaticsType.PARTY_MEMBERSHIP_DUES_STATICS.toString().equals(title)){
            mAnalysisTextView.setText("分 析");
            yearTextView.setVisibility(View.VISIBLE);
        } else if (StaticsType.SITE_INTEGRAL_STATICS.toString().equals(title)){
            // onGetStatics compares the statistics' analysis type with this same literal to open
            // the integral analysis screen.
            mAnalysisTextView.setText("个人排名");
            yearTextView.setVisibility(View.GONE);
        } else {
            mAnalysisTextView.setText("分 析");
            yearTextView.setVisibility(View.GONE);
        }
        // The retry handler sets status 0 and repeats the same request for the same title and
        // site.
        initPageStatusLayout(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPageStatus(0);
                getStatics(title, mSiteId);
            }
        });
        initNavigationBar(title);
        getStatics(title, mSiteId);
    }

    @Override
    public void onError(String msg, String code) {
        hideLoading();
        setPageStatus(1);
    }

    /**
     * A title that matches no StaticsType label sends no request, and the page stays in its
     * current status.
     */
    private void getStatics(String title, Long staticsId) {
        if (StaticsType.PARTY_MEMBERS_STATICS.toString().equals(title)) {
            presenter.getPartyMembersStatics(getHttpSecret(), staticsId);
        } else if (StaticsType.SITE_ACTIVATION_STATICS.toString().equals(title)) {
            presenter.getSiteActivation(getHttpSecret(), staticsId);
        } else if (StaticsType.PARTY_MEMBERSHIP_DUES_STATICS.toString().equals(title)) {
            presenter.getPartyMemberShipDuesStatics(getHttpSecret(), staticsId);
        } else if (StaticsType.SITE_INTEGRAL_STATICS.toString().equals(title)) {
            // Integral statistics are always requested for the current calendar year, unlike
            // publish ranking, whose year comes from the button text.
            int dateTime = Calendar.getInstance().get(Calendar.YEAR);
            presenter.getSiteIntegralStatics(getHttpSecret(), staticsId, dateTime);
        } else if (StaticsType.SITE_ACTIVITY_STATICS.toString().equals(title)) {
            presenter.getActivityStatics(getHttpSecret(), staticsId);
        } else if (StaticsType.PUBLISH_MESSAGE_STATICS.toString().equals(title)) {
            getPublishMessageStatics(staticsId);
        }
    }

    @Override
    public void onGetStatics(IBigDataStatics bigDataStatics) {
        // This also closes the progress dialog that the year picker opens before it reloads.
        hideProgressDialog();
        setPageStatus(2);
        // A null or empty site name is shown as an empty string.
        String siteName = TextUtils.isEmpty(bigDataStatics.getStaticsSiteName()) ? "" : bigDataStatics.getStaticsSiteName();
        mSiteNameTextView.setText(siteName);
        mBigDataStaticsHeaderAdapter.refresh(bigDataStatics.getStatics());
        mBigDataStaticsBodyAdapter.refresh(bigDataStatics.getBodyStatics());

        // The listener is set on each response so it uses the latest statistics object. Before the
        // first response the button has no listener.
        mAnalysisTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch uses the analysis type carried by the received statistics, not the
                // title extra used in onCreate.
                if (StaticsType.PUBLISH_MESSAGE_STATICS.toString().equals(bigDataStatics.getAnalysisType())) {
                    showYearPicker();
                } else if ("个人排名".equals(bigDataStatics.getAnalysisType())){
                    // The "subLevel" extra chooses the site id to pass on. BigDataFragment does
                    // not set it, so from there it is false and siteId 0 is sent.
                    boolean isSubsuper = getIntent().getBooleanExtra("subLevel", false);

                    Intent intent = new Intent(BigDataStaticsActivity.this, IntegralAnalysisActivity.class);
                    intent.putExtra("data", bigDataStatics);
                    intent.putExtra("siteId", isSubsuper ? mSiteId: 0);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(BigDataStaticsActivity.this, BigDataAnalysisActivity.class);
                    intent.putExtra("data", bigDataStatics);
                    startActivity(intent);
                }
            }
        });
    }

    private void getPublishMessageStatics(long staticsId) {
        // The year is read back from the analysis button text, which onCreate or the year picker
        // has set.
        int dateTime = Integer.parseInt(mAnalysisTextView.getText().toString());
        presenter.getPublishMessageStatics(getHttpSecret(), staticsId, dateTime);
    }

    private void showYearPicker() {
        if (mYearPickerView == null) {
            // Only the year column is enabled. On confirm, the chosen year is formatted as "yyyy"
            // into the button text and the publish statistics are requested again.
            mYearPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    try {
                        showProgressDialog();
                        mAnalysisTextView.setText(DateUtils.format(date, "yyyy"));
                        getPublishMessageStatics(mSiteId);
                    } catch (Exception e) {
                        // If formatting or starting the request throws, onGetStatics will not come
                        // to hide the dialog, so it is hidden here.
                        hideProgressDialog();
                    }
                }
            }).setType(new boolean[]{true, false, false, false, false, false})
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
                    .setTitleBgColor(0xFFFFFFFF)
                    .setBgColor(0xFFFFFFFF)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .isDialog(false) .build();
        }
        mYearPickerView.show();
    }
    /**
     * toString returns the Chinese label. That label is what BigDataFragment sends as "title",
     * what this activity compares against, and what it passes to initNavigationBar, so every
     * comparison here depends on these strings.
     */
    public enum StaticsType {
        PARTY_MEMBERS_STATICS("党员统计"),                   //党员统计;
        PARTY_MEMBERSHIP_DUES_STATICS("党费统计"),                //党费统计;
        SITE_ACTIVATION_STATICS("活跃度"),                         //党委活跃度;
        SITE_INTEGRAL_STATICS("积分统计"),                         //积分统计
        SITE_ACTIVITY_STATICS("活动统计"),                        //活动统计;
        PUBLISH_MESSAGE_STATICS("发布信息排名");                   //信息发布排名;
        private String value;
        StaticsType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
