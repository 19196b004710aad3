/*
 * Shows one donated gift in detail, together with the list of applications for it. onCreate reads
 * the gift from the "data" extra and asks the presenter for its detail. It then picks the self or
 * other panel by comparing the HttpSecret id with the gift's user id. When the detail arrives,
 * onGetPresentDetail fills the header and requests the application list, and onGetPresentApply
 * hands that list to the inner adapter. Tapping a row's handle area sends opDonaUser with "已领取",
 * and the success dialog closes the screen from either button.
 */
package com.example.sunng.mzxf.ui.charity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultPresentApply;
import com.example.sunng.mzxf.model.ResultPresenterGift;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.presenter.PresenterGiftPresenter;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.ui.dialog.OnClickAlertDialogListener;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.utils.TimeStampUtils;
import com.example.sunng.mzxf.view.PresenterGiftView;

import java.util.ArrayList;
import java.util.List;

public class PresenterDetailActivity extends BaseListActivity<PresenterGiftPresenter> implements PresenterGiftView {

    /**
     * Header views are kept as fields because onGetPresentDetail fills them when the detail
     * request completes, after onCreate has returned.
     */
    private ImageView mStatusImageView;

    private TextView mTitleTextView;
    private TextView mTimeTextView;
    private TextView mPhoneTextView;
    private TextView mContentTextView;

