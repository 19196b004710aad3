/*
 * Lets the user post a wish by typing text and tapping the submit image, which sends it through
 * AddWishPresenter.addWish. The presenter answers with one of two callbacks. onAddedWish closes
 * the progress dialog and finishes the screen once the success alert is confirmed. onError shows
 * the server's message or a fixed failure text and keeps the form open.
 */
package com.example.sunng.mzxf.ui.charity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultAddWish;
import com.example.sunng.mzxf.presenter.AddWishPresenter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.ui.dialog.OnClickAlertDialogListener;
import com.example.sunng.mzxf.view.AddWishView;

public class AddWishActivity extends BaseActivity<AddWishPresenter> implements AddWishView, View.OnClickListener {

    private EditText mContentEditText;

    @Override
    protected AddWishPresenter buildPresenter() {
        return new AddWishPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wish_layout);
        initNavigationBar("许心愿");
        ImageView submitImageView = findViewById(R.id.activity_add_wish_layout_submit_im);
        mContentEditText = findViewById(R.id.activity_add_wish_layout_content_et);
        submitImageView.setOnClickListener(this);
    }

    /**
     * Server text is shown only for the OPTION_ERROR code with a non-empty message; otherwise the
     * fixed failure text appears.
     */
    @Override
    public void onError(String code, String msg) {
        hideProgressDialog();
        if (BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(msg)) {
            showAlertDialog(msg, null);
            return;
        }
        showAlertDialog("许心愿失败", null);
    }

    @Override
    public void onAddedWish(ResultAddWish addWish, String msg) {
        hideProgressDialog();
        // An empty or null message uses the default success text; only confirm finishes the
        // screen.
        showAlertDialog(TextUtils.isEmpty(msg) ? "许愿成功" : msg, new OnClickAlertDialogListener() {
            @Override
            public void onClickConfirm() {
                finish();
            }
            @Override
            public void onClickCancel() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        String content = mContentEditText.getText().toString();
        // Whitespace-only text is treated as empty and the tap is ignored without any feedback or
        // request.
        if (content.trim().length() == 0) {
            return;
        }
        showProgressDialog();
        mContentEditText.clearFocus();
        presenter.addWish(getHttpSecret(), content);
    }
}
