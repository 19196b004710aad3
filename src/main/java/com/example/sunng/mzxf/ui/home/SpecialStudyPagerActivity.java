/*
 * Hosts three tab pages (course list of the special type, test list and score page) in a
 * ViewPager2 that cannot be swiped, so pages change only by tapping a tab. The pages come from
 * buildPages and the tab labels from buildPagesTitle, and TabLayoutMediator matches them by
 * position, so both must list the same pages in the same order.
 */
package com.example.sunng.mzxf.ui.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.presenter.BasePresenter;
import com.example.sunng.mzxf.ui.adapter.ViewPagerAdapter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.ui.study.CourseWareActivity;
import com.example.sunng.mzxf.ui.study.CourseWareListFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

/**
 * 专题学习
 * 里面有三个界面：学习，测评，积分
 */
public class SpecialStudyPagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_study_pager_layout);
        initNavigationBar("专题学习");
        TabLayout tabLayout = findViewById(R.id.activity_special_study_layout_tl);
        ViewPager2 pager = findViewById(R.id.activity_special_study_layout_vp);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(),getLifecycle());
        adapter.setDataSource(buildPages());
        pager.setAdapter(adapter);
        // With swiping off, tab taps are the only way to switch pages.
        pager.setUserInputEnabled(false);//禁止viewPager2滑动
        initTabLayout(tabLayout,pager,buildPagesTitle());
    }

    @Override
    protected BasePresenter buildPresenter() {
        // The screen makes no requests of its own, so it returns no presenter.
        return null;
    }

    /**
     * Labels are matched to buildPages by index: study, test, score.
     */
    private String[] buildPagesTitle(){
        return new String[]{"学习","测评","积分"};
    }

    /**
     * New page instances are built each time; the course list is told to show the special type.
     */
    private ArrayList<Fragment> buildPages(){
        ArrayList<Fragment> data = new ArrayList<>();
        data.add(CourseWareListFragment.newInstance(CourseWareActivity.SPECIAL_TYPE));
        data.add(SpecialStudyTestListFragment.newInstance());
        data.add(SpecialStudyIntegralFragment.newInstance());
        return data;
    }

    private void initTabLayout(TabLayout tabLayout, ViewPager2 viewPager2, final String[] tabs){
        // The false argument stops the mediator from rebuilding tabs when the adapter's data
        // changes, which is fine because the page list is set once before this call.
        new TabLayoutMediator(tabLayout, viewPager2, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Position indexes the title array directly, so every page needs a matching title.
                tab.setText(tabs[position]);
            }
        }).attach();
    }

    /**
     * Errors reported to this screen are ignored.
     */
    @Override
    public void onError(String errorCode, String message) {

    }
}
