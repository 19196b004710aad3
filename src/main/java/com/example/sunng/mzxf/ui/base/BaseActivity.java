package com.example.sunng.mzxf.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.presenter.BasePresenter;
import com.example.sunng.mzxf.ui.dialog.AlertDialogFragment;
import com.example.sunng.mzxf.ui.dialog.FontSettingDialogFragment;
import com.example.sunng.mzxf.ui.dialog.OnClickAlertDialogListener;
import com.example.sunng.mzxf.ui.dialog.ProgressDialogFragment;
import com.example.sunng.mzxf.utils.CacheUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base for presenter-backed activities, the activity counterpart of BaseFragment: it builds and
 * detaches the presenter, registers @Subscribe classes on EventBus, and provides the navigation
 * bar, a loading/error overlay, a shared SmartRefreshLayout, and progress and alert dialogs.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    public static final int PAGE_LOADING = 0;
    public static final int PAGE_FAIL = 1;
    public static final int PAGE_SUCCESS = 2;

    private ViewGroup mLoadingViewGroup;
    private ViewGroup mErrorViewGroup;

    protected P presenter;

    private SmartRefreshLayout mSmartRefreshLayout;

    private ProgressDialogFragment mProgressDialogFragment;
    private AlertDialogFragment mAlertDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the subclass's onCreate body runs, so it may use the presenter at once.
        presenter = buildPresenter();
        // EventBus throws for a class without @Subscribe methods, so only those are registered.
        if (hasSubscribeMethod() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * May return null for screens without requests.
     */
    protected abstract P buildPresenter();

    /**
     * Default for the views' error callback; screens that show errors override it.
     */
    public void onError(String code, String msg) {
    }

    private boolean hasSubscribeMethod() {
        for (Class<?> clazz = getClass(); clazz != null && clazz != BaseActivity.class; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The back button closes the screen.
     */
    protected void initNavigationBar(String title) {
        initNavigationBar(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void initNavigationBar(String title, View.OnClickListener backClickListener) {
        TextView titleTv = findViewById(R.id.navigation_bar_layout_title_tv);
        if (titleTv != null) {
            titleTv.setText(title);
        }
        View backView = findViewById(R.id.navigation_bar_layout_back_im);
        if (backView != null) {
            backView.setOnClickListener(backClickListener);
        }
    }

    /**
     * Must run after setContentView and before setPageStatus. The layout must contain
     * page_root_layout as a ConstraintLayout. With showLoading the page starts in the loading
     * state, otherwise both overlays start hidden.
     */
    protected void initPageStatusLayout(boolean showLoading, View.OnClickListener clickListener) {
        ConstraintLayout rootLayout = findViewById(R.id.page_root_layout);
        mLoadingViewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_loading, rootLayout, false);
        mErrorViewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_reload, rootLayout, false);
        mLoadingViewGroup.setLayoutParams(buildOverlayParams());
        mErrorViewGroup.setLayoutParams(buildOverlayParams());
        mErrorViewGroup.setVisibility(View.GONE);
        mLoadingViewGroup.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        // The loading overlay is added last, so it sits above the error overlay.
        rootLayout.addView(mErrorViewGroup);
        rootLayout.addView(mLoadingViewGroup);

        if (clickListener == null) {
            return;
        }
        Button reloadBtn = mErrorViewGroup.findViewById(R.id.reload_btn);
        reloadBtn.setOnClickListener(clickListener);
    }

    private ConstraintLayout.LayoutParams buildOverlayParams() {
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        return lp;
    }

    /**
     * PAGE_LOADING shows the loading overlay, PAGE_FAIL the error overlay, anything else hides both.
     * Does nothing before initPageStatusLayout.
     */
    protected void setPageStatus(int status) {
        if (mLoadingViewGroup == null || mErrorViewGroup == null) {
            return;
        }
        mLoadingViewGroup.setVisibility(status == PAGE_LOADING ? View.VISIBLE : View.GONE);
        mErrorViewGroup.setVisibility(status == PAGE_FAIL ? View.VISIBLE : View.GONE);
    }

    /**
     * Refresh starts disabled until setEnableRefresh(true). The refreshLayout view is looked up once
     * and shared with initLoadMoreView.
     */
    protected void initRefreshView(OnRefreshListener onRefreshListener) {
        if (findRefreshLayout() == null) {
            return;
        }
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(refreshLayout);
                }
            }
        });
    }

    protected void initLoadMoreView(OnLoadMoreListener onLoadMoreListener) {
        if (findRefreshLayout() == null) {
            return;
        }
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

    private SmartRefreshLayout findRefreshLayout() {
        if (mSmartRefreshLayout == null) {
            mSmartRefreshLayout = findViewById(R.id.refreshLayout);
        }
        return mSmartRefreshLayout;
    }

    /**
     * The refresh helpers below do nothing until the layout has been found.
     */
    protected void stopRefresh() {
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    protected void stopLoadMore() {
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    protected void setEnableRefresh(boolean enableRefresh) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableRefresh(enableRefresh);
        }
    }

    protected void setEnableLoadMore(boolean enableLoadMore) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(enableLoadMore);
        }
    }

    /**
     * The logged-in user, or null before login.
     */
    protected HttpSecret getHttpSecret() {
        return CacheUtils.read(this, CacheUtils.CACHE_TAG.USER.name(), CacheUtils.CACHE_TAG.USER.name());
    }

    /**
     * The font size chosen for article pages; FONT_SMALL until one is chosen.
     */
    protected int getFontSize() {
        return CacheUtils.read(this, CacheUtils.CACHE_TAG.FONT_SIZE.name(), CacheUtils.CACHE_TAG.FONT_SIZE.name(),
                FontSettingDialogFragment.FONT_SMALL);
    }

    /**
     * Hides the status bar; call before setContentView.
     */
    protected void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * As in BaseFragment: a dialog that is already added is removed, and the same instance is then
     * shown again.
     */
    protected synchronized void showProgressDialog() {
        if (mProgressDialogFragment != null && mProgressDialogFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mProgressDialogFragment).commitAllowingStateLoss();
        }
        if (mProgressDialogFragment == null) {
            mProgressDialogFragment = ProgressDialogFragment.newInstance();
        }
        mProgressDialogFragment.show(getSupportFragmentManager(), this.getClass().getName());
        getSupportFragmentManager().executePendingTransactions();
    }

    protected void hideProgressDialog() {
        if (mProgressDialogFragment == null) {
            return;
        }
        mProgressDialogFragment.dismissAllowingStateLoss();
    }

    /**
     * A new dialog on each call; the listener may be null.
     */
    protected synchronized void showAlertDialog(String title, OnClickAlertDialogListener listener) {
        if (mAlertDialogFragment != null && mAlertDialogFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mAlertDialogFragment).commitAllowingStateLoss();
        }
        mAlertDialogFragment = AlertDialogFragment.newInstance(title);
        if (listener != null) {
            mAlertDialogFragment.setOnClickDialogListener(listener);
        }
        mAlertDialogFragment.show(getSupportFragmentManager(), "alert_" + this.getClass().getName());
        getSupportFragmentManager().executePendingTransactions();
    }
}