    @Override
    protected PresenterGiftPresenter buildPresenter() {
        return new PresenterGiftPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find nothing.
        setContentView(R.layout.activity_presenter_detail_layout);

        initNavigationBar("捐赠");

        mTitleTextView = findViewById(R.id.activity_presenter_detail_layout_title_tv);
        mTimeTextView = findViewById(R.id.activity_presenter_detail_layout_date_tv);
        mPhoneTextView = findViewById(R.id.activity_presenter_detail_layout_phone_tv);

        ViewGroup selfViewGroup = findViewById(R.id.activity_presenter_detail_layout_self_group_layout);
        ViewGroup otherViewGroup = findViewById(R.id.activity_presenter_detail_layout_other_group_layout);

        mStatusImageView = findViewById(R.id.fragment_present_detail_layout_status_im);
        mContentTextView = findViewById(R.id.fragment_present_detail_layout_content_tv);

        RecyclerView recyclerView = findViewById(R.id.activity_presenter_detail_layout_rv);

        // The gift chosen on the previous screen; only its id and user id are used here, while the
        // displayed fields come from the detail response.
        ResultPresenterGift resultPresenterGift = getIntent().getParcelableExtra("data");

        // The adapter is installed before the early returns so the list always has one;
        // onGetPresentApply casts getRecyclerViewAdapter() back to this type, so the two must
        // match.
        initRecyclerView(recyclerView, new PresentDetailRecyclerAdatper(), true, 0);

        // Without the extra there is no id to query, so the views stay as the layout defines them.
        if (resultPresenterGift == null)
            return;

        HttpSecret httpSecret = getHttpSecret();

        // A null HttpSecret also stops here, before any request is sent or any panel is chosen.
        if (httpSecret == null)
            return;

        // The detail request goes out before the panel choice; its answer arrives in
        // onGetPresentDetail.
        presenter.getDonaDetail(httpSecret, resultPresenterGift.getId());

        // The self panel shows only when the two ids are equal, for example 12 and 12; ids 12 and
        // 15 show the other panel instead.
        if (httpSecret.getId().equals(resultPresenterGift.getUserId())) {
            selfViewGroup.setVisibility(View.VISIBLE);
            otherViewGroup.setVisibility(View.GONE);
        } else {
            selfViewGroup.setVisibility(View.GONE);
            otherViewGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * PresenterGiftView callbacks that this screen leaves empty.
     */
    @Override
    public void onGetPresentGifts(List<ResultPresenterGift> resultPresenterGiftList, Integer maxSize, Integer page, Integer totalPage, Integer total) {

    }

    @Override
    public void onError(String code, String message) {

    }

    @Override
    public void onGetPresentGiftsError(String code, String message) {

    }

    @Override
    public void onWantPresent(ResultPresenterGift resultPresenterGift, String message) {

    }

    @Override
    public void onWantPresentError(String code, String message) {

    }

    @Override
    public void onAddedPresent(String message) {

    }

    /**
     * Replaces the whole list and stores type, which onBindViewHolder compares with "已领取" to
     * decide whether rows stay clickable.
     */
    @Override
    public void onGetPresentApply(List<ResultPresentApply> resultPresentApplyList, String type) {
        ((PresentDetailRecyclerAdatper) getRecyclerViewAdapter()).refresh(resultPresentApplyList, type);
    }

    @Override
    public void onOpDonaUser(String message) {
        // Dismisses the progress dialog that the adapter's click listener opened.
        hideProgressDialog();
        // An empty or null message falls back to "操作成功"; both buttons finish the activity, so the
        // list is never redrawn after the change.
        showAlertDialog(TextUtils.isEmpty(message) ? "操作成功" : message, new OnClickAlertDialogListener() {
            @Override
            public void onClickCancel() {
                finish();
            }

            @Override
            public void onClickConfirm() {
                finish();
            }
        });
    }

    @Override
    public void onOpDonaUserError(String code, String message) {
        // Only OPTION_ERROR codes that carry a message are shown; any other failure just hides the
        // progress, and the row stays clickable for another try.
        hideProgressDialog();

        if (BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(message))
            showAlertDialog(message, null);
    }

    @Override
    public void onGetPresentDetail(ResultPresenterGift resultPresenterGift) {
        // The application list is requested with the gift's own status, which comes back as the
        // type in onGetPresentApply.
        presenter.getDonaList(getHttpSecret(), resultPresenterGift.getId(), TimeStampUtils.getTimeStamp(), resultPresenterGift.getStatus());

        mTitleTextView.setText(resultPresenterGift.getTitle());
        mTimeTextView.setText("截止日期  " + DateUtils.format(resultPresenterGift.getCreateTime(), "yyyy年MM月dd日"));
        mPhoneTextView.setText("咨询电话：" + resultPresenterGift.getPhone());
        // A null detail becomes an empty string, so the text view is cleared.
        mContentTextView.setText(resultPresenterGift.getDetail() == null ? "" : resultPresenterGift.getDetail());

        // "待领取" and "审核中" share one badge; any status not listed here leaves the image view
        // unchanged.
        switch (resultPresenterGift.getUiStatus()) {
            case "非本人领取":
                Glide.with(this).load(R.mipmap.icon_yijinglingqu).into(mStatusImageView);
                break;
            case "待领取":
            case "审核中":
                Glide.with(this).load(R.mipmap.icon_shenhezhong).into(mStatusImageView);
                break;
            case "本人领取":
                Glide.with(this).load(R.mipmap.icon_lingquchenggong).into(mStatusImageView);
                break;
        }
    }

    /**
     * Holds the applications and gift status from the latest refresh; it starts empty, so
     * getItemCount returns 0 before the first response.
     */
    private class PresentDetailRecyclerAdatper extends RecyclerView.Adapter<PresentDetailRecyclerAdatper.ViewHolder> {

        private List<ResultPresentApply> dataSource = new ArrayList<>();
        private String status = "";

        /**
         * One listener is shared by all rows; it reads the row's ResultPresentApply from the view
         * tag that onBindViewHolder sets just before attaching it.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog is hidden again in onOpDonaUser or onOpDonaUserError.
                showProgressDialog();

                ResultPresentApply resultPresentApply = (ResultPresentApply) view.getTag();

                ((PresenterGiftPresenter) presenter).opDonaUser(getHttpSecret(), "已领取", resultPresentApply.getId(), resultPresentApply.getDonationId());
            }
        };

        /**
         * Keeps the given list reference instead of copying it, then redraws every row.
         */
        public void refresh(List<ResultPresentApply> dataSource, String status) {
            this.dataSource = dataSource;
            this.status = status;

            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(PresenterDetailActivity.this).inflate(R.layout.activity_presenter_detail_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ResultPresentApply resultPresentApply = dataSource.get(position);

            holder.nameTextView.setText(resultPresentApply.getTitle());
            holder.timeTextView.setText(DateUtils.format(resultPresentApply.getCreateTime(), "yyyy年MM月dd日"));

            // While the gift status is not "已领取" (null counts as not), every row shows
            // icon_tongyilingqu and stays clickable. Once it is "已领取", only applications whose own
            // status is "已领取" keep that icon, and the rest show icon_tongyilingqu_shixiao. For
            // example, a row with status "审核中" under a "已领取" gift gets icon_tongyilingqu_shixiao
            // and no listener.
            if (status == null || !"已领取".equals(status)) {
                Glide.with(PresenterDetailActivity.this).load(R.mipmap.icon_tongyilingqu).placeholder(R.mipmap.icon_tongyilingqu_shixiao).into(holder.statusImageView);
                holder.handleWrapperLayout.setTag(resultPresentApply);
                holder.handleWrapperLayout.setOnClickListener(onClickListener);
            } else {
                Glide.with(PresenterDetailActivity.this).load("已领取".equals(resultPresentApply.getStatus()) ? R.mipmap.icon_tongyilingqu : R.mipmap.icon_tongyilingqu_shixiao).placeholder(R.mipmap.icon_tongyilingqu_shixiao).into(holder.statusImageView);
                // Clearing the listener is needed because recycled row views may still hold one
                // from an earlier bind.
                holder.handleWrapperLayout.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        /**
         * Finds the row's child views once per inflated row, so binding does not repeat
         * findViewById.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView photoImageView;
            private TextView nameTextView;
            private TextView timeTextView;
            private FrameLayout handleWrapperLayout;
            private ImageView statusImageView;

            public ViewHolder(View itemView) {
                super(itemView);

                photoImageView = itemView.findViewById(R.id.activity_presenter_detail_list_item_layout_photo_im);
                nameTextView = itemView.findViewById(R.id.activity_presenter_detail_list_item_layout_name_tv);
                timeTextView = itemView.findViewById(R.id.activity_presenter_detail_list_item_layout_time_tv);
                handleWrapperLayout = itemView.findViewById(R.id.activity_presenter_detail_list_item_layout_handle_wrapper_layout);
                statusImageView = itemView.findViewById(R.id.activity_presenter_detail_list_item_layout_handle_im);
            }
        }
    }
}
