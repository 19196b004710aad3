/*
 * Hosts the 学习超市 screen as two fragments in a ViewPager2 with matching tabs, all built once in
 * onCreate. buildPagesTitle and buildPages are matched by position, so the two arrays must keep
 * the same length and order. No presenter is used, and errors are ignored.
 */
package com.example.sunng.mzxf.ui.study;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.presenter.BasePresenter;
import com.example.sunng.mzxf.ui.adapter.ViewPagerAdapter;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.ui.home.NewsListFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class StudyMarketActivity extends BaseListActivity{

    /**
     * No presenter, because the activity itself makes no requests.
     */
    @Override
    protected BasePresenter buildPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_market_layout);
        initNavigationBar("学习超市");
        //关联控件
        TabLayout homarketTabLayout = findViewById(R.id.fragment_study_market_layout_tl);
        ViewPager2 homarketViewPage = findViewById(R.id.fragment_study_market_layout_vp);
        // Swiping is turned off, so only tapping a tab changes the page.
        homarketViewPage.setUserInputEnabled(false);
        //适配器
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        ArrayList<Fragment> pages = buildPages();
        viewPagerAdapter.setDataSource(pages);
        homarketViewPage.setAdapter(viewPagerAdapter);
        initTabLayout(homarketTabLayout,homarketViewPage,buildPagesTitle());
    }

    private String[] buildPagesTitle(){
        return new String[]{"组工业务","绵阳党史"};
    }
    /**
     * 需要展示的Fragment
     */
    private ArrayList<Fragment> buildPages(){
        ArrayList<Fragment> pages = new ArrayList<>();
        /**
         * 组工业务
         */
        pages.add(GroupWorkFragment.newInstance());
        /**
         * 基层党建
         */
        pages.add(NewsListFragment.newInstance("基层党建",false,Long.valueOf(501120L)));
        return pages;
    }
    private void initTabLayout(TabLayout tabLayout, ViewPager2 viewPager2, String[] tabs) {
        // Passing false means the tabs are not rebuilt when the adapter's data changes, which
        // holds because the page list is fixed after onCreate. Each tab's text is read from tabs
        // by position, so tabs needs an entry for every page.
        new TabLayoutMediator(tabLayout, viewPager2, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabs[position]);
            }
        }).attach();
    }

    @Override
    public void onError(String errorCode, String errorMessage) {

    }
}
