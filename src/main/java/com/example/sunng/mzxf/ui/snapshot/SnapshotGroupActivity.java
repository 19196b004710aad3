/*
 * Lists the snapshots of one group passed in the launching Intent, with pull-to-refresh and
 * load-more paging through the presenter's getListByGid. Row taps open SnapshotDetailActivity with
 * the group name as the title, and like taps call doZan and bump the row's count on success.
 * Comment taps open an inline input bar that stores the target item in the EditText's tag. The bar
 * follows the input's focus: losing focus clears the text and hides the bar and keyboard, and
 * scrolling, pressing back or a successful comment each clear focus.
 */
package com.example.sunng.mzxf.ui.snapshot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultSspGroup;
import com.example.sunng.mzxf.model.ResultSspListItem;
import com.example.sunng.mzxf.model.local.SnapshotPageData;
import com.example.sunng.mzxf.presenter.SnapshotPresenter;
import com.example.sunng.mzxf.ui.adapter.OnClickSnapShopItemListener;
import com.example.sunng.mzxf.ui.adapter.SnapshotRecyclerViewAdapter;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.SnapshotView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 社区下的快照team
 */
public class SnapshotGroupActivity extends BaseListActivity<SnapshotPresenter> implements SnapshotView, View.OnClickListener {

    // 评论的输入框
    private EditText mWriteCommentEditText;
    /**
     * Made visible by a comment tap and hidden again by the input's focus listener.
     */
    private ViewGroup mWriteCommentViewGroup;

