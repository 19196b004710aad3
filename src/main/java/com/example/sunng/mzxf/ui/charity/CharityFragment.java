/*
 * Hosts the three charity sections (volunteer service, wish wall and donations) as pages of a
 * ViewPager2 with a TabLayout above it. buildPages and buildPagesTitle must list their entries in
 * the same order, because the tab at each position takes its label from the title array at that
 * index. A page added without a matching title would make tabs[position] throw. Swiping is
 * switched off, so pages change only when a tab is tapped.
 */
package com.example.sunng.mzxf.ui.charity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.ui.adapter.ViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

/**
 * 慈善、公益页面
 */
public class CharityFragment extends Fragment {

    public static CharityFragment newInstance() {
        return new CharityFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charity_layout, container, false);
        TabLayout tabLayout = view.findViewById(R.id.fragment_charity_layout_tl);
        ViewPager2 viewPager = view.findViewById(R.id.fragment_charity_layout_vp);
        // The adapter is given the child fragment manager and this fragment's lifecycle rather
        // than the activity's, so the page fragments belong to this fragment.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getLifecycle());
        viewPagerAdapter.setDataSource(buildPages());
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setUserInputEnabled(false);
        initTabLayout(tabLayout, viewPager, buildPagesTitle());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private ArrayList<Fragment> buildPages() {
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(VolunteerServiceFragment.newInstance());
        fragmentArrayList.add(WishWallFragment.newInstance());
        fragmentArrayList.add(PresentFragment.newInstance());
        return fragmentArrayList;
    }

    private void initTabLayout(TabLayout tabLayout, ViewPager2 viewPager, String[] tabs) {
        // Passing false turns off auto-refresh, so tabs are built once from the adapter's current
        // item count and are not rebuilt if its data changes later.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabs[position]);
            }
        });
        // The tab strip stays empty until attach links it to the pager.
        tabLayoutMediator.attach();
    }

    private String[] buildPagesTitle() {
        return new String[] {"志愿服务", "心愿墙", "我要捐赠"};
    }
}
