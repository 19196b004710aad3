/*
 * Shows a one-screen summary of a site's statistics. onActivityCreated asks the presenter for the
 * data, and onGetBigData fills the text views, formats money and percentages, and sizes the dues
 * progress bar. The page status is set to 0 before a retry request, to 1 on error and to 2 when
 * data arrives. Six detail icons each carry a StaticsType tag. One shared listener turns that tag
 * into a "title" extra and sends it, with the site id stored from the last response, to
 * BigDataStaticsActivity.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultBigData;
import com.example.sunng.mzxf.model.ResultBigDataMeeting;
import com.example.sunng.mzxf.presenter.BigDataPresenter;
import com.example.sunng.mzxf.ui.base.BaseFragment;
import com.example.sunng.mzxf.utils.ScreenTools;
import com.example.sunng.mzxf.view.BigDataView;

import java.text.DecimalFormat;

/**
 * The presenter is built through buildPresenter and answers through the BigDataView callbacks
 * onError and onGetBigData.
 */
public class BigDataFragment extends BaseFragment<BigDataPresenter> implements BigDataView {
    private TextView mSiteNameTextView;         //组织名字
    private TextView mShouldCourseTextView;     //应修课程
    private TextView mMonthReadTextView;        //本月阅读
    private TextView mMonthCommentTextView;     //本月评论
    private TextView mInstallTextView;          //安装率
    private TextView mUseTextView;              //使用率
    private TextView mDyTextView;               //党员数
    private TextView mDbTextView;               //担保数
    private TextView mAllCashTextView;          //党费应缴金额
    private TextView mFactTextView;             //党费实缴金额
    private TextView mPercentTextView;          //党费百分比
    private TextView mFactTProgressBar;         //党费的进确率
    private TextView mJJNumTextView;            //积极分子数量
    private TextView mYBNumTextView;            //预备党员;
    private TextView mLDTextView;               //流动党员数量
    private TextView mCoursePercentTextView;    //课程完成率
    private TextView mCompleteNumTextView;      //完成人数
    private TextView mMessageNumTextView;       //消息数量
    private TextView mMeetingPublishTextView;   //会议论坛;
    private TextView mMeetingNumTextView;       //会议
    private TextView mPartyCourseNumTextView;   //党课
    private TextView mActivityNumTextView;      //活动
    /**
     * Set only in onGetBigData from the user statistics. It stays 0 when those statistics are null
     * or before the first response, and it is sent as the "data" extra to the detail screen.
     */
    private long mSiteId;

