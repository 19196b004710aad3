/*
 * Binds or changes the user's phone number in two round trips. The get-code button asks
 * UserInfoPresenter to send an SMS, and confirm submits the number once the typed code matches.
 * onSendSmsSuccess stores the code it receives alongside the phone number it was requested for. It
 * then starts a 60-second RxJava countdown that keeps the get-code button disabled and shows the
 * remaining seconds in its label. The update callbacks hide the progress dialog and then either
 * reveal the result panel or toast the error.
 */
package com.example.sunng.mzxf.ui.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultLogin;
import com.example.sunng.mzxf.presenter.UserInfoPresenter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.UserInfoView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 绑定和修改手机号码页面
 */
public class UpdateUserPhoneActivity extends BaseActivity<UserInfoPresenter> implements UserInfoView {

    private TextView mGetCodeTextView;

    /**
     * Code reported by onSendSmsSuccess. It is null until a send succeeds and is reset to null at
     * each new request.
     */
    private String mCode;
    /**
     * Phone number the latest code was requested for. It is set when the request starts, so a code
     * cannot be used with a different number.
     */
    private String mCodePhone;
    /**
     * Running countdown subscription. At most one exists at a time: startTimer replaces it and
     * onDestroy disposes it.
     */
    private Disposable mTimerDisposable;
    private ViewGroup mResultViewGroup;

    @Override
    protected UserInfoPresenter buildPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_phone_layout);

        initNavigationBar("绑定手机");

        final EditText phoneEditText = findViewById(R.id.activity_update_user_phone_layout_phone_tv);
        final EditText codeEditText = findViewById(R.id.activity_update_user_phone_layout_code_tv);

        ImageView cancelView = findViewById(R.id.activity_update_user_phone_layout_cancel_tv);
        ImageView confirmView = findViewById(R.id.activity_update_user_phone_layout_confirm_tv);
        ImageView closeView = findViewById(R.id.navigation_bar_layout_close_im);

        mGetCodeTextView = findViewById(R.id.activity_update_user_phone_layout_get_code_tv);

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

                String phone = phoneEditText.getText().toString();
                String code = codeEditText.getText().toString();

                if (phone.trim().length() == 0) {
                    showAlertDialog("请输入手机号", null);

                    return;
                }

                if (code.trim().length() == 0) {
                    showAlertDialog("请输入验证码", null);

                    return;
                }

                // There is no code yet: none was requested, or the latest request is still pending
                // or failed.
                if (mCode == null) {
                    showAlertDialog("验证码错误", null);

                    return;
                }

                // Both the code and the number must match the request. For example, requesting a
                // code for 13800000000 and then changing the field to 13900000000 is rejected even
                // with the right code.
                if (!mCode.equals(code) || !phone.equals(mCodePhone)) {
                    showAlertDialog("验证码错误", null);

                    return;
                }

                showProgressDialog();

                presenter.updatePhone(getHttpSecret(), phone);
            }
        });

        mGetCodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEditText.clearFocus();
                codeEditText.clearFocus();

                String phone = phoneEditText.getText().toString();

                if (phone.trim().length() == 0) {
                    showAlertDialog("请输入手机号", null);

                    return;
                }

                // The dialog is hidden by onSendSmsSuccess or onSendSmsError.
                showProgressDialog();

                // Clearing the old code first means a confirm tap during the request fails instead
                // of accepting the previous code.
                mCode = null;
                mCodePhone = phone;

                presenter.sms(phone);
            }
        });

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // While counting down, the label shows seconds, so typing must not re-enable the
                // button. This relies on the idle label matching exactly the text doOnComplete
                // restores.
                if (!mGetCodeTextView.getText().equals("获取验证码")) {
                    return;
                }

                String phone = s.toString();

                // The button is enabled only for exactly 11 characters after trimming. For
                // example, "13800000000" enables it, while 10 or 12 digits disable it.
                mGetCodeTextView.setEnabled(phone.trim().length() == 11);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the countdown so it does not write to the views after the activity is destroyed.
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
            mTimerDisposable = null;
        }
    }

    @Override
    public void onError(String code, String message) {

    }

    @Override
    public void onGetUserInfo(ResultLogin resultLogin) {

    }

    @Override
    public void onGetUserInfoError(String code, String message) {

    }

    @Override
    public void onUpdateUserInfo(String code, String message) {
        // On success the result panel is shown and the screen stays open.
        hideProgressDialog();

        mResultViewGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUpdateUserInfoError(String code, String message) {
        hideProgressDialog();

        // Only OPTION_ERROR failures that carry a message are shown; any other failure just
        // dismisses the dialog.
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
        // The message is only toasted, while the code becomes the expected verification code
        // checked on confirm.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }

        hideProgressDialog();

        mCode = code;

        // The button is disabled before the timer's first tick so a second request cannot be
        // fired.
        mGetCodeTextView.setEnabled(false);

        startTimer();
    }

    @Override
    public void onSendSmsError(String code, String message) {
        hideProgressDialog();

        // The button is re-enabled without the 11-character check so a retry is possible at once;
        // mCode stays null.
        mGetCodeTextView.setEnabled(true);
    }

    private void startTimer() {
        // Disposing an earlier countdown stops two timers from writing to the same label.
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }

        // intervalRange(0, 60, 0, 1 s) emits 0 through 59, the first at once and then one per
        // second. The label therefore reads 60秒 down to 1秒 and completes about 59 seconds after
        // the start. Ticks run on a background scheduler and are moved to the main thread before
        // touching the view.
        mTimerDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mGetCodeTextView.setText(60 - aLong + "秒");
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Restoring this exact text is what lets the phone field's watcher control
                        // the button again. The button is re-enabled even if the current number is
                        // not 11 digits.
                        mGetCodeTextView.setText("获取验证码");
                        mGetCodeTextView.setEnabled(true);
                    }
                })
                .subscribe();
    }

}
