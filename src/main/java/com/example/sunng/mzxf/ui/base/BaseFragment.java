/*
 * Base fragment that builds its presenter once the host activity is created and detaches it in
 * onDetach. It overlays loading and reload views on a ConstraintLayout root and switches them
 * through the PAGE_* status codes. It wraps one SmartRefreshLayout for pull-to-refresh and
 * load-more, and shows progress and alert dialogs through the child fragment manager.
 * initPageStatusLayout must run before setPageStatus. initRefreshView or initLoadMoreView must run
 * before the enable and stop helpers; until then those helpers return without doing anything.
 */
package com.example.sunng.mzxf.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.presenter.BasePresenter;
import com.example.sunng.mzxf.ui.dialog.AlertDialogFragment;
import com.example.sunng.mzxf.ui.dialog.OnClickAlertDialogListener;
import com.example.sunng.mzxf.ui.dialog.ProgressDialogFragment;
import com.example.sunng.mzxf.utils.CacheUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    /**
     * Status codes for setPageStatus; any value other than PAGE_LOADING or PAGE_FAIL is handled
     * like PAGE_SUCCESS and hides both overlays.
     */
    public static final int PAGE_LOADING = 0;
    public static final int PAGE_FAIL = 1;
    public static final int PAGE_SUCCESS = 2;

    /**
     * Assigned only in initPageStatusLayout; setPageStatus dereferences both without a check, so
     * it throws NullPointerException if called earlier.
     */
    private ViewGroup mLoadingViewGroup;
    private ViewGroup mErrorViewGroup;

    /**
     * Null until onActivityCreated, which the fragment lifecycle runs after onCreateView and
     * onViewCreated, so subclasses cannot use it in those callbacks.
     */
    protected P presenter;

    /**
     * Shared by the refresh and load-more helpers; whichever init method runs first looks it up,
     * and the other reuses it.
     */
    private SmartRefreshLayout mSmartRefreshLayout;

    /**
     * The progress dialog instance is kept and reused across calls, while the alert dialog is
     * rebuilt on every showAlertDialog.
     */
    private ProgressDialogFragment mProgressDialogFragment;
    private AlertDialogFragment mAlertDialogFragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = buildPresenter();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Guards the case where detach happens before onActivityCreated set the presenter, or
        // buildPresenter returned null.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected abstract P buildPresenter();

    protected void initNavigationBar(View view, String title) {
        // The passed view must contain this id, otherwise findViewById yields null and setText
        // throws.
        TextView titleTv = view.findViewById(R.id.navigation_bar_layout_title_tv);
        titleTv.setText(title);
    }

    protected void initPageStatusLayout(View view, View.OnClickListener clickListener) {
        ConstraintLayout relativeLayout = view.findViewById(R.id.page_root_layout);
        // Inflated without a parent, so the XML root's layout params are dropped; that is why
        // explicit params are built below.
        mLoadingViewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_loading, null);
        mErrorViewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_reload, null);

        // MATCH_PARENT plus constraints to all four parent edges make each overlay cover the whole
        // root layout.
        ConstraintLayout.LayoutParams lP = new ConstraintLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lP.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        lP.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        lP.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        lP.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        mLoadingViewGroup.setLayoutParams(lP);
        ConstraintLayout.LayoutParams lp2 = new ConstraintLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp2.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        lp2.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        lp2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        lp2.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        mErrorViewGroup.setLayoutParams(lp2);
        // Only the error view starts hidden, so right after this call the page shows the loading
        // state.
        mErrorViewGroup.setVisibility(View.GONE);
        // Children added later are drawn above earlier ones, so the loading view sits on top of
        // the reload view.
        relativeLayout.addView(mErrorViewGroup);
        relativeLayout.addView(mLoadingViewGroup);

        // With a null listener the overlays are still added, but the reload button gets no click
        // handler.
        if (clickListener == null) {
            return;
        }
        Button reloadBtn = mErrorViewGroup.findViewById(R.id.reload_btn);
        reloadBtn.setOnClickListener(clickListener);
    }

    protected void initRefreshView(View view, OnRefreshListener onRefreshListener) {
        if (mSmartRefreshLayout == null) {
            mSmartRefreshLayout = view.findViewById(R.id.refreshLayout);
        }
        // Pull-to-refresh starts disabled and stays off until setEnableRefresh(true) is called,
        // for example from setRefreshLoadView.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A null listener is captured as-is, and the gesture then does nothing beyond what
                // the layout itself does.
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(refreshLayout);
                }
            }
        });
    }

    protected void initLoadMoreView(View view, OnLoadMoreListener onLoadMoreListener) {
        if (mSmartRefreshLayout == null) {
            mSmartRefreshLayout = view.findViewById(R.id.refreshLayout);
        }
        // Load-more also starts disabled; paging code re-enables it once it knows more pages
        // exist.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore(refreshLayout);
                }

            }
        });
    }

    protected void setPageStatus(int status) {
        if (status == PAGE_LOADING) {
            mLoadingViewGroup.setVisibility(View.VISIBLE);
            mErrorViewGroup.setVisibility(View.GONE);
        } else if (status == PAGE_FAIL) {
            mLoadingViewGroup.setVisibility(View.GONE);
            mErrorViewGroup.setVisibility(View.VISIBLE);
        } else {
            mLoadingViewGroup.setVisibility(View.GONE);
            mErrorViewGroup.setVisibility(View.GONE);
        }
    }

    protected void stopRefresh() {
        if (mSmartRefreshLayout == null) {
            return;
        }
        // Only finishes when a refresh is actually running, so calling this after every response
        // is harmless.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    protected void stopLoadMore() {
        if (mSmartRefreshLayout == null) {
            return;
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    protected void setEnableRefresh(boolean enableRefresh) {
        if (mSmartRefreshLayout == null) {
            return;
        }
        mSmartRefreshLayout.setEnableRefresh(enableRefresh);
    }

    /**
     * Despite the parameter name, the flag controls load-more, not refresh.
     */
    protected void setEnableLoadMore(boolean enableRefresh) {
        if (mSmartRefreshLayout == null) {
            return;
        }
        mSmartRefreshLayout.setEnableLoadMore(enableRefresh);
    }

    protected HttpSecret getHttpSecret() {
        // Passes the USER tag name as both arguments to CacheUtils.read, and returns whatever that
        // read yields for the current context.
        return CacheUtils.read(getContext(), CacheUtils.CACHE_TAG.USER.name(), CacheUtils.CACHE_TAG.USER.name());
    }

    protected synchronized void showProgressDialog() {
        // If the dialog is still attached, a remove is queued before show adds it again, because
        // the same fragment instance cannot be added twice.
        if (mProgressDialogFragment != null && mProgressDialogFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(mProgressDialogFragment).commit();
        }
        if (mProgressDialogFragment == null) {
            mProgressDialogFragment = ProgressDialogFragment.newInstance();
        }
        mProgressDialogFragment.show(getChildFragmentManager(), this.getClass().getName());
        // Running the queued transactions now means isAdded reflects the new dialog immediately,
        // so a quick second show or hide sees the current state.
        getChildFragmentManager().executePendingTransactions();
    }

    protected void hideProgressDialog() {
        if (mProgressDialogFragment == null) {
            return;
        }
        // dismissAllowingStateLoss avoids the exception a normal dismiss throws after the host's
        // state has been saved.
        mProgressDialogFragment.dismissAllowingStateLoss();
    }

    protected synchronized void showAlertDialog(String title, OnClickAlertDialogListener listener) {
        if (mAlertDialogFragment != null && mAlertDialogFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(mAlertDialogFragment).commit();
        }
        // A fresh instance each time carries the new title; the "alert_" tag prefix keeps it
        // distinct from the progress dialog's tag.
        mAlertDialogFragment = AlertDialogFragment.newInstance(title);
        if (listener != null) {
            mAlertDialogFragment.setOnClickDialogListener(listener);
        }
        mAlertDialogFragment.show(getChildFragmentManager(), "alert_" + this.getClass().getName());
        getChildFragmentManager().executePendingTransactions();
    }
}
