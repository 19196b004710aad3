/*
 * Shows membership transfer review records in two tabs, outgoing and incoming. Each tab is a
 * MembershipCredentialsFragment created with the OUT or IN constant and titled by index from a
 * matching array. The activity makes no requests itself, so buildPresenter returns null and all
 * loading happens inside the fragments.
 */
package com.example.sunng.mzxf.ui.my;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.presenter.BasePresenter;
import com.example.sunng.mzxf.ui.adapter.ViewPagerAdapter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

/**
 * 组织关系审核
 */
public class MembershipCredentialsActivity extends BaseActivity {
    //转出
    public final static int OUT = 1;
    //转入
    public final static int IN = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_credentials_layout);
        initNavigationBar("组织关系审核");
        TabLayout tabLayout = findViewById(R.id.activity_membership_credentials_layout_tl);
        ViewPager2 viewPager2 = findViewById(R.id.activity_membership_credentials_layout_vp);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        viewPagerAdapter.setDataSource(buildPages());
        viewPager2.setAdapter(viewPagerAdapter);
        initTabLayout(tabLayout, viewPager2, buildPagesTitle());
    }

    //构建Fragment Page
    private ArrayList<Fragment> buildPages() {
        ArrayList<Fragment> pages = new ArrayList<>();
        // Order matters: page 0 is OUT and page 1 is IN, matching title 0 "组织关系转出" and title 1
        // "组织关系转入".
        pages.add(MembershipCredentialsFragment.newInstance(OUT));
        pages.add(MembershipCredentialsFragment.newInstance(IN));
        return pages;
    }

    /**
     * Titles are read by position from the array, which must hold one entry per page.
     */
    private void initTabLayout(TabLayout tabLayout, ViewPager2 viewPager2, String[] tabs) {
        //将TabLayout关联ViewPager2
        new TabLayoutMediator(tabLayout, viewPager2, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabs[position]);
            }
        }).attach();
    }

    private String[] buildPagesTitle() {
        return new String[]{"组织关系转出", "组织关系转入"};
    }


    @Override
    protected BasePresenter buildPresenter() {
        return null;
    }

    @Override
    public void onError(String code, String msg) {

    }
}
