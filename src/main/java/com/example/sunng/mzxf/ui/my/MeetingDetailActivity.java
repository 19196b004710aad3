/*
 * Shows one meeting's detail screen. It reads a meeting id from the launching intent and asks
 * MeetingPresenter for that meeting's detail. When onGetMeetingDetail arrives, it fills the header
 * text, attendance counts, an HTML summary, a WebView body, two tag flows of attendee names and a
 * short image strip. The page starts under a skeleton placeholder; success hides it and sets page
 * status 2, while failure hides it and sets status 1, whose retry listener sets status 0 and
 * repeats the same request. The remaining MeetingView callbacks have empty bodies, since this
 * screen only calls getMeetingDetail.
 */
package com.example.sunng.mzxf.ui.my;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultMeetingDetail;
import com.example.sunng.mzxf.model.ResultMeetingItem;
import com.example.sunng.mzxf.model.ResultMeetingMenu;
import com.example.sunng.mzxf.presenter.MeetingPresenter;
import com.example.sunng.mzxf.presenter.ResultMeetingSiteUser;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.ui.widget.CustomWebView;
import com.example.sunng.mzxf.view.MeetingView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class MeetingDetailActivity extends BaseListActivity<MeetingPresenter> implements MeetingView {

    private TextView mTitleTextView;
    private TextView mDateTextView;
    private TextView mHostTextView;
    private TextView mAddressTextView;

    private TextView mSummaryTextView;
    private CustomWebView mWebView;

    private TextView mShouldNumTextView;
    private TextView mAbsentNumTextView;
    private TextView mActualNumTextView;
    private ImageView mStatusImageView;
    private TextView mAttendanceTextView;
    private TagFlowLayout mFlowLayout;
    private TagFlowLayout mShouldTagFlowLayout;

    @Override
    protected MeetingPresenter buildPresenter() {
        return new MeetingPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_detail_layout);
        // A missing "data" extra gives 0, and the request below is still sent with id 0.
        long id = getIntent().getLongExtra("data", 0);
        // Final copy so the anonymous retry listener can capture the same id used for the first
        // request.
        final long finalId = id;
        initNavigationBar("");
        // The retry listener repeats the detail request with the stored id; its result comes back
        // through onGetMeetingDetail or onGetMeetingDetailError like the first one.
        initPageStatusLayout(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPageStatus(0);
                presenter.getMeetingDetail(getHttpSecret(), finalId);
            }
        });
        mTitleTextView = findViewById(R.id.activity_meeting_detail_layout_name_tv);
        mDateTextView = findViewById(R.id.activity_meeting_detail_layout_date_tv);
        mHostTextView = findViewById(R.id.activity_meeting_detail_layout_host_tv);
        mAddressTextView = findViewById(R.id.activity_meeting_detail_layout_address_tv);
        mSummaryTextView = findViewById(R.id.activity_meeting_detail_layout_meeting_summary_tv);
        mWebView = findViewById(R.id.activity_meeting_detail_layout_meeting_web_view);
        mShouldNumTextView = findViewById(R.id.activity_meeting_detail_layout_should_num_tv);
        mActualNumTextView = findViewById(R.id.activity_meeting_detail_layout_actual_num_tv);
        mAbsentNumTextView = findViewById(R.id.activity_meeting_detail_layout_absent_num_tv);
        mStatusImageView = findViewById(R.id.activity_meeting_detail_layout_person_status_im);
        mAttendanceTextView = findViewById(R.id.activity_meeting_detail_layout_attendance_tv);
        mFlowLayout = findViewById(R.id.activity_meeting_detail_layout_absent_layout);
        mShouldTagFlowLayout = findViewById(R.id.activity_meeting_detail_layout_should_layout);
        // Text settings for the meeting body that onGetMeetingDetail later loads into this
        // WebView.
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setJavaScriptEnabled(true); //设置Webview可执行Javascript脚本
        mWebView.getSettings().setDomStorageEnabled(true); //设置可使用localStorage
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        ViewGroup skeletonLayout = findViewById(R.id.activity_meeting_detail_layout_wrapper_layout);
        RecyclerView mRecyclerView = findViewById(R.id.activity_meeting_detail_layout_meeting_image_rv);
        // The adapter created here is later fetched through getRecyclerViewAdapter and cast in
        // onGetMeetingDetail, so it must stay a MeetingImagesRecyclerAdapter.
        initRecyclerView(mRecyclerView, new MeetingImagesRecyclerAdapter(), false, 0);
        setPageStatus(2);
        // The skeleton covers the wrapper layout until hideLoading runs in either the success or
        // the error callback.
        showLoading(skeletonLayout, R.layout.activity_meeting_detail_skeleton_layout);
        presenter.getMeetingDetail(getHttpSecret(), id);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released with the
        // activity.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onGetMeetingDetail(ResultMeetingDetail resultMeetingDetail) {
        // Ends any refresh in progress, re-enables pull-to-refresh and removes the skeleton before
        // the views are filled.
        stopRefresh();
        setEnableRefresh(true);
        hideLoading();
        setPageStatus(2);
        // The meeting type becomes the navigation title; a null or empty type gives an empty
        // title.
        initNavigationBar(TextUtils.isEmpty(resultMeetingDetail.getType())?"":resultMeetingDetail.getType());
        mTitleTextView.setText(resultMeetingDetail.getTitle());
        mDateTextView.setText(resultMeetingDetail.getCreateTime());
        // The label is always shown, and the host name is appended only when non-empty, so host
        // "X" gives "主持人：X" and a missing host leaves the bare label.
        String host = "主持人：";
        if (!TextUtils.isEmpty(resultMeetingDetail.getHost())) {
            host += resultMeetingDetail.getHost();
        }
        mHostTextView.setText(host);
        mAddressTextView.setText(!TextUtils.isEmpty(resultMeetingDetail.getAddress())?resultMeetingDetail.getAddress():"");
        // The counts are converted with String.valueOf so that setText takes them as text rather
        // than as a resource id.
        mShouldNumTextView.setText(String.valueOf(resultMeetingDetail.getShouldNum()));
        mAbsentNumTextView.setText(String.valueOf(resultMeetingDetail.getAbsentNum()));
        mActualNumTextView.setText(String.valueOf(resultMeetingDetail.getActualNum()));
        mAttendanceTextView.setText(resultMeetingDetail.getChuQiLv());
        // API 24 and later use the flagged fromHtml overload, and older versions use the
        // single-argument form; a null summary renders as empty text in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mSummaryTextView.setText(Html.fromHtml(resultMeetingDetail.getSummary() == null ? "" : resultMeetingDetail.getSummary(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            mSummaryTextView.setText(Html.fromHtml(resultMeetingDetail.getSummary() == null ? "" : resultMeetingDetail.getSummary()));
        }
        // The raw content is wrapped in a full HTML page before loading, with charset UTF-8
        // declared in the MIME type.
        final String html = initHtmlContent(resultMeetingDetail.getContent());
        mWebView.loadDataWithBaseURL("", html, "text/html;charset=UTF-8", null, null);
        // Null lists are replaced by empty ones so that the size checks and the tag adapters below
        // never see null.
        List<ResultMeetingSiteUser> absentPersonList = resultMeetingDetail.getAbsentList() == null ? new ArrayList<ResultMeetingSiteUser>() : resultMeetingDetail.getAbsentList();
        final List<ResultMeetingSiteUser> shouldPersonList = resultMeetingDetail.getList() == null ? new ArrayList<ResultMeetingSiteUser>() : resultMeetingDetail.getList();
        // An empty absent list shows icon_quanqin; otherwise icon_quexirenyuan is shown.
        Glide.with(this).load(absentPersonList.size() == 0 ? R.mipmap.icon_quanqin : R.mipmap.icon_quexirenyuan)
                .into(mStatusImageView);
        // Only the absent flow is hidden when empty; the expected-attendee flow stays visible even
        // with no names.
        mFlowLayout.setVisibility(absentPersonList.size() == 0 ? View.GONE : View.VISIBLE);
        mFlowLayout.setAdapter(new TagAdapter<ResultMeetingSiteUser>(absentPersonList) {
            @Override
            public View getView(FlowLayout parent, int position, ResultMeetingSiteUser resultMeetingUser) {
                // Each tag is inflated with mFlowLayout supplying layout params but not attached,
                // because TagFlowLayout adds the returned view itself.
                @SuppressLint("InflateParams") TextView textView = (TextView) LayoutInflater.from(MeetingDetailActivity.this)
                        .inflate(R.layout.activity_meeting_detail_person_list_item_layout, mFlowLayout, false);
                textView.setText(resultMeetingUser.getName());
                return textView;
            }
        });
        mShouldTagFlowLayout.setAdapter(new TagAdapter<ResultMeetingSiteUser>(shouldPersonList) {
            @Override
            public View getView(FlowLayout parent, int position, ResultMeetingSiteUser resultMeetingUser) {
                // Expected attendees use the same item layout as absent ones, so both flows show
                // plain name tags.
                @SuppressLint("InflateParams") TextView textView = (TextView) LayoutInflater.from(MeetingDetailActivity.this)
                        .inflate(R.layout.activity_meeting_detail_person_list_item_layout, mFlowLayout, false);
                textView.setText(resultMeetingUser.getName());
                return textView;
            }
        });
        String imgUrl = resultMeetingDetail.getTitleImg();
        // With no image string the method returns early, leaving the image adapter as it was.
        if (TextUtils.isEmpty(imgUrl)) return;
        // Image URLs arrive comma-separated: "a.jpg,b.jpg" gives two entries, and the adapter
        // shows at most three of them.
        String[] imgs = imgUrl.split(",");
        ((MeetingImagesRecyclerAdapter) getRecyclerViewAdapter()).refresh(imgs);
    }

    /**
     * Builds a minimal HTML document whose style stretches every img to the full width and height,
     * so images fit the WebView; null content gives an empty body.
     */
    private String initHtmlContent(String content) {
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE HTML><html><head><style>");
        sb.append("img{max-width:100%;width:100%;max-height:100%;height:100%;}");
        sb.append("</style></head><body>");
        sb.append(content == null ? "" : content);
        sb.append("</body></html>");
        return sb.toString();
    }

    @Override
    public void onGetMeetingDetailError(String code, String msg) {
        // Clears the skeleton and refresh state, then sets status 1 so the retry listener from
        // onCreate can resend the request.
        hideLoading();
        stopRefresh();
        setEnableRefresh(true);
        setPageStatus(1);
    }

    @Override
    public void onPublishMeeting(String id) {

    }

    @Override
    public void onPublishMeetingError(String code, String msg) {

    }

    @Override
    public void onGetMeetingList(List<ResultMeetingItem> dataSource, Integer pages, Integer total, Integer pageSize, Integer pageIndex) {

    }

    @Override
    public void onGetMeetingListError(String code, String msg) {

    }

    @Override
    public void onGetMeetingMenus(List<ResultMeetingMenu> resultMeetingMenus) {

    }

    @Override
    public void onGetMeetingMenusError(String code, String msg) {

    }

    @Override
    public void onGetMeetingUsers(List<ResultMeetingSiteUser> resultMeetingPersons) {

    }

    @Override
    public void onGetMeetingUsersError(String code, String msg) {

    }

    @Override
    public void onError(String code, String msg) {

    }

    private class MeetingImagesRecyclerAdapter extends RecyclerView.Adapter<MeetingImagesRecyclerAdapter.ViewHolder> {

        /**
         * Starts as an empty array so getItemCount returns 0 before any data arrives.
         */
        private String[] dataSource = new String[0];

        /**
         * Swaps in the caller's array and redraws every row.
         */
        void refresh(String[] imgs) {
            this.dataSource = imgs;
            notifyDataSetChanged();
        }

        @NotNull
        @Override
        public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_meeting_detail_image_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
            String path = dataSource[position];
            Glide.with(MeetingDetailActivity.this)
                    .load(path)
                    .into(holder.imageView);
        }

        @Override
        public int getItemCount() {
            // Caps the strip at three images: five URLs show only the first three, and two URLs
            // show both.
            return dataSource.length > 3 ? 3 : dataSource.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.fragment_meeting_detail_image_list_item_layout);
            }
        }
    }
}
