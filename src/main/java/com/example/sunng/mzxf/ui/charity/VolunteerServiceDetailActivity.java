/*
 * Shows one volunteer service activity, passed in the "data" extra, and lets the user sign up for
 * it. onCreate sets up the collapsing toolbar and back button, then fills the texts, cover image
 * and HTML content. It shows either the signed-up badge or a clickable sign-up badge, depending on
 * the user status. A tap shows progress and sends regGoodActivity. onReGoodActivity then swaps in
 * the signed-up badge and removes the listener, while onError hides the progress and toasts only
 * OPTION_ERROR messages.
 */
package com.example.sunng.mzxf.ui.charity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultVolunteerService;
import com.example.sunng.mzxf.presenter.VolunteerServicePresenter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.ui.widget.CustomWebView;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.VolunteerServiceView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

public class VolunteerServiceDetailActivity extends BaseActivity<VolunteerServicePresenter> implements VolunteerServiceView {

    /**
     * Kept as a field because onReGoodActivity changes its image and listener when the sign-up
     * request returns.
     */
    private ImageView mStatusImageView;

    @Override
    protected VolunteerServicePresenter buildPresenter() {
        return new VolunteerServicePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volunteer_service_detail_layout);

        ResultVolunteerService resultVolunteerService = getIntent().getParcelableExtra("data");

        TextView titleTextView = findViewById(R.id.activity_volunteer_service_detail_layout_title_tv);
        TextView activityCountTextView = findViewById(R.id.activity_volunteer_service_detail_layout_count_tv);
        TextView activityTimeTextView = findViewById(R.id.activity_volunteer_service_detail_layout_activity_time_tv);
        TextView addressTextView = findViewById(R.id.activity_volunteer_service_detail_layout_address_tv);
        TextView timeTextView = findViewById(R.id.activity_volunteer_service_detail_layout_sign_time_tv);
        ImageView imageView = findViewById(R.id.activity_volunteer_service_detail_layout_iv);
        CustomWebView contentTextView = findViewById(R.id.activity_volunteer_service_detail_layout_activity_detail_tv);
        mStatusImageView = findViewById(R.id.activity_volunteer_service_detail_layout_user_status_im);

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        ImageView backImageView = findViewById(R.id.activity_volunteer_service_detail_layout_back_im);

        // The title is empty and its expanded colour is fully transparent, so no toolbar title is
        // visible while expanded.
        collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);
        collapsingToolbarLayout.setExpandedTitleGravity(Gravity.CENTER);
        collapsingToolbarLayout.setTitle("");
        collapsingToolbarLayout.setExpandedTitleColor(Color.parseColor("#00000000"));
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.parseColor("#FFF54048"));

        // The back button is wired before the null check, so the screen can still be closed when
        // there is no data.
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without the extra, every view keeps its layout default.
        if (resultVolunteerService == null)
            return;

        String userStatus = resultVolunteerService.getUserStatus();

        titleTextView.setText(resultVolunteerService.getTitle());
        // String.valueOf is needed because passing a number straight to setText would select the
        // resource-id overload.
        activityCountTextView.setText(String.valueOf(resultVolunteerService.getUserNum()));

        Glide.with(this).load(resultVolunteerService.getTitleImg()).into(imageView);

        activityTimeTextView.setText(DateUtils.format(resultVolunteerService.getStartTime(), "yyyy年MM月dd日"));
        addressTextView.setText(resultVolunteerService.getAddress());
        // The sign-up window is shown as the start date, "至", and then the end date, each
        // formatted as year, month and day.
        timeTextView.setText(DateUtils.format(resultVolunteerService.getSignStartTime(), "yyyy年MM月dd日") + "至" + DateUtils.format(resultVolunteerService.getSignEndTime(), "yyyy年MM月dd日"));

        contentTextView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        contentTextView.getSettings().setDefaultTextEncodingName("utf-8");
        // The HTML is loaded with the item's url as its base, so relative links and images in the
        // content resolve against it. The utf-8 default set above matches the declared charset.
        contentTextView.loadDataWithBaseURL(resultVolunteerService.getUrl(), resultVolunteerService.getContent(), "text/html; charset=UTF-8", null, null);

        // Only the exact status "已报名" counts as signed up; any other value shows
        // background_baoming and makes it clickable.
        if (userStatus.equals("已报名")) {
            Glide.with(this).load(R.mipmap.background_yibaoming).into(mStatusImageView);
        } else {
            Glide.with(this).load(R.mipmap.background_baoming).into(mStatusImageView);

            mStatusImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The progress dialog is hidden again in onReGoodActivity or onError.
                    showProgressDialog();

                    presenter.regGoodActivity(getHttpSecret(), resultVolunteerService);
                }
            });
        }
    }

    @Override
    public void onError(String code, String message) {
        hideProgressDialog();

        // Only OPTION_ERROR failures that carry a message are toasted; other failures hide the
        // progress silently, and the badge stays clickable for another try.
        if (BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }

    /**
     * The list callback of VolunteerServiceView is left empty; this screen loads no list.
     */
    @Override
    public void onGetGood(List<ResultVolunteerService> resultVolunteerServices, Integer total, Integer page, Integer totalPage, Integer totalCount) {
    }

    @Override
    public void onReGoodActivity(ResultVolunteerService resultVolunteerService, String message) {
        hideProgressDialog();

        Glide.with(this).load(R.mipmap.background_yibaoming).into(mStatusImageView);
        // Removing the listener stops a second sign-up request from the same screen.
        mStatusImageView.setOnClickListener(null);

        if (!TextUtils.isEmpty(message)){
            ToastUtils.showToast(this, message);
        }
    }
}
