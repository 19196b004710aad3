/*
 * Shows one wish that arrives as the parcelable extra "data", filling the header background, name,
 * date, phone, content and avatar from it in onCreate. The status image is the only interactive
 * part. When the wish's status is not the claimed literal, tapping the image opens a progress
 * dialog and calls presenter.reWish with the same wish. The presenter then answers through exactly
 * one of onReWish, onReWishError or onError, and each of these closes that dialog. A success swaps
 * the image and switches off clicks, so the wish cannot be claimed twice from this screen.
 */
package com.example.sunng.mzxf.ui.charity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultWishWall;
import com.example.sunng.mzxf.presenter.WishWallPresenter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.WishWallView;

import java.util.List;

public class WishWallDetailActivity extends BaseActivity<WishWallPresenter> implements WishWallView {
    private ImageView mStatusImageView;

    /**
     * Resolved once through HttpRequestManager.resolveUrl when the class loads; WishWallFragment
     * repeats the same expression, so changing the header image means changing both.
     */
    private final static String BACKGROUND_WISH_WALL = com.example.sunng.mzxf.http.HttpRequestManager.resolveUrl("http://app-server.example/files/app/wish_bg.png");

    @Override
    protected WishWallPresenter buildPresenter() {
        return new WishWallPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wish_wall_detail_layout);

        ImageView headerImageView = findViewById(R.id.activity_wish_wall_detail_layout_iv);

        TextView nameTextView = findViewById(R.id.fragment_wish_wall_detail_layout_name_tv);
        TextView timeTextView = findViewById(R.id.fragment_wish_wall_detail_layout_time_tv);
        TextView phoneTextView = findViewById(R.id.fragment_wish_wall_detail_layout_phone_tv);

        mStatusImageView = findViewById(R.id.fragment_wish_wall_detail_layout_status_iv);

        ImageView userImageView = findViewById(R.id.fragment_wish_wall_detail_layout_url_im);

        TextView contentTextView = findViewById(R.id.fragment_wish_wall_detail_layout_content_tv);


        final ResultWishWall resultWishWall = getIntent().getParcelableExtra("data");
        // Without the extra the layout stays inflated but empty, and the status image gets no
        // listener, so no claim can be sent.
        if (resultWishWall == null) {
            return;
        }

        Glide.with(this)
                .load(BACKGROUND_WISH_WALL)
                .into(headerImageView);


        String status = resultWishWall.getStatus();
        nameTextView.setText(resultWishWall.getUserName() + "的心愿");
        timeTextView.setText(DateUtils.format(resultWishWall.getCreateTime(), "yyyy年MM月dd日"));
        phoneTextView.setText(resultWishWall.getPhone());
        // Only the exact literal "已认领" takes this branch; calling equals on the literal means a
        // null status falls to the clickable branch instead of throwing.
        if ("已认领".equals(status)) {
            Glide.with(this)
                    .load(R.mipmap.icon_yirenling)
                    .into(mStatusImageView);
        } else {
            Glide.with(this)
                    .load(R.mipmap.icon_renling)
                    .into(mStatusImageView);
            // The listener captures the final wish from the intent, so the request always carries
            // the data this screen was opened with.
            mStatusImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgressDialog();
                    presenter.reWish(getHttpSecret(), resultWishWall);
                }
            });
        }

        contentTextView.setText(resultWishWall.getContent());

        // The same drawable covers loading, a failed load and a null photo URL.
        Glide.with(this)
                .load(resultWishWall.getUserPhoto())
                .placeholder(R.mipmap.icon_touxiang)
                .error(R.mipmap.icon_touxiang)
                .fallback(R.mipmap.icon_touxiang)
                .into(userImageView);
    }

    @Override
    public void onGetWishWallList(List<ResultWishWall> dataSource, Integer total, Integer totalPage, Integer rows, Integer page) {

    }

    @Override
    public void onError(String code, String msg) {
        hideProgressDialog();
        // An alert appears only for the OPTION_ERROR code with non-empty text; any other failure
        // just closes the progress dialog.
        if (BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(msg)) {
            showAlertDialog(msg, null);
        }
    }

    @Override
    public void onGetWishError(String code, String msg) {

    }

    @Override
    public void onReWish(ResultWishWall data, String msg) {
        hideProgressDialog();

        // The returned data is not read: any success is shown as claimed, and removing the
        // listener and clickability blocks a second request.
        Glide.with(this)
                .load(R.mipmap.icon_yirenling)
                .into(mStatusImageView);
        mStatusImageView.setOnClickListener(null);
        mStatusImageView.setClickable(false);

        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    public void onReWishError(String code, String msg) {
        hideProgressDialog();
        // The listener is left in place on failure, so the user can tap again to retry.
        if (BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(this, msg);
        }
    }
}
