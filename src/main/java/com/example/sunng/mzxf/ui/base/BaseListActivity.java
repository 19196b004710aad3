/*
 * Activity-side list base that holds paging state and attaches a vertical RecyclerView with an
 * optional divider. It syncs the inherited refresh and load-more helpers with the server's current
 * and last page numbers, and shows skeleton placeholders over the list or any view group.
 * initRecyclerView should run before the RecyclerView showLoading overloads, because those
 * overloads take the stored adapter.
 */
package com.example.sunng.mzxf.ui.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.presenter.BasePresenter;
import com.example.sunng.mzxf.utils.LinearDividerDecoration;
import com.example.sunng.mzxf.utils.ScreenTools;

public abstract class BaseListActivity<P extends BasePresenter> extends BaseActivity<P> {

    /**
     * First page number; matches the starting value of page.
     */
    protected final int refreshPage = 1;

    protected int page = 1;
    /**
     * Page size, 10 rows per request by default.
     */
    protected int rows = 10;

    protected static final int DEFAULT_RECYCLER_VIEW_SPACE = 12;

    /**
     * Kept so the skeleton overloads can restore the real adapter when the placeholder is hidden.
     */
    private RecyclerView.Adapter mRecyclerViewAdapter;

    protected void initRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter recyclerViewAdapter, boolean divider, int dividerSpaceDp) {
        this.mRecyclerViewAdapter = recyclerViewAdapter;
        LinearLayoutManager carLinearLayoutManager = new LinearLayoutManager(this);
        carLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        carLinearLayoutManager.setSmoothScrollbarEnabled(true);
        carLinearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(carLinearLayoutManager);
        recyclerView.setAdapter(recyclerViewAdapter);
        if (divider) {
            // The divider space is given in dp and converted to pixels by ScreenTools.dp2px.
            recyclerView.addItemDecoration(new LinearDividerDecoration(LinearLayoutManager.VERTICAL, ScreenTools.dp2px(dividerSpaceDp), true));
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off and the size is fixed, which suits lists placed inside another
        // scrolling container.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * When cleaAll is true, both controls are enabled and any running spinners stop, while page is
     * left unchanged. Otherwise stopRefresh(page) passes the current field back, so it keeps page
     * as it is, and stopLoadMore then stores currentPage. For example, currentPage 3 with lastPage
     * 3 disables load-more, while 2 with 5 keeps it enabled.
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
        // Integer.equals compares values, so boxed ints compare correctly here; a null currentPage
        // would throw.
        setEnableLoadMore(!currentPage.equals(lastPage));
        this.page = currentPage;
    }

    protected void stopRefresh(int currentPage) {
        super.stopRefresh();
        this.page = currentPage;
    }

    //  ******************************************   Loading  ***********************************************
    private SkeletonScreen mSkeletonScreen;

    protected void showLoading(RecyclerView recyclerView, int layoutId) {
        // Binds to the adapter saved by initRecyclerView with 10 frozen shimmer rows; if
        // initRecyclerView has not run, the adapter passed is null.
        mSkeletonScreen = Skeleton.bind(recyclerView)
                .adapter(getRecyclerViewAdapter())
                .shimmer(true)
                .frozen(true)
                .count(10)
                .load(layoutId)
                .show();
    }

    protected void showLoading(ViewGroup viewGroup, int layoutId) {
        // For any ViewGroup, this overlays the given layout without shimmer and with a shimmer
        // angle of 0.
        mSkeletonScreen = Skeleton.bind(viewGroup)
                .shimmer(false)
                .load(layoutId)
                .angle(0)
                .show();
    }

    protected void showLoading(RecyclerView recyclerView, int layoutId, int count) {
        mSkeletonScreen = Skeleton.bind(recyclerView)
                .adapter(getRecyclerViewAdapter())
                .shimmer(true)
                .frozen(true)
                .count(count)
                .load(layoutId)
                .show();
    }

    protected void showLoading(RecyclerView recyclerView, int layoutId, int count, boolean shimmer) {
        // Same as the counted overload, but with a white skeleton color and an optional shimmer.
        mSkeletonScreen = Skeleton.bind(recyclerView)
                .adapter(getRecyclerViewAdapter())
                .color(R.color.colorWhite)
                .shimmer(shimmer)
                .frozen(true)
                .count(count)
                .load(layoutId)
                .show();
    }

    protected void hideLoading() {
        // Only the most recently shown skeleton is tracked, so an earlier one replaced in the
        // field is not hidden here.
        if (mSkeletonScreen == null) {
            return;
        }
        mSkeletonScreen.hide();
    }

    protected RecyclerView.Adapter getRecyclerViewAdapter() {
        return mRecyclerViewAdapter;
    }
}
