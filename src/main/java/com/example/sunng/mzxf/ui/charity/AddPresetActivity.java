/*
 * Lets the user start a donation by filling in a title, a description and a phone number, then
 * tapping the submit image, which sends them through the shared gift presenter's addJz. Of the
 * PresenterGiftView callbacks, only onAddedPresent and onError act here. Both close the progress
 * dialog opened on submit and then show an alert. After a success, confirming the alert finishes
 * the screen; after a failure, the form stays open so the user can retry.
 */
package com.example.sunng.mzxf.ui.charity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultPresentApply;
import com.example.sunng.mzxf.model.ResultPresenterGift;
import com.example.sunng.mzxf.presenter.PresenterGiftPresenter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.ui.dialog.OnClickAlertDialogListener;
import com.example.sunng.mzxf.view.PresenterGiftView;

import java.util.List;

/**
 * Implements the full PresenterGiftView interface shared with the donation list, so the list,
 * detail and claim callbacks this screen has no use for are kept as empty bodies.
 */
public class AddPresetActivity extends BaseActivity <PresenterGiftPresenter> implements PresenterGiftView, View.OnClickListener {
    private EditText mTitleEditText;
    private EditText mContentEditText;
    private EditText mPhoneEditText;


    @Override
    protected PresenterGiftPresenter buildPresenter() {
        return new PresenterGiftPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_preset_layout);
        initNavigationBar("我要捐赠");
        mTitleEditText = findViewById(R.id.activity_add_present_layout_present_title_tv);
        mContentEditText = findViewById(R.id.activity_add_present_layout_content_et);
        mPhoneEditText = findViewById(R.id.activity_add_present_layout_present_phone_tv);
        ImageView immediatelySubmitImageView = findViewById(R.id.activity_add_present_layout_submit_im);
        immediatelySubmitImageView.setOnClickListener(this);
    }

    @Override
    public void onGetPresentGifts(List<ResultPresenterGift> giftList, Integer total, Integer totalPages, Integer curPage, Integer pageSize) {

    }

    @Override
    public void onGetPresentGiftsError(String code, String msg) {

    }

    @Override
    public void onGetPresentDetail(ResultPresenterGift present) {

    }

    /**
     * Shows the server's message only when the code is BaseObserver.OPTION_ERROR and the message
     * is non-empty; any other code, or an empty or null message, falls back to the fixed failure
     * text.
     */
    @Override
    public void onError(String code, String msg) {
        hideProgressDialog();
        if (BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(msg)) {
            showAlertDialog(msg, null);
            return;
        }
        showAlertDialog("发起捐赠失败", null);
    }

    @Override
    public void onWantPresent(ResultPresenterGift present, String msg) {

    }

    @Override
    public void onWantPresentError(String code, String msg) {

    }

    @Override
    public void onAddedPresent(String msg) {
        hideProgressDialog();
        // An empty or null message falls back to the built-in success text; only the confirm
        // button closes the screen, while cancel leaves it open.
        showAlertDialog(TextUtils.isEmpty(msg) ? "发起捐赠成功" : msg, new OnClickAlertDialogListener() {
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
    public void onOpDonaUser(String username) {

    }

    @Override
    public void onOpDonaUserError(String code, String msg) {

    }

    @Override
    public void onGetPresentApply(List<ResultPresentApply> resultPresentApplyList, String username) {

    }

    @Override
    public void onClick(View v) {
        String phone = mPhoneEditText.getText().toString();
        String title = mTitleEditText.getText().toString();
        String content = mContentEditText.getText().toString();
        // Each field is checked after trimming, so whitespace-only input counts as empty; a blank
        // field makes the tap do nothing, with no hint shown and no request sent.
        if (phone.trim().length() <= 0) {
            return;
        }
        if (title.trim().length() <= 0) {
            return;
        }
        if (content.trim().length() <= 0) {
            return;
        }
        // The dialog opened here is closed by onAddedPresent or onError, whichever the presenter
        // calls.
        showProgressDialog();
        presenter.addJz(getHttpSecret(), title, content, phone);
    }
}
