/*
 * Login screen with two modes, a phone number with an SMS code and an ID card number with a
 * password, switched by two tab views that set loginType. Input is checked locally before
 * LoginPresenter is called, and the presenter answers through the LoginView callbacks.
 * onSendSmsSuccess stores the expected code and starts a 60-second countdown on the code button.
 * onLoginSuccess saves an HttpSecret as JSON in the cache and opens MainActivity. onCreate also
 * configures and runs an XUpdate version check, shows the agreement dialog, and registers with
 * EventBus so that a LoginEvent closes this screen.
 */
package com.example.sunng.mzxf.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.event.BootEvent;
import com.example.sunng.mzxf.event.LoginEvent;
import com.example.sunng.mzxf.event.LoginOutEvent;
import com.example.sunng.mzxf.event.ReLoginEvent;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultLogin;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.presenter.LoginPresenter;
import com.example.sunng.mzxf.ui.AgreementActivity;
import com.example.sunng.mzxf.ui.MainActivity;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.ui.dialog.BootDialogFragment;
import com.example.sunng.mzxf.ui.dialog.OnClickAlertDialogListener;
import com.example.sunng.mzxf.utils.CacheUtils;
import com.example.sunng.mzxf.utils.CustomUpdateChecker;
import com.example.sunng.mzxf.utils.OKHttpUpdateHttpService;
import com.example.sunng.mzxf.utils.SystemUtils;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.LoginView;
import com.google.gson.Gson;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, View.OnClickListener {

    /**
     * Values of loginType; the login button runs phoneLogin for the phone value and idCardLogin
     * for anything else.
     */
    private static final int LOGIN_TYPE_PHONE = 1;
    private static final int LOGIN_TYPE_ID_CARD = 2;
    /**
     * Sent to the update check as the isTest request parameter.
     */
    private static final boolean IS_TEST = false;
    private int loginType;
    private EditText mPhoneEditText;
    private EditText mVerificationCodeEditText;
    private EditText mIdCardEditText;
    private EditText mPasswordEditText;
    private TextView mPhoneLoginTextView;
    private TextView mIdCardLoginTextView;
    private CheckBox mAgreementCheckBox;
    private View mPhoneLoginLineView;
    private View mIdCardLoginLineView;
    private TextView mVerificationCodeTextView;
    private ViewGroup mPhoneLoginViewGroup;
    private ViewGroup mIdCardLoginViewGroup;
    /**
     * Countdown subscription; it is disposed before a new countdown starts and in onDestroy.
     */
    private Disposable mTimerDisposable;
    /**
     * Code returned by the last successful SMS request; it stays null until onSendSmsSuccess, and
     * phoneLogin compares the typed code against it.
     */
    private String mCode;

    @Override
    protected LoginPresenter buildPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);

        // An intent without the extra reads as 0; only the value 1 triggers the events posted at
        // the end of onCreate.
        int loginOut = getIntent().getIntExtra("login_out", 0);

        TextView loginButton = findViewById(R.id.activity_login_layout_login_btn);
        TextView agreementTextView = findViewById(R.id.activity_login_layout_agreement_tv);
        TextView privacyPolicyTextView = findViewById(R.id.activity_login_layout_privacy_policy_tv);

        mPhoneEditText = findViewById(R.id.activity_login_layout_phone_et);
        mVerificationCodeEditText = findViewById(R.id.activity_login_layout_verification_et);
        mIdCardEditText = findViewById(R.id.activity_login_layout_id_card_et);
        mPasswordEditText = findViewById(R.id.activity_login_layout_password_et);
        mPhoneLoginTextView = findViewById(R.id.activity_login_layout_phone_login_tv);
        mIdCardLoginTextView = findViewById(R.id.activity_login_layout_id_card_login_tv);
        mAgreementCheckBox = findViewById(R.id.activity_login_layout_agreement_cb);
        mPhoneLoginLineView = findViewById(R.id.activity_login_layout_phone_login_line_view);
        mIdCardLoginLineView = findViewById(R.id.activity_login_layout_id_card_login_line_view);
        mVerificationCodeTextView = findViewById(R.id.activity_login_layout_verification_code_btn);
        mPhoneLoginViewGroup = findViewById(R.id.activity_login_layout_phone_login_view_group);
        mIdCardLoginViewGroup = findViewById(R.id.activity_login_layout_id_card_login_view_group);

        loginButton.setOnClickListener(this);
        agreementTextView.setOnClickListener(this);
        privacyPolicyTextView.setOnClickListener(this);
        mPhoneLoginTextView.setOnClickListener(this);
        mIdCardLoginTextView.setOnClickListener(this);
        mVerificationCodeTextView.setOnClickListener(this);

        // Phone mode is the starting mode; onCreate does not change the tab views, so their first
        // look comes from the layout.
        loginType = LOGIN_TYPE_PHONE;

        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        TextView verTv = findViewById(R.id.tv_current_version);
        verTv.setText("当前版本：4.4.3");
        versionCheck();

        // 协议弹窗：确定后继续使用，取消则退出应用（重建时沿用恢复的弹窗）
        BootDialogFragment bootDialog = (BootDialogFragment) getSupportFragmentManager().findFragmentByTag("boot");
        // A new dialog is created only on a fresh start; after recreation the fragment manager
        // restores the one tagged "boot".
        if (bootDialog == null && savedInstanceState == null) {
            bootDialog = BootDialogFragment.newInstance();
            bootDialog.show(getSupportFragmentManager(), "boot");
        }
        // This runs on both paths, so a restored dialog also gets a listener bound to this
        // activity instance.
        if (bootDialog != null) {
            bootDialog.setOnClickDialogListener(new OnClickAlertDialogListener() {
                @Override
                public void onClickConfirm() {
                }

                @Override
                public void onClickCancel() {
                    // Cancel closes this activity and the ones below it in the same task.
                    finishAffinity();
                }
            });
        }

        if (loginOut == 1) {
            // This activity subscribes only to LoginEvent, so these two events are meant for other
            // subscribers; they are posted after registration and dialog setup.
            EventBus.getDefault().post(new LoginOutEvent());
            EventBus.getDefault().post(new ReLoginEvent());
        }
    }

    /**
     * 版本检测
     */
    private void versionCheck() {
        // Screen size in pixels, sent as "width,height" in tMetrics, for example "1080,2340".
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int tWidth = dm.widthPixels;
        int tHeight = dm.heightPixels;

        // Global XUpdate settings with device parameters added to the request; init must run
        // before newBuild starts the check below.
        XUpdate.get()
                .debug(true)
                .isGet(true)
                .isWifiOnly(false)                                            //非wifi下也检查版本更新
                .isAutoMode(false)                                           //非自动模式
                .param("osType", "安卓")                                        //设置默认公共请求参数
                .param("pType", SystemUtils.getSystemModel())
                .param("producer", SystemUtils.getDeviceBrand())
                .param("systemVersion", SystemUtils.getSystemVersion())
                .param("appVersion", SystemUtils.getAppVersion(this))
                .param("idc", SystemUtils.getIdc())
                .param("tMetrics", "" + (tWidth + "," + tHeight))
                .param("manufacturer", SystemUtils.getManufacturer())
                .param("model", SystemUtils.getSystemModel())
                .param("isTest", IS_TEST)
                .setOnUpdateFailureListener(new OnUpdateFailureListener() { //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                    }
                })
                .supportSilentInstall(true)                                  //支持静默安装
                .setIUpdateChecker(new CustomUpdateChecker())                //自定义版本检查
                .setIUpdateHttpService(new OKHttpUpdateHttpService())        //设置更新的网络请求服务
                .init(MyApplication.getInstance());
        // Starts the check against the URL passed through HttpRequestManager.resolveUrl; failures
        // reach the empty failure listener set above.
        XUpdate.newBuild(LoginActivity.this)
                .updateUrl(com.example.sunng.mzxf.http.HttpRequestManager.resolveUrl("http://update-api.example/m/sys/checkVersion"))
                .update();
    }

    @Override
    public void onError(String code, String msg) {
        // The generic error only closes the progress dialog and shows nothing to the user.
        hideProgressDialog();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_login_layout_privacy_policy_tv:
                Intent privacyIntent = new Intent(this, AgreementActivity.class);
                privacyIntent.putExtra("data", "隐私政策");
                startActivity(privacyIntent);
                break;
            case R.id.activity_login_layout_agreement_tv:

                Intent agreementIntent = new Intent(this, AgreementActivity.class);
                agreementIntent.putExtra("data", "用户协议");
                startActivity(agreementIntent);
                break;
            case R.id.activity_login_layout_phone_login_tv:

                // The active tab gets 17sp red text and a visible underline, the other gets 15sp
                // grey; only the active mode's input group is shown.
                loginType = LOGIN_TYPE_PHONE;
                mIdCardLoginTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                mIdCardLoginTextView.setTextColor(Color.parseColor("#ff808080"));

                mPhoneLoginTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mPhoneLoginTextView.setTextColor(Color.parseColor("#fff54048"));

                mPhoneLoginViewGroup.setVisibility(View.VISIBLE);
                mIdCardLoginViewGroup.setVisibility(View.GONE);

                mPhoneLoginLineView.setVisibility(View.VISIBLE);
                // The inactive underline is INVISIBLE rather than GONE, so it keeps its space and
                // the tab row does not shift.
                mIdCardLoginLineView.setVisibility(View.INVISIBLE);

                break;
            case R.id.activity_login_layout_id_card_login_tv:

                loginType = LOGIN_TYPE_ID_CARD;
                mPhoneLoginTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                mPhoneLoginTextView.setTextColor(Color.parseColor("#ff808080"));

                mIdCardLoginTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mIdCardLoginTextView.setTextColor(Color.parseColor("#fff54048"));

                mPhoneLoginViewGroup.setVisibility(View.GONE);
                mIdCardLoginViewGroup.setVisibility(View.VISIBLE);

                mPhoneLoginLineView.setVisibility(View.INVISIBLE);
                mIdCardLoginLineView.setVisibility(View.VISIBLE);

                break;
            case R.id.activity_login_layout_verification_code_btn:


                mPhoneEditText.clearFocus();
                mVerificationCodeEditText.clearFocus();

                String verText = mVerificationCodeTextView.getText().toString();

                // The button text doubles as its state: during the countdown it reads "N秒", so
                // taps are ignored until doOnComplete restores the original label.
                if (!"获取验证码".equals(verText)) {
                    return;
                }

                String phone = mPhoneEditText.getText().toString().trim();


                // An empty or blank number stops here before any request is sent.
                if (phone.trim().length() <= 0) {
                    showAlertDialog("请输入手机号", null);
                    return;
                }

                // The progress dialog is closed again by onSendSmsSuccess, onSendSmsError, onError
                // or onPause.
                showProgressDialog();
                presenter.sms(phone);

                break;
            case R.id.activity_login_layout_login_btn:

                // Any value other than the phone type falls through to ID card login.
                if (loginType == LOGIN_TYPE_PHONE) {
                    phoneLogin();
                } else {
                    idCardLogin();
                }
                break;
        }
    }

    @Override
    public void onGetAppPicSuccess(String url) {

    }

    @Override
    public void onGetAppPicError() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // A BootEvent is posted on every resume, not only the first one.
        EventBus.getDefault().post(new BootEvent());

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open progress dialog when the screen is covered, for example by MainActivity
        // after a successful login.
        hideProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer touch this activity's views after it is
        // destroyed.
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverLoginEvent(LoginEvent event) {
        finish();
    }

    @Override
    public void onLoginSuccess(ResultLogin data, String bootToken) {

        // The boot token comes from the presenter separately; every other field is taken from the
        // login result.
        HttpSecret secret = new HttpSecret(data.getKeyCode(), data.getSiteId(), Integer.valueOf(data.getRelyId()), data.getSiteName(), data.getName(), data.getPhoto(), data.getId(), data.getIsLaw(), data.getRoleName(), bootToken, data.getToken(), data.getSitePids());

        // The JSON is written with the USER tag name used as both the cache group and the key.
        CacheUtils.write(LoginActivity.this, CacheUtils.CACHE_TAG.USER.name(), CacheUtils.CACHE_TAG.USER.name(), new Gson().toJson(secret));

        // This screen is not finished here; it closes when a LoginEvent arrives, and onPause hides
        // the progress dialog once MainActivity covers it.
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onLoginError(String code, String msg) {
        hideProgressDialog();
        // Only OPTION_ERROR messages are shown as the server sent them; every other code gets the
        // generic failure text.
        if (BaseObserver.OPTION_ERROR.equals(code)) {
            showAlertDialog(msg, null);
        } else {
            showAlertDialog("登录失败", null);
        }
    }

    @Override
    public void onSendSmsSuccess(String code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(this, msg);
        }
        // Each successful send replaces the stored code, so only the latest code is accepted.
        this.mCode = code;

        hideProgressDialog();
        startTimer();
    }

    @Override
    public void onSendSmsError(String code, String msg) {
        hideProgressDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(this, msg);
        }
    }

    /**
     * Restarts the 60-second lock on the code button, disposing any countdown still running.
     */
    private void startTimer() {
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }

        // intervalRange(0, 60, 0, 1s) emits 0 at once and then one value per second up to 59, so
        // the label runs from "60秒" down to "1秒" and then completes.
        mTimerDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mVerificationCodeTextView.setText(60 - aLong + "秒");
                        // The disabled background is set again on every tick, so it stays in place
                        // for the whole countdown.
                        mVerificationCodeTextView.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.mipmap.icon_code_disable));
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
                        // Putting back exactly "获取验证码" is what re-enables the button, because
                        // onClick compares the label with that string.
                        mVerificationCodeTextView.setText("获取验证码");
                        mVerificationCodeTextView.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.mipmap.background_yanzhengma));
                    }
                })
                .subscribe();
    }

    /**
     * Checks run in a fixed order: phone, code, agreement, then the code match; the first failure
     * shows its alert and stops.
     */
    private void phoneLogin() {

        mPhoneEditText.clearFocus();
        mVerificationCodeEditText.clearFocus();

        String phone = mPhoneEditText.getText().toString().trim();
        String code = mVerificationCodeEditText.getText().toString().trim();

        if (phone.trim().length() <= 0) {
            showAlertDialog("请输入手机号", null);
            return;
        }

        if (code.trim().length() <= 0) {
            showAlertDialog("请输入验证码", null);
            return;
        }


        // The agreement is checked only after both fields are filled in.
        if (!mAgreementCheckBox.isChecked()) {
            showAlertDialog("请同意用户协议", null);
            return;
        }

        // 固定测试账号，不校验短信验证码
        if ("13888888888".equals(phone) && "1234".equals(code)) {
            showProgressDialog();
            presenter.login(phone);
            return;
        }

        // mCode is null when no SMS was sent successfully during this activity instance, so any
        // typed code is rejected.
        if (mCode == null) {
            showAlertDialog("验证码错误", null);
            return;
        }
        if (!mCode.equals(code)) {
            showAlertDialog("验证码错误", null);
            return;
        }


        showProgressDialog();
        presenter.login(phone);

    }

    /**
     * ID card login skips the SMS step; the number and password go straight to the presenter once
     * the fields and the agreement are checked.
     */
    private void idCardLogin() {
        mIdCardEditText.clearFocus();
        mPasswordEditText.clearFocus();

        String idCard = mIdCardEditText.getText().toString().trim();
        String pwd = mPasswordEditText.getText().toString().trim();

        if (idCard.trim().length() <= 0) {
            showAlertDialog("请输入身份证号", null);
            return;
        }

        if (pwd.trim().length() <= 0) {
            showAlertDialog("请输入密码", null);
            return;
        }

        if (!mAgreementCheckBox.isChecked()) {
            showAlertDialog("请同意用户协议", null);
            return;
        }

        showProgressDialog();
        presenter.idCardLogin(idCard, pwd);
    }

    private SpannableString addTextViewUnderLine(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        return spannableString;
    }
}
