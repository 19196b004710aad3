/*
 * Shows the user's profile as two tabbed pages and fetches their data once. onCreate builds a
 * ViewPager2 holding a basic-info fragment and a party-membership fragment, and labels the tabs
 * through TabLayoutMediator. It then asks UserInfoPresenter for the user info. The result is not
 * handed to the fragments directly; it is posted as a sticky GetUserInfoEvent on the default
 * EventBus for any subscriber to pick up.
 */
package com.example.sunng.mzxf.ui.my;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.event.GetUserInfoEvent;
import com.example.sunng.mzxf.model.ResultLogin;
import com.example.sunng.mzxf.presenter.UserInfoPresenter;
import com.example.sunng.mzxf.ui.adapter.ViewPagerAdapter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.view.UserInfoView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息页面
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoView {

    @Override
    protected UserInfoPresenter buildPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_layout);

        initNavigationBar("个人信息");

        TabLayout tabLayout = findViewById(R.id.activity_user_info_layout_tl);
        ViewPager2 viewPager2 = findViewById(R.id.activity_user_info_layout_vp);

        // Pages change only by tapping a tab; swiping is turned off.
        viewPager2.setUserInputEnabled(false);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle());

        viewPager2.setAdapter(adapter);
        // Keeps one neighbouring page alive, which with two pages means both fragments stay
        // created once built.
        viewPager2.setOffscreenPageLimit(1);
        adapter.setDataSource(buildPages());

        initTabLayout(tabLayout, viewPager2, buildPagesTitle());

        // 页面可能晚于结果创建，结果以粘性事件送达；先清掉上次的
        EventBus.getDefault().removeStickyEvent(GetUserInfoEvent.class);
        presenter.getUserInfo(getHttpSecret());
    }

    /**
     * The order must match buildPages. titles[position] is indexed by pager position, so a page
     * without a title would throw ArrayIndexOutOfBoundsException.
     */
    private String[] buildPagesTitle() {
        String[] titles = {
                "基本信息",
                "入党基本信息"
        };

        return titles;
    }

    private ArrayList<Fragment> buildPages() {
        ArrayList<Fragment> fragments = new ArrayList<>();

        fragments.add(BasicInfoFragment.newInstance());
        fragments.add(PartyMembershipInfoFragment.newInstance());

        return fragments;
    }

    private void initTabLayout(TabLayout tabLayout, ViewPager2 viewPager, final String[] titles) {
        // attach() links the tabs to the pager and calls onConfigureTab once per page to set its
        // label.
        new TabLayoutMediator(tabLayout, viewPager, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(titles[position]);
            }
        }).attach();
    }

    /**
     * The update and SMS callbacks share the view interface but do nothing on this page.
     */
    @Override
    public void onError(String code, String message) {

    }

    @Override
    public void onGetUserInfo(ResultLogin resultLogin) {
        // The fetched ResultLogin is wrapped in an event so the fragments receive it through
        // EventBus rather than by direct calls.
        GetUserInfoEvent event = new GetUserInfoEvent();

        event.setUserInfo(resultLogin);

        EventBus.getDefault().postSticky(event);
    }

    @Override
    public void onGetUserInfoError(String code, String message) {
        // On failure an event is still posted, but its user info is never set, so subscribers are
        // notified and receive no data.
        EventBus.getDefault().postSticky(new GetUserInfoEvent());
    }

    @Override
    public void onUpdateUserInfo(String code, String message) {

    }

    @Override
    public void onUpdateUserInfoError(String code, String message) {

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
