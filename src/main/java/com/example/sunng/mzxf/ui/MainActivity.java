/*
 * Hosts the app's four main tabs in a ViewPager2 driven by a bottom navigation bar, and starts the
 * background work the main screen needs. onCreate builds the pager and registers for EventBus,
 * then versionCheck asks the presenter for integral data and sets up and runs an XUpdate version
 * check with device and user details. The first onResume broadcasts login and boot events to the
 * pages. Results come back through the MainView callbacks, where onIntegral may show a dialog, and
 * a LoginOutEvent closes the activity.
 */
package com.example.sunng.mzxf.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.event.BootEvent;
import com.example.sunng.mzxf.event.LoginEvent;
import com.example.sunng.mzxf.event.LoginOutEvent;
import com.example.sunng.mzxf.model.IntegralEntity;
import com.example.sunng.mzxf.model.ResultVersionCheck;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.presenter.MainPresenter;
import com.example.sunng.mzxf.ui.adapter.ViewPagerAdapter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.ui.charity.CharityFragment;
import com.example.sunng.mzxf.ui.dialog.IntegalDialogFragment;
import com.example.sunng.mzxf.ui.home.HomeFragment;
import com.example.sunng.mzxf.ui.my.MyFragment;
import com.example.sunng.mzxf.ui.study.StudyFragment;
import com.example.sunng.mzxf.utils.CustomUpdateChecker;
import com.example.sunng.mzxf.utils.OKHttpUpdateHttpService;
import com.example.sunng.mzxf.utils.SystemUtils;
import com.example.sunng.mzxf.view.MainView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView, BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Sent to the version-check server as the isTest request parameter.
     */
    private static final boolean IS_TEST = false;
    /**
     * The integral dialog currently shown, kept so a later result can remove it before a new one
     * is shown.
     */
    private IntegalDialogFragment mIntegalDialogFragment;
    /**
     * Set on the first onResume, so the start-up events are posted only once for each instance of
     * this activity.
     */
    private boolean isInit;
    private ViewPager2 mViewPager;

    @Override
    protected MainPresenter buildPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_layout);
        BottomNavigationView bottomNavigationView = findViewById(R.id.activity_main_layout_bnv);
        mViewPager = findViewById(R.id.activity_main_layout_vp);
        // A null tint list lets the menu icons keep their own colours instead of the bar's tint.
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        // The page order here fixes the indices used in onNavigationItemSelected: 0 home, 1 study,
        // 2 charity, 3 my.
        viewPagerAdapter.setDataSource(buildPages());
        //防止页面刷新
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(viewPagerAdapter);
        // Swiping is turned off, so pages change only through the bottom navigation bar.
        mViewPager.setUserInputEnabled(false);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        // The check stops a second register call from throwing if this instance is already
        // subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        versionCheck();
    }

    private void versionCheck() {
        // The integral request goes out first; its result is delivered through the view callback
        // onIntegral.
        presenter.getIntegral(getHttpSecret());
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        //版本升级检测
        HttpSecret httpSecret = getHttpSecret();
        // The global XUpdate settings and request parameters are applied to the application first,
        // and the check built below uses them.
        XUpdate.get()
                .debug(true)
                .isGet(true)
                .isWifiOnly(false)
                .isAutoMode(false)
                .param("osType","安卓")
                .param("pType", SystemUtils.getSystemModel())// 添加GET请求参数
                .param("producer",SystemUtils.getDeviceBrand())
                .param("systemVersion",SystemUtils.getSystemVersion())
                .param("appVersion",SystemUtils.getAppVersion(this))
                .param("idc",SystemUtils.getIdc())
                .param("tMetrics",w_screen+","+h_screen)
                .param("manufacturer",SystemUtils.getManufacturer())
                .param("model",SystemUtils.getSystemModel())
                .param("siteId",httpSecret.getSiteId())
                .param("userId",httpSecret.getId())
                .param("sitePids", httpSecret.getSitePids() == null ? "" : httpSecret.getSitePids())
                .param("isTest",IS_TEST)
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {
                    @Override
                    public void onFailure(UpdateError error) {
                    }
                })
                .supportSilentInstall(true)
                .setIUpdateChecker(new CustomUpdateChecker())//自定义版本更新提示风格
                .setIUpdateHttpService(new OKHttpUpdateHttpService())//实现网络请求功能
                .init(MyApplication.getInstance());//初始化
        //用户手动检测
        XUpdate.newBuild(this)
                .updateUrl(com.example.sunng.mzxf.http.HttpRequestManager.resolveUrl("http://api.service.example/m/sys/checkVersion"))
                .update();
    }

    private ArrayList<Fragment> buildPages() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(StudyFragment.newInstance());
        fragments.add(CharityFragment.newInstance());
        fragments.add(MyFragment.newInstance());
        return fragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isInit) {
            isInit = true;
            // Posted from onResume rather than onCreate so the pager's fragments have had a chance
            // to start and subscribe before the events arrive.
            EventBus.getDefault().post(new LoginEvent());
            EventBus.getDefault().post(new BootEvent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onError(String method, String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverLoginOutEvent(LoginOutEvent event) {
        // Logging out elsewhere ends the main screen.
        this.finish();
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each menu id maps to the fixed page index from buildPages, and false switches pages
        // without a scroll animation.
        switch (item.getItemId()) {
            case R.id.activity_home_layout_gongyi_menu: //慈善
                mViewPager.setCurrentItem(2, false);
                break;
            case R.id.activity_home_layout_shouye_menu: //首页
                mViewPager.setCurrentItem(0, false);
                break;
            case R.id.activity_home_layout_wode_menu: //我的
                mViewPager.setCurrentItem(3, false);
                break;
            case R.id.activity_home_layout_xuexi_menu: //学习
                mViewPager.setCurrentItem(1, false);
                break;
        }
        // Returning true for every item marks the tapped item as selected in the bar.
        return true;
    }

    @Override
    public void onVersionCheck(ResultVersionCheck versionCheck) {

    }

    @Override
    public void onIntegral(IntegralEntity integralEntity) {
        // Nothing is shown when there is no result or the server marks it as not to be shown.
        if(integralEntity == null || !integralEntity.getShow()){
            return;
        }
        // Any dialog still attached from an earlier result is removed first, so only one integral
        // dialog is on screen.
        if(mIntegalDialogFragment != null && mIntegalDialogFragment.isAdded()){
            getSupportFragmentManager().beginTransaction().remove(mIntegalDialogFragment).commit();
        }
        mIntegalDialogFragment = IntegalDialogFragment.newInstance(integralEntity.getHadEpay(), getHttpSecret().getKeyCode());
        mIntegalDialogFragment.show(getSupportFragmentManager(), "main_" + getClass().getName());

    }
}
