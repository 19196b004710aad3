/*
 * Settings screen that shows the app version and the size of Glide's disk image cache, opens the
 * user agreement and privacy policy pages, clears that cache and logs out. Clearing runs on an io
 * thread through RxJava, then reads the size again on the main thread, and the subscription is
 * disposed in onPause. Logging out clears the cached user data and opens the login screen. The
 * screen finishes itself when a LoginOutEvent arrives, and it stays registered on EventBus from
 * onCreate to onDestroy for that.
 */
package com.example.sunng.mzxf.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.event.LoginOutEvent;
import com.example.sunng.mzxf.presenter.BasePresenter;
import com.example.sunng.mzxf.ui.AgreementActivity;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.ui.login.LoginActivity;
import com.example.sunng.mzxf.utils.CacheUtils;
import com.example.sunng.mzxf.utils.SystemUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView mCacheTextView;
    private Disposable mClearCacheDisposable;

    @Override
    protected BasePresenter buildPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_layout);
        initNavigationBar("设置");
        View userAgreementView = findViewById(R.id.activity_setting_layout_user_agreement_view);
        mCacheTextView = findViewById(R.id.activity_setting_layout_cache_tv);
        ImageView logoutImageView = findViewById(R.id.activity_setting_layout_logout_iv);
        TextView appVersionTextView = findViewById(R.id.activity_setting_layout_app_version_tv);
        View privacyPolicyView = findViewById(R.id.activity_setting_layout_privacy_policy_view);
        appVersionTextView.setText(SystemUtils.getAppVersion(this));
        userAgreementView.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);
        logoutImageView.setOnClickListener(this);
        mCacheTextView.setOnClickListener(this);
        mCacheTextView.setText(getCacheSize());
        // The check prevents a second register of the same object, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disposing stops the callback that refreshes the label, so it cannot touch the view after
        // the screen is paused. The field stays null until the first clear.
        if (mClearCacheDisposable != null) {
            mClearCacheDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverLoginOutEvent(LoginOutEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // One intent serves both document pages; only the data extra differs between them.
        Intent intent = new Intent(this, AgreementActivity.class);
        switch (v.getId()) {
            case R.id.activity_setting_layout_user_agreement_view:
                intent.putExtra("data", "用户协议");
                startActivity(intent);
                break;
            case R.id.activity_setting_layout_privacy_policy_view:
                intent.putExtra("data", "隐私政策");
                startActivity(intent);
                break;
            case R.id.activity_setting_layout_logout_iv:
                // Only the USER entry of CacheUtils is cleared, and LoginActivity receives
                // login_out = 1. This screen is not finished here but when a LoginOutEvent
                // arrives.
                CacheUtils.clear(SettingActivity.this, CacheUtils.CACHE_TAG.USER.name());
                Intent loginIntent = new Intent(this, LoginActivity.class);
                loginIntent.putExtra("login_out", 1);
                startActivity(loginIntent);
                break;
            case R.id.activity_setting_layout_cache_tv:
                clearCache();
                break;
            default:
                break;
        }
    }

    public String getCacheSize() {
        // This is Glide's default disk cache folder under the app cache dir; any error here yields
        // an empty label.
        File file = new File(getCacheDir() + "/image_manager_disk_cache");
        try {
            long value = getFolderSize(file);
            return getFormatSize(value);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取指定文件夹的大小
     */
    private long getFolderSize(File file) throws Exception {
        // Walks the tree recursively, adding up file lengths. listFiles returns null for a missing
        // folder or a plain file, which gives 0, and an exception partway through returns the sum
        // so far.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if (fileList == null) {
                return 0;
            }
            for (File fileItem : fileList) {
                if (fileItem.isDirectory()) {
                    size = size + getFolderSize(fileItem);
                } else {
                    size = size + fileItem.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    private static String getFormatSize(double size) {
        // Bytes are divided twice by 1024 and printed with two decimals and thousands separators:
        // 1,572,864 bytes gives 1.50M, 0 gives 0.00M, and 2,147,483,648 gives 2,048.00M.
        double kiloByte = size / 1024;

        double megaByte = kiloByte / 1024;
        DecimalFormat df = new DecimalFormat("###,##0.00");
        return df.format(megaByte) + "M";
    }

    private void clearCache() {
        mClearCacheDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Glide's clearDiskCache must not run on the main thread, hence
                // subscribeOn(Schedulers.io()).
                Glide.get(SettingActivity.this).clearDiskCache();
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Runs on the main thread through observeOn, and recomputes the size from
                        // disk rather than assuming it is now zero.
                        mCacheTextView.setText(getCacheSize());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
