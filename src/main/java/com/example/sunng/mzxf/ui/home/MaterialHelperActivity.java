/*
 * Shows a tabbed pager whose pages depend on the user's roles. onCreate asks the presenter to
 * refresh the user, and nothing is built until onRefreshUser receives the result. That method
 * checks the BIG_DATA role and builds the page list, the adapter and the tab titles from the same
 * flag. Failure switches the page to its error state, and the retry action repeats the refresh.
 */
package com.example.sunng.mzxf.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultLogin;
import com.example.sunng.mzxf.presenter.MaterialHelperPresenter;
import com.example.sunng.mzxf.ui.adapter.ViewPagerAdapter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.utils.RolesUtils;
import com.example.sunng.mzxf.view.MaterialHelperView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class MaterialHelperActivity extends BaseActivity<MaterialHelperPresenter> implements MaterialHelperView {

    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;

    @Override
    protected MaterialHelperPresenter buildPresenter() {
        return new MaterialHelperPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_helper_layout);
        // The retry action sets page status 0 and repeats the user refresh, which is the only
        // request that builds the pager.
        initPageStatusLayout(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPageStatus(0);
                presenter.refreshUser(getHttpSecret());
            }
        });
        mTabLayout = findViewById(R.id.activity_news_pager_layout_tl);
        mViewPager = findViewById(R.id.activity_news_pager_layout_vp);
        initNavigationBar("资料助手");
        presenter.refreshUser(getHttpSecret());
    }

    /**
     * BigDataFragment is placed first only when the flag is set. PartyBuildingMapFragment is
     * always added.
     */
    private ArrayList<Fragment> buildPages(boolean isShowResearchButton){
        ArrayList<Fragment> fragments = new ArrayList<>();
        if(isShowResearchButton)
            fragments.add(BigDataFragment.newInstance());
        fragments.add(PartyBuildingMapFragment.newInstance());
        return fragments;
    }

    private void initTabLayout(TabLayout tabLayout, ViewPager2 viewPager2, String[] titles){
        // Each tab takes its title from the array at its own page position. The mediator is made
        // with autoRefresh false, and attach must run after the ViewPager2 already has its
        // adapter.
        TabLayoutMediator layoutMediator = new TabLayoutMediator(tabLayout, viewPager2, false,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setText(titles[position]);
                    }
                }
        );
        layoutMediator.attach();
    }

    /**
     * Titles come from the same flag as buildPages, so the first title lines up with the first
     * page in both cases.
     */
    private String[] buildPagesTitle(boolean isShowResearchButton){
        if(isShowResearchButton)
            return new String[]{"大数据", "党建地图", "文件查阅"};
        return new String[]{"党建地图", "文件查阅"};
    }

    @Override
    public void onRefreshUser(ResultLogin data) {
        setPageStatus(2);
        // One role check decides both the pages and their titles, so the two stay in step.
        boolean isShowBigData = RolesUtils.checkRole(data, RolesUtils.USER_ROLE.BIG_DATA.toString());
        // A new adapter is built on every successful refresh, including after a retry, and it is
        // tied to this activity's fragment manager and lifecycle.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
            adapter.setDataSource(buildPages(isShowBigData));
        mViewPager.setAdapter(adapter);
        // Runs after setAdapter on the line above, which the mediator needs before it can attach.
        initTabLayout(mTabLayout, mViewPager, buildPagesTitle(isShowBigData));
    }

    @Override
    public void onError(String error, String errorCode) {

    }

    @Override
    public void onRefreshUserError(String error, String errorCode) {
        // Only the error status is set. No pager is built until a retry succeeds.
        setPageStatus(1);
    }

}
