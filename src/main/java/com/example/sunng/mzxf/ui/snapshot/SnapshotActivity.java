/*
 * Shows the snapshot home page: a two-column grid of theme groups and a list of snapshot items,
 * both filled from one presenter call made at start and on pull-to-refresh. Tapping a group opens
 * SnapshotGroupActivity with that group, and tapping an item opens the detail page. The like
 * button calls doZan, and the comment button opens a bottom input tied to that item through the
 * EditText's tag. The comment box lives only while the EditText has focus; scrolling, the back key
 * or a successful submit drop focus, which clears the text and hides the box and keyboard.
 * Successful likes and comments update the item's counters locally and redraw the list without
 * reloading.
 */
package com.example.sunng.mzxf.ui.snapshot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.example.sunng.mzxf.ui.widget.CustomNestedScrollView;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.SnapshotView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 随手拍首页
 */
public class SnapshotActivity extends BaseListActivity<SnapshotPresenter> implements SnapshotView, View.OnClickListener {

    /**
     * 列表页面
     */
    private RecyclerView recyclerViewList;

    /**
     * 分组RecyclerView
     */
    private RecyclerView recyclerViewGroup;

    /**
     * 分组列表适配器
     */
    private SnapshotGroupRecyclerViewAdapter mSnapshotGroupRecyclerViewAdapter;

    /**
     * 发布按钮
     */
    private ImageView mPublishImageView;

    /**
     * 编写评论
     */
    private EditText mWriteCommentEditText;

    /**
     * 编写评论控件
     */
    private ViewGroup mWriteCommentViewGroup;

    /**
     * 发布评论按钮
     */
    private ImageView mSubmitCommentImageView;

    /**
     * Hands this activity, which implements SnapshotView, to the new presenter that serves
     * loading, likes and comments.
     */
    @Override
    protected SnapshotPresenter buildPresenter() {
        return new SnapshotPresenter(this);
    }

    /**
     * Wires the views and listeners, then makes the first page request at the end. Refresh repeats
     * the same request, and load-more is disabled, so the list is only ever replaced whole.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snapshot_layout);
        initNavigationBar("随手拍");
        initRefreshView(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getSnapshotPageData(getHttpSecret());
            }
        });
        setEnableLoadMore(false);
        recyclerViewGroup = findViewById(R.id.activity_snapshot_layout_group_rv);
        recyclerViewList = findViewById(R.id.activity_snapshot_layout_list_rv);
        mPublishImageView = findViewById(R.id.activity_snapshot_layout_publish_im);
        mWriteCommentViewGroup = findViewById(R.id.fragment_comments_layout_publish_comment_wrapper_layout);
        mWriteCommentEditText = findViewById(R.id.activity_snapshot_layout_comment_et);
        CustomNestedScrollView nestedScrollView = findViewById(R.id.activity_snapshot_layout_sv);
        mSubmitCommentImageView = findViewById(R.id.activity_snapshot_layout_comment_publish_im);
        // Item taps open the detail page with a fixed title. Like taps send doZan with false as
        // its last argument. Comment taps open the input box.
        SnapshotRecyclerViewAdapter snapshotRecyclerViewAdapter = new SnapshotRecyclerViewAdapter(0, new OnClickSnapShopItemListener() {
            @Override
            public void onClickItem(ResultSspListItem resultSspListItem) {
                SnapshotDetailActivity.start(SnapshotActivity.this, resultSspListItem, "今日热点");
            }

            @Override
            public void onClickGood(ResultSspListItem resultSspListItem) {
                showProgressDialog();
                presenter.doZan(getHttpSecret(), resultSspListItem, false);
            }

            @Override
            public void onClickComment(ResultSspListItem resultSspListItem) {
                //显示评论按钮和输入框
                mWriteCommentEditText.setTag(resultSspListItem);
                // The tapped item was stored as the EditText tag just above, and the submit button
                // reads it back, so the box is tied to whichever item was tapped last.
                mWriteCommentViewGroup.setVisibility(View.VISIBLE);
                // Focus is requested before the keyboard is shown, because the focus listener
                // below treats losing this focus as closing the box.
                mWriteCommentEditText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(mWriteCommentEditText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        // Stable ids let RecyclerView match rows across the notifyDataSetChanged calls made after
        // likes and comments.
        snapshotRecyclerViewAdapter.setHasStableIds(true);
        initRecyclerView(recyclerViewList, snapshotRecyclerViewAdapter, true, 12);
        mSnapshotGroupRecyclerViewAdapter = new SnapshotGroupRecyclerViewAdapter();
        initStaggeredRecyclerView();
        mPublishImageView.setOnClickListener(this);
        // Any scroll of the page drops focus from the comment box. Through the focus listener,
        // this closes the box and the keyboard.
        nestedScrollView.addOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mWriteCommentEditText.clearFocus();
            }
        });
        mWriteCommentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus is where the comment box is torn down: the text is cleared, the box
                // is hidden and the keyboard is dismissed. The item tag is left set until the next
                // comment tap overwrites it, and gaining focus does nothing here.
                if (!hasFocus) {
                    mWriteCommentEditText.setText("");
                    mWriteCommentViewGroup.setVisibility(View.GONE);
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    return;
                }
            }
        });
        mSubmitCommentImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit needs a target item in the tag and non-blank text; otherwise the tap is
                // silently ignored.
                if (mWriteCommentEditText.getTag() == null) {
                    return;
                }
                String content = mWriteCommentEditText.getText().toString();
                if (content.trim().length() == 0) {
                    return;
                }
                showProgressDialog();
                ResultSspListItem resultSspListItem = (ResultSspListItem) mWriteCommentEditText.getTag();
                // Success is handled by onSubmitComment, which adds one to that item's comment
                // count.
                presenter.doPL(getHttpSecret(), content, resultSspListItem, null, false);
            }
        });
        // Initial load; the result arrives in onGetSnapshotPageData.
        presenter.getSnapshotPageData(getHttpSecret());


    }

    /**
     * While the comment box is focused, back only closes it by clearing focus and consumes the
     * key. Otherwise back behaves normally.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                mWriteCommentEditText.isFocused()) {
            mWriteCommentEditText.clearFocus();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Clears every loading indicator this page uses (refresh, loading view and progress dialog),
     * whichever request failed, and shows no message.
     */
    @Override
    public void onError(String errorCode, String message) {
        stopRefresh();
        setEnableRefresh(true);
        hideLoading();
        hideProgressDialog();
    }

