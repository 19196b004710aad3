/*
 * Shows course lists in tabs: one excellent-course page and three list pages created with the
 * required, elective and micro courseware type constants. Swiping is turned off, so pages change
 * only through the tabs. The page opened first comes from the "data" intent extra, defaulting to
 * the first page.
 */
package com.example.sunng.mzxf.ui.study;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.presenter.BasePresenter;
import com.example.sunng.mzxf.ui.adapter.ViewPagerAdapter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class CourseWareActivity extends BaseActivity {

    /**
     * Type codes for the course lists; three of them are given to CourseWareListFragment in
     * buildPages.
     */
    public static final Integer EXCELLENT_TYPE = 0;//精品课
    public static final Integer BXK_TYPE = 1;//必修课
    public static final Integer XXK_TYPE = 2;//选修课
    public static final Integer WKJ_TYPE = 3;//微课件
    public static final Integer SPECIAL_TYPE = 4;//专题课程

    @Override
    protected BasePresenter buildPresenter() {
        // No presenter, since each page loads its own data.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_course_ware_layout);

        //初始化导航
        initNavigationBar("学习课件");

        TabLayout tabLayout = findViewById(R.id.activity_course_ware_layout_tl);
        ViewPager2 viewPager = findViewById(R.id.activity_course_ware_layout_vp);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        adapter.setDataSource(buildPages());
        viewPager.setAdapter(adapter);

        //禁止ViewPager2滚动
        viewPager.setUserInputEnabled(false);

        //初始化TabLayout
        initTabLayout(tabLayout, viewPager, buildPagesTitle());

        //设置默认位置
        viewPager.setCurrentItem(getIntent().getIntExtra("data", 0), false);
    }

    /**
     * Titles are matched to pages by index, so this array and buildPages must stay the same length
     * and in the same order.
     */
    private String[] buildPagesTitle() {
        return new String[]{"精品课", "必修课", "选修课", "微党课"};
    }

    private ArrayList<Fragment> buildPages() {
        ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(ExcellentCourseFragment.newInstance());
        pages.add(CourseWareListFragment.newInstance(BXK_TYPE));
        pages.add(CourseWareListFragment.newInstance(XXK_TYPE));
        pages.add(CourseWareListFragment.newInstance(WKJ_TYPE));
        return pages;
    }

    /**
     * Passing false for auto refresh means tabs are set up when attached rather than rebuilt on
     * adapter changes.
     */
    private void initTabLayout(TabLayout tabLayout, ViewPager2 viewPager2, String[] tabs) {
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout,
          viewPager2, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(tabs[position]);
            }
        });
        mediator.attach();
    }

    @Override
    public void onError(String msg, String type) {

    }
}
