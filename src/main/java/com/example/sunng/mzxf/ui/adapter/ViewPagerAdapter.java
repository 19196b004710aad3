/*
 * Serves caller-built fragments to a ViewPager2. Each page's id is the identity hash of its
 * fragment instance. containsItem checks ids against the current list, so the adapter can tell
 * kept pages from dropped ones after setDataSource.
 */
package com.example.sunng.mzxf.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 的页面适配器，页面由调用方创建后通过 setDataSource 传入
 */
public class ViewPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> mDataSource = new ArrayList<>();

    public ViewPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * 替换全部页面并刷新
     */
    public void setDataSource(List<Fragment> fragments) {
        // Clears first, so a null list leaves the pager empty rather than keeping the old pages.
        mDataSource.clear();
        if (fragments != null) {
            mDataSource.addAll(fragments);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance itself, not a new fragment per call.
        return mDataSource.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    // 以页面实例区分条目，替换页面后旧页面会被移除
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mDataSource.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan that must agree with getItemId. An id of a fragment no longer in the list
        // reports false, so its page is removed.
        for (Fragment fragment : mDataSource) {
            if (System.identityHashCode(fragment) == itemId) {
                return true;
            }
        }
        return false;
    }
}