    /**
     * Groups are laid out two per row in a vertical staggered grid. Nested scrolling is off so the
     * outer scroll view carries them.
     */
    protected void initStaggeredRecyclerView() {
        recyclerViewGroup.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewGroup.setAdapter(mSnapshotGroupRecyclerViewAdapter);
        recyclerViewGroup.setNestedScrollingEnabled(false);
    }

    /**
     * 随手拍主题适配器
     */
    private class SnapshotGroupRecyclerViewAdapter extends RecyclerView.Adapter<SnapshotGroupRecyclerViewAdapter.ViewHolder> {

        /**
         * 数据
         */
        private List<ResultSspGroup> dataSource;

        private SnapshotGroupRecyclerViewAdapter() {

            dataSource = new ArrayList<>();
        }

        /**
         * Replaces the list reference with the given list instead of copying it, then rebinds all
         * rows.
         */
        public void refresh(List<ResultSspGroup> list) {
            dataSource = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            return new SnapshotGroupRecyclerViewAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_snapshot_group_list_item_layout, viewGroup, false));
        }

        /**
         * The group object itself is stored as the tag so the shared click listener can pass it
         * on. Glide shows a placeholder while the image loads.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

            ResultSspGroup item = dataSource.get(i);
            viewHolder.textView.setText(item.getGroupName());
            Glide.with(SnapshotActivity.this)
                    .load(item.getImg())
                    .placeholder(R.drawable.icon_default_url)
                    .into(viewHolder.imageView);
            viewHolder.itemView.setTag(item);
            viewHolder.itemView.setOnClickListener(onClickListener);
        }

        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the tapped group under the "data" extra, which requires ResultSspGroup to
                // be Serializable or Parcelable.
                ResultSspGroup resultSspGroup = (ResultSspGroup) view.getTag();
                Intent intent = new Intent(SnapshotActivity.this, SnapshotGroupActivity.class);
                intent.putExtra("data", resultSspGroup);
                startActivity(intent);
            }
        };

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView imageView;

            private TextView textView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.activity_snapshot_group_list_item_layout_im);
                textView = itemView.findViewById(R.id.activity_snapshot_group_list_item_layout_name_tv);
            }
        }

    }

    /**
     * Stops the refresh and loading indicators, then replaces both the item list and the group
     * grid from the same response.
     */
    @Override
    public void onGetSnapshotPageData(SnapshotPageData snapshotPageData) {
        stopRefresh();
        setEnableRefresh(true);
        hideLoading();
        ((SnapshotRecyclerViewAdapter) getRecyclerViewAdapter()).refresh(snapshotPageData.getList(), 1);
        mSnapshotGroupRecyclerViewAdapter.refresh(snapshotPageData.getGroup());
    }

    /**
     * Updates the liked item in place, so 4 likes become 5 and the liked flag is set, then redraws
     * the whole list. The server message, if any, is shown as a toast.
     */
    @Override
    public void onDoZanSuccess(ResultSspListItem resultSspListItem, String message) {
        hideProgressDialog();
        resultSspListItem.setZanNum(resultSspListItem.getZanNum() + 1);
        resultSspListItem.setIsZan(true);
        getRecyclerViewAdapter().notifyDataSetChanged();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }

    /**
     * Only OPTION_ERROR codes with text are toasted; other like failures just hide the progress
     * dialog.
     */
    @Override
    public void onDoZanError(String code, String message) {
        hideProgressDialog();
        if (BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }

    /**
     * Closes the comment box through clearFocus, adds one to the item's comment count and redraws
     * the list. The toast rule is the same as for likes.
     */
    @Override
    public void onSubmitComment(ResultSspListItem item, String message) {

        hideProgressDialog();
        mWriteCommentEditText.clearFocus();
        item.setPlNum(item.getPlNum() + 1);
        getRecyclerViewAdapter().notifyDataSetChanged();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }

    @Override
    public void onSubmitCommentError(String code, String message) {
        hideProgressDialog();
        if (BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }

    /**
     * Only the publish icon uses this listener, so each call opens the publish page.
     */
    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, PublishSnapshotActivity.class));
    }

    /**
     * Publishing and group-picker callbacks have no role on this page and are left empty.
     */
    @Override
    public void onPublishSnapshotSuccess(String message) {

    }

    @Override
    public void onPublishSnapshotError(String code, String message) {

    }

    @Override
    public void onGetSnapShotGroups(List<ResultSspGroup> list) {

    }

    @Override
    public void onGetSnapsShots(List<ResultSspListItem> list, Integer groupId, Integer page, Integer pageSize, Integer total) {

    }
}
