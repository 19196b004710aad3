/*
 * Fragment-side list base with the same page, rows and refresh/load-more sync as the activity
 * version. It also offers linear or grid RecyclerView setup. Its skeleton helpers either track one
 * placeholder in a field or hand back a separate SkeletonScreen for the caller to hide. Layout
 * managers are built with the application context from MyApplication, not the fragment's own
 * context.
 */
package com.example.sunng.mzxf.ui.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.presenter.BasePresenter;
import com.example.sunng.mzxf.utils.LinearDividerDecoration;
import com.example.sunng.mzxf.utils.ScreenTools;

public abstract class BaseListFragment<P extends BasePresenter> extends BaseFragment<P> {

    /**
     * Divider spacing in dp used by the three-argument initRecyclerView; a subclass can change it
     * before calling that method.
     */
    protected int recyclerViewDefaultMargin = 12;

    protected final int refreshPage = 1;

    protected int page = 1;
    protected int rows = 10;

    private RecyclerView.Adapter mRecyclerViewAdapter;

    /**
     * Same setup as the four-argument overload, except the spacing comes from
     * recyclerViewDefaultMargin.
     */
    protected void initRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter recyclerViewAdapter, boolean divider) {
        this.mRecyclerViewAdapter = recyclerViewAdapter;
        // Uses the application context, so the layout manager does not depend on the fragment
        // being attached.
        LinearLayoutManager carLinearLayoutManager = new LinearLayoutManager(MyApplication.getInstance());
        carLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        carLinearLayoutManager.setSmoothScrollbarEnabled(true);
        carLinearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(carLinearLayoutManager);
        recyclerView.setAdapter(recyclerViewAdapter);
        if (divider) {
            recyclerView.addItemDecoration(new LinearDividerDecoration(LinearLayoutManager.VERTICAL, ScreenTools.dp2px(recyclerViewDefaultMargin), true));
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
    }

    protected void initRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter recyclerViewAdapter, boolean divider, int dividerSpaceDp) {
        this.mRecyclerViewAdapter = recyclerViewAdapter;
        LinearLayoutManager carLinearLayoutManager = new LinearLayoutManager(MyApplication.getInstance());
        carLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        carLinearLayoutManager.setSmoothScrollbarEnabled(true);
        carLinearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(carLinearLayoutManager);
        recyclerView.setAdapter(recyclerViewAdapter);
        if (divider) {
            recyclerView.addItemDecoration(new LinearDividerDecoration(LinearLayoutManager.VERTICAL, ScreenTools.dp2px(dividerSpaceDp), true));
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
    }

    protected void initGridRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter recyclerViewAdapter, boolean divider, int spanCount) {
        this.mRecyclerViewAdapter = recyclerViewAdapter;
        // Lays items out in spanCount columns; the optional divider is a vertical 12 dp
        // LinearDividerDecoration, independent of recyclerViewDefaultMargin.
        GridLayoutManager carLinearLayoutManager = new GridLayoutManager(MyApplication.getInstance(), spanCount);
        carLinearLayoutManager.setSmoothScrollbarEnabled(true);
        carLinearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(carLinearLayoutManager);
        recyclerView.setAdapter(recyclerViewAdapter);
        if (divider) {
            int spaceDp = 12;
            recyclerView.addItemDecoration(new LinearDividerDecoration(LinearLayoutManager.VERTICAL, ScreenTools.dp2px(spaceDp), true));
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
    }

    protected RecyclerView.Adapter getRecyclerViewAdapter() {
        return mRecyclerViewAdapter;
    }

    //  ******************************************   Loading  ***********************************************
    private SkeletonScreen mSkeletonScreen;

    /**
     * The skeleton covers an arbitrary view group, with shimmer chosen by the caller.
     */
    protected void showLoading(ViewGroup viewGroup, int layoutId, boolean shimmer) {
        mSkeletonScreen = Skeleton.bind(viewGroup)
                .shimmer(shimmer)
                .load(layoutId)
                .show();
    }

    protected void showLoading(RecyclerView recyclerView, int layoutId, int count, boolean shimmer) {
        // Uses the adapter stored by initRecyclerView, so one of the init methods must run first.
        mSkeletonScreen = Skeleton.bind(recyclerView)
                .adapter(getRecyclerViewAdapter())
                .shimmer(shimmer)
                .frozen(true)
                .count(count)
                .load(layoutId)
                .show();
    }

    /**
     * Takes its own adapter for lists other than the stored one. The screen is returned so the
     * caller can hide it with hideLoading(SkeletonScreen); it also replaces the field, so
     * hideLoading() would hide this one too.
     */
    protected SkeletonScreen showLoading(RecyclerView recyclerView, int layoutId, int count, RecyclerView.Adapter adapter) {
        mSkeletonScreen = Skeleton.bind(recyclerView)
                .adapter(adapter)
                .shimmer(true)
                .frozen(true)
                .count(count)
                .load(layoutId)
                .show();
        return mSkeletonScreen;

    }

    protected void hideLoading() {
        if (mSkeletonScreen == null) {
            return;
        }
        mSkeletonScreen.hide();
    }

    protected void hideLoading(SkeletonScreen skeletonScreen) {
        // Null-safe, so callers can pass a screen that was never shown.
        if (skeletonScreen == null) {
            return;
        }
        skeletonScreen.hide();
    }

    /**
     * Same branches as the activity version: cleaAll enables both controls and stops spinners
     * without touching page. Otherwise load-more is enabled only while currentPage differs from
     * lastPage, for example 4 of 4 turns it off, and page becomes currentPage.
     */
    protected void setRefreshLoadView(int currentPage, int lastPage, boolean cleaAll) {
        if (cleaAll) {
            setEnableRefresh(true);
            setEnableLoadMore(true);
            stopLoadMore();
            stopRefresh();
        } else {
            setEnableRefresh(true);
            stopRefresh(page);
            stopLoadMore(currentPage, lastPage);
        }
    }

    protected void stopLoadMore(Integer currentPage, Integer lastPage) {
        super.stopLoadMore();
        // Boxed values are compared with equals rather than ==, which would compare references for
        // larger Integer values.
        setEnableLoadMore(!currentPage.equals(lastPage));
        this.page = currentPage;
    }

    protected void stopRefresh(int currentPage) {
        // Callers pass the current page, so after a refresh the field keeps whatever page number
        // the caller supplies.
        super.stopRefresh();
        this.page = currentPage;
    }
}