    @NonNull
    @Override
    protected SnapshotPresenter buildPresenter() {
        return new SnapshotPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snapshot_group_layout);
        ResultSspGroup resultSspGroup = getIntent().getParcelableExtra("data");
        ImageView headerImage = findViewById(R.id.activity_snapshot_group_layout_header_im);
        TextView titleTextView = findViewById(R.id.activity_snapshot_group_layout_title_tv);
        RecyclerView recyclerView = findViewById(R.id.activity_snapshot_group_layout_rv);
        ImageView publishImage = findViewById(R.id.activity_snapshot_group_layout_publish_im);
        mWriteCommentViewGroup = findViewById(R.id.fragment_comments_layout_publish_comment_wrapper_layout);
        mWriteCommentEditText = findViewById(R.id.activity_snapshot_layout_comment_et);
        ImageView publishCommentImage = findViewById(R.id.activity_snapshot_layout_comment_publish_im);
        SnapshotRecyclerViewAdapter recyclerViewAdapter = new SnapshotRecyclerViewAdapter(1,
                new OnClickSnapShopItemListener() {
                    @Override
                    public void onClickItem(ResultSspListItem item) {
                        // Without a group there is no title to pass, so row taps do nothing.
                        if (resultSspGroup == null) {
                            return;
                        }
                        // 进入快照详情页面
                        SnapshotDetailActivity.start(SnapshotGroupActivity.this, item, resultSspGroup.getGroupName());
                    }

                    @Override
                    public void onClickGood(ResultSspListItem item) {
                        showProgressDialog();
                        presenter.doZan(getHttpSecret(), item, false);
                    }

                    @Override
                    public void onClickComment(ResultSspListItem item) {
                        mWriteCommentViewGroup.setVisibility(View.VISIBLE);
                        // The tag carries the target item to the publish button and stays set
                        // after the bar is hidden.
                        mWriteCommentEditText.setTag(item);
                        mWriteCommentEditText.requestFocus();
                        InputMethodManager imm = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(mWriteCommentEditText, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state drops focus, which through the focus listener closes
                // the bar and discards typed text.
                mWriteCommentEditText.clearFocus();
            }
        });
        initRecyclerView(recyclerView, recyclerViewAdapter, true, 12);
        // The skeleton stays until onGetSnapsShots or onError calls hideLoading.
        showLoading(recyclerView, R.layout.activity_snapshot_list_item_skeleton_layout, rows, true);
        publishImage.setOnClickListener(this);
        // With no group, no refresh, paging or first request is set up, so the skeleton is never
        // hidden.
        if (resultSspGroup == null) {
            return;
        }
        initRefreshView(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always asks for page 1, load-more for page + 1, and the first load for
                // the base class's current page, all with rows per page.
                presenter.getListByGid(getHttpSecret(), resultSspGroup.getId(), 1, rows);
            }
        });
        initLoadMoreView(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.getListByGid(getHttpSecret(), resultSspGroup.getId(), page + 1, rows);
            }
        });

        Glide.with(this).load(resultSspGroup.getImg()).into(headerImage);
        titleTextView.setText(resultSspGroup.getGroupName());
        presenter.getListByGid(getHttpSecret(), resultSspGroup.getId(), page, rows);

        ImageView backImage = findViewById(R.id.navigation_bar_layout_back_im);
        backImage.setOnClickListener(v -> finish());

        mWriteCommentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only losing focus is handled; gaining focus is driven by the comment tap.
                if (!hasFocus) {
                    mWriteCommentEditText.setText("");
                    mWriteCommentViewGroup.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
        publishCommentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing is ignored until a comment tap has set a target. Whitespace-only text
                // such as "  " is also ignored, because it trims to length 0.
                if (mWriteCommentEditText.getTag() == null) {
                    return;
                }
                String content = mWriteCommentEditText.getText().toString();
                if (content.trim().length() == 0) {
                    return;
                }
                showProgressDialog();
                ResultSspListItem item = (ResultSspListItem) mWriteCommentEditText.getTag();
                // The text is sent untrimmed. The presenter returns the same item to
                // onSubmitComment, which updates its count.
                presenter.doPL(getHttpSecret(), content, item, null, false);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open comment bar; only a second press reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWriteCommentEditText.isFocused()) {
            mWriteCommentEditText.clearFocus();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onGetSnapShotGroups(List<ResultSspGroup> list) {

    }

    @Override
    public void onError(String errcode, String message) {
        // Every failed request lands here, so the refresh and load-more views, the skeleton and
        // the progress dialog are all cleared.
        setRefreshLoadView(0, 0, true);
        hideLoading();
        hideProgressDialog();
    }

    @Override
    public void onGetSnapsShots(List<ResultSspListItem> list, Integer pageCount, Integer count, Integer pageSize, Integer page) {
        // The response's page and pageCount go to the base class's refresh and load-more views,
        // and the page goes to the adapter with the list.
        setRefreshLoadView(page, pageCount, false);
        hideLoading();
        ((SnapshotRecyclerViewAdapter) getRecyclerViewAdapter()).refresh(list, page);
    }

    @Override
    public void onDoZanSuccess(ResultSspListItem item, String message) {
        hideProgressDialog();
        // Changes the item locally, for example 3 likes become 4, and redraws the whole list.
        item.setZanNum(item.getZanNum() + 1);
        item.setIsZan(true);
        getRecyclerViewAdapter().notifyDataSetChanged();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }

    @Override
    public void onDoZanError(String errcode, String message) {
        hideProgressDialog();
        // Only errors coded OPTION_ERROR show their message; other codes just close the dialog.
        if (BaseObserver.OPTION_ERROR.equals(errcode)) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showToast(this, message);
            }
        }
    }

    @Override
    public void onSubmitComment(ResultSspListItem item, String message) {
        // Clearing focus first closes the bar and empties the input through the focus listener.
        // The comment count is then raised by one locally.
        mWriteCommentEditText.clearFocus();
        hideProgressDialog();
        item.setPlNum(item.getPlNum() + 1);
        getRecyclerViewAdapter().notifyDataSetChanged();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }

    @Override
    public void onSubmitCommentError(String code, String message) {
        hideProgressDialog();
        if (BaseObserver.OPTION_ERROR.equals(code)) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showToast(this, message);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the publish image is registered with this listener, so any click here opens the
        // publish screen.
        startActivity(new Intent(this, PublishSnapshotActivity.class));
    }

    /**
     * Left empty; this screen shows nothing for page data or publish results.
     */
    @Override
    public void onGetSnapshotPageData(SnapshotPageData data) {

    }

    @Override
    public void onPublishSnapshotError(String code, String message) {

    }

    @Override
    public void onPublishSnapshotSuccess(String message) {

    }
}