    public static BigDataFragment newInstance() {
        return new BigDataFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_big_data_layout, container, false);
        // The retry handler puts the page back in status 0 and repeats the same request that
        // onActivityCreated makes.
        initPageStatusLayout(rootView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPageStatus(0);
                presenter.siteTjData(getHttpSecret());
            }
        });

        mSiteNameTextView = rootView.findViewById(R.id.fragment_big_data_layout_site_name_tv);
        mShouldCourseTextView = rootView.findViewById(R.id.fragment_big_data_should_course_tv);
        mMonthReadTextView = rootView.findViewById(R.id.fragment_big_data_layout_month_read_num_tv);
        mMonthCommentTextView = rootView.findViewById(R.id.fragment_big_data_layout_month_comment_num_tv);
        mInstallTextView = rootView.findViewById(R.id.fragment_big_data_layout_install_num_tv);
        mUseTextView = rootView.findViewById(R.id.fragment_big_data_layout_use_num_tv);
        mDyTextView = rootView.findViewById(R.id.fragment_big_data_layout_dy_num_tv);
        mDbTextView = rootView.findViewById(R.id.fragment_big_data_layout_db_num_tv);
        mAllCashTextView = rootView.findViewById(R.id.fragment_big_data_layout_dangfeijiaona_total_tv);
        mFactTextView = rootView.findViewById(R.id.fragment_big_data_layout_dangfeijiaona_current_value_tv);
        mPercentTextView = rootView.findViewById(R.id.fragment_big_data_layout_dangfeijiaona_current_percent_tv);
        mFactTProgressBar = rootView.findViewById(R.id.fragment_big_data_layout_dangfeijiaona_current_pb);
        mJJNumTextView = rootView.findViewById(R.id.fragment_big_data_jj_num_tv);
        mYBNumTextView = rootView.findViewById(R.id.fragment_big_data_layout_yb_num_tv);
        mLDTextView = rootView.findViewById(R.id.fragment_big_data_layout_ld_tv);
        mCoursePercentTextView = rootView.findViewById(R.id.fragment_big_data_layout_course_percent_tv);
        mCompleteNumTextView = rootView.findViewById(R.id.fragment_bigi_data_layout_complete_num_tv);
        mMessageNumTextView = rootView.findViewById(R.id.fragment_big_data_layout_message_tv);
        mMeetingPublishTextView = rootView.findViewById(R.id.fragment_big_data_publish_meeting_tv);
        mMeetingNumTextView = rootView.findViewById(R.id.fragment_bigi_data_layout_meeting_num_tv);
        mPartyCourseNumTextView = rootView.findViewById(R.id.fragment_big_data_layout_party_course_tv);
        mActivityNumTextView = rootView.findViewById(R.id.fragment_big_data_layout_activity_tv);

        ImageView partyMemberIm = rootView.findViewById(R.id.fragment_big_data_layout_party_members_detail_im);        //党员统计详情;
        ImageView mSiteActivationdIm = rootView.findViewById(R.id.fragment_big_data_layout_activation_detail_im);          //党委活跃度详情;
        ImageView partyMembershipDuesIm = rootView.findViewById(R.id.fragment_big_data_layout_party_membership_dues_detail_im); //党费详情;
        ImageView siteIntegralIm = rootView.findViewById(R.id.fragment_big_data_layout_integral_detail_im);                //积分统计详情;
        ImageView activityIm = rootView.findViewById(R.id.fragment_big_data_layout_meeting_detail_im);                          //活动统计详情;
        ImageView publishIm = rootView.findViewById(R.id.fragment_big_data_layout_xiaoxipaiming_im);                     //信息发布详情;

        // The shared listener below casts each view's tag back to StaticsType, so every view given
        // that listener needs one of these tags.
        partyMemberIm.setTag(BigDataStaticsActivity.StaticsType.PARTY_MEMBERS_STATICS);
        mSiteActivationdIm.setTag(BigDataStaticsActivity.StaticsType.SITE_ACTIVATION_STATICS);
        partyMembershipDuesIm.setTag(BigDataStaticsActivity.StaticsType.PARTY_MEMBERSHIP_DUES_STATICS);
        siteIntegralIm.setTag(BigDataStaticsActivity.StaticsType.SITE_INTEGRAL_STATICS);
        activityIm.setTag(BigDataStaticsActivity.StaticsType.SITE_ACTIVITY_STATICS);
        publishIm.setTag(BigDataStaticsActivity.StaticsType.PUBLISH_MESSAGE_STATICS);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toString gives the enum's Chinese label, and BigDataStaticsActivity matches the
                // "title" extra against those same labels to choose its request.
                BigDataStaticsActivity.StaticsType title = (BigDataStaticsActivity.StaticsType) v.getTag();
                Intent intent = new Intent(getContext(), BigDataStaticsActivity.class);
                intent.putExtra("title", title.toString());
                // If an icon is tapped before the first response, the detail screen receives site
                // id 0.
                intent.putExtra("data", mSiteId);
                startActivity(intent);
            }
        };

        partyMemberIm.setOnClickListener(onClickListener);
        mSiteActivationdIm.setOnClickListener(onClickListener);
        partyMembershipDuesIm.setOnClickListener(onClickListener);
        siteIntegralIm.setOnClickListener(onClickListener);
        activityIm.setOnClickListener(onClickListener);
        publishIm.setOnClickListener(onClickListener);
        return rootView;
    }

    @Override
    protected BigDataPresenter buildPresenter() {
        return new BigDataPresenter(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after onCreateView has looked up every view that onGetBigData
        // writes to.
        presenter.siteTjData(getHttpSecret());
    }

    @Override
    public void onError(String msg, String code) {
        // Status 1 is the error state, whose retry handler is registered in onCreateView.
        setPageStatus(1);
    }

    @Override
    public void onGetBigData(ResultBigData bigData) {
        setPageStatus(2);
        // Keeps the site id for later detail-screen launches, and falls back to 0 when the
        // response has no user statistics.
        mSiteId = (bigData.getUserStatistics() == null) ? 0L : bigData.getUserStatistics().getSiteId();
        // Gives grouped thousands and exactly two decimals, for example 12345.6 becomes
        // "12,345.60" and 0 becomes "0.00".
        DecimalFormat decimalFormat = new DecimalFormat("###,##0.00");
        mSiteNameTextView.setText(bigData.getCourseObj().getOrgName());
       Double allCash = bigData.getAllCash();
       Double factCash = bigData.getFactCash();
       // This is the share of dues paid, in percent. For example, a total of 200 and 50 paid gives
       // 25.0. A zero total gives 0 instead of dividing by zero.
       double percent = allCash == 0 ? 0 : factCash / allCash * 100;
       int requiredPassCount = bigData.getCourseObj().getRequiredPassCount();
       int dyNum = (bigData.getUserStatistics() == null) ? 0 : bigData.getUserStatistics().getDyNum();
       double coursePercent = 0;
       // The cast to double comes before the division. With 30 passes and 40 members this gives
       // 75.0, which shows as "75.00%"; integer division would give 0. With no member count the
       // rate stays 0.
       if (dyNum != 0) {
           coursePercent = (double) requiredPassCount / dyNum * 100;
       }
       int allCourseNum = bigData.getCourseObj().getAllCourseNum();
       mShouldCourseTextView.setText("应学课程" + allCourseNum + "门");

       mMonthReadTextView.setText(bigData.getNowMonthReadNum());
       mMonthCommentTextView.setText(bigData.getNowMonthComNum());
       mInstallTextView.setText(bigData.getAnZhuangLvNow());
       mUseTextView.setText(bigData.getShiYonglvNow());
       // When user statistics are null these two views are not written, so they keep whatever text
       // they held before.
       if (bigData.getUserStatistics() != null) {
           mDyTextView.setText(String.valueOf(bigData.getUserStatistics().getDyNum()));
           mDbTextView.setText(String.valueOf(bigData.getUserStatistics().getDbNum()));
       }
       mAllCashTextView.setText(decimalFormat.format(allCash));
       mFactTextView.setText(decimalFormat.format(factCash));
       mPercentTextView.setText(decimalFormat.format(percent) + "%");
       // The same null check guards the activist, probationary and mobile member counts, each
       // shown with a "人" suffix.
       if (bigData.getUserStatistics() != null) {
           mJJNumTextView.setText(bigData.getUserStatistics().getJjNum()+ "人");
           mYBNumTextView.setText(bigData.getUserStatistics().getYbNum()  + "人");
           mLDTextView.setText(bigData.getUserStatistics().getLdNum() + "人");
       }
       mCoursePercentTextView.setText(decimalFormat.format(coursePercent) + "%");
       mCompleteNumTextView.setText(bigData.getCourseObj().getRequiredUserCount() + "人");
       mMessageNumTextView.setText("本年信息发布：" + bigData.getAllNum());

        // The bar can span the screen width minus 48dp. Its width is that span times percent/100.
        // For example, a 1080 px screen with dp2px(48) = 144 gives 936 px, and at 25% the bar is
        // 234 px wide.
        double progressBarWidth = ScreenTools.getScreenWidth(MyApplication.getInstance()) - ScreenTools.dp2px(48);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)(progressBarWidth * percent / 100), FrameLayout.LayoutParams.WRAP_CONTENT);
        mFactTProgressBar.setLayoutParams(layoutParams);

       // The meeting section is filled last so the early returns skip only it. A null or empty
       // meeting list leaves those four views unchanged.
       if (bigData.getMeeting() == null) {
            return;
       }
       if (bigData.getMeeting().size() == 0) {
            return;
       }

        // Only the first meeting entry is shown, even if the list holds more.
        ResultBigDataMeeting meeting = bigData.getMeeting().get(0);
        mMeetingPublishTextView.setText("累计发布：" + meeting.getLifeCount());
        mMeetingNumTextView.setText(meeting.getMeetingCount()+ "次");
        mPartyCourseNumTextView.setText(meeting.getStudyCount()+ "节");
        mActivityNumTextView.setText(meeting.getActivityCount() + "次");
    }
}
