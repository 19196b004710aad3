/*
 * Lets the user change their password. onCreate wires close and cancel to finish the screen, and
 * wires confirm to a handler that validates the new password fields locally. If they pass, it
 * shows the progress dialog and hands the old and new passwords to UserInfoPresenter. Of the
 * UserInfoView callbacks, this screen reacts only to the two update results. Both hide the
 * progress dialog; success reveals a result panel instead of closing the screen.
 */
package com.example.sunng.mzxf.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultLogin;
import com.example.sunng.mzxf.presenter.UserInfoPresenter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.UserInfoView;

/**
 * 修改密码页面
 */
public class UpdateUserPasswordActivity extends BaseActivity<UserInfoPresenter> implements UserInfoView {

    /**
     * Result panel, made visible only by onUpdateUserInfo.
     */
    private ViewGroup mResultViewGroup;

    @Override
    protected UserInfoPresenter buildPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_password_layout);

        initNavigationBar("修改密码");

        final EditText oldPasswordEditText = findViewById(R.id.activity_update_user_password_layout_old_password_tv);
        final EditText passwordEditText = findViewById(R.id.activity_update_user_password_layout_password_tv);
        final EditText againPasswordEditText = findViewById(R.id.activity_update_user_password_layout_password_again_tv);

        final ImageView cancelView = findViewById(R.id.activity_update_user_phone_layout_cancel_tv);
        ImageView confirmView = findViewById(R.id.activity_update_user_phone_layout_confirm_tv);
        ImageView closeView = findViewById(R.id.navigation_bar_layout_close_im);

        mResultViewGroup = findViewById(R.id.activity_update_user_result_layout);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldPasswordEditText.clearFocus();
                passwordEditText.clearFocus();
                againPasswordEditText.clearFocus();

                String oldPassword = oldPasswordEditText.getText().toString();
                String password = passwordEditText.getText().toString();
                String againPassword = againPasswordEditText.getText().toString();

                // The checks run in order and stop at the first failure, so at most one dialog
                // appears. trim() is used only to detect blank input; the untrimmed text is what
                // gets compared and sent.
                if (password.trim().length() == 0) {
                    showAlertDialog("请输入新密码", null);

                    return;
                }

                if (againPassword.trim().length() == 0) {
                    showAlertDialog("请确认新密码", null);

                    return;
                }

                // The comparison is exact, so "abc " and "abc" count as different and fail here.
                if (!password.equals(againPassword)) {
                    showAlertDialog("两次输入的密码不一致", null);

                    return;
                }

                // The dialog stays up until onUpdateUserInfo or onUpdateUserInfoError hides it.
                showProgressDialog();

                presenter.updatePassword(getHttpSecret(), oldPassword, password);
            }
        });
    }

    /**
     * These callbacks belong to other operations on the shared view interface and have no effect
     * on this screen.
     */
    @Override
    public void onError(String code, String message) {

    }

    @Override
    public void onGetUserInfo(ResultLogin resultLogin) {

    }

    @Override
    public void onGetUserInfoError(String code, String message) {

    }

    /**
     * On success the form stays on screen and the result panel is shown over it; the activity is
     * not finished.
     */
    @Override
    public void onUpdateUserInfo(String code, String message) {
        hideProgressDialog();

        mResultViewGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUpdateUserInfoError(String code, String message) {
        // A toast appears only when the code equals BaseObserver.OPTION_ERROR and a message is
        // present. Any other failure just dismisses the dialog without feedback.
        hideProgressDialog();

        if (BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }

    @Override
    public void onUpdatePhoto(String imageUrl) {

    }

    @Override
    public void onUpdatePhotoError(String code, String message) {

    }

    @Override
    public void onSendSmsSuccess(String code, String message) {

    }

    @Override
    public void onSendSmsError(String code, String message) {

    }

}
