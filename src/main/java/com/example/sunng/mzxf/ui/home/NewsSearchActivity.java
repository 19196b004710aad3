/*
 * Searches news by keyword, one page at a time. Tapping the search icon stores the typed text as
 * the current query and requests page 1. Pull-to-refresh reloads page 1 and load-more requests the
 * next page, both using the stored query and both doing nothing before the first search. onGetNews
 * drops responses for an older query, updates the base class's refresh and load state, and passes
 * the items to the adapter, which replaces or appends them by page index.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultYaoWen;
import com.example.sunng.mzxf.presenter.NewsSearchPresenter;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.view.NewsSearchView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 新闻搜索
 */
public class NewsSearchActivity extends BaseListActivity<NewsSearchPresenter> implements NewsSearchView, View.OnClickListener {

    private EditText mSearchEditText;
    private RecyclerView mNewsRecyclerView;
    private TextView mHintTextView;

    /**
     * Null until the first search tap. It is assigned before the blank check in onClick, so
     * whitespace-only input still replaces it, and refresh and load-more then reuse that value.
     */
    private String mSearchStr;

    @Override
    protected NewsSearchPresenter buildPresenter() {
        return new NewsSearchPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search_layout);

        mSearchEditText = findViewById(R.id.activity_news_search_layout_search_et);
        ImageView searchImageView = findViewById(R.id.activity_news_search_layout_search_im);
        ImageView backImageView = findViewById(R.id.navigation_bar_layout_back_im);
        mNewsRecyclerView = findViewById(R.id.activity_news_search_layout_rv);
        mHintTextView = findViewById(R.id.activity_news_search_layout_hint_tv);

        initRefreshView(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Nothing has been searched yet, so there is no query to reload.
                if(mSearchStr == null) return;
                search(1, true, mSearchStr);
            }
        });

        initLoadMoreView(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(mSearchStr == null) return;
                // page is the base class's current page, so this requests the page after it with
                // the same query.
                search(page + 1, false, mSearchStr);
            }
        });

        // search() clears focus from this field, which triggers this listener and hides the
        // keyboard after each search.
        mSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) return;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // 隐藏输入法键盘
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        initRecyclerView(mNewsRecyclerView, new NewsRecyclerViewAdapter(this), true, 12);

        searchImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
    }

    @Override
    public void onError(String url, String msg) {
    }

    @Override
    public void onGetNews(List<ResultYaoWen> newsList, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex, String searchStr, boolean isRefresh) {
        // Drops results for an outdated query. For example, if "a" is searched and then "b", a
        // late reply for "a" is ignored. Before any search, when mSearchStr is null, every reply
        // is accepted.
        if(mSearchStr != null && !mSearchStr.equals(searchStr)) return;
        hideLoading();
        // The page index and total pages decide the refresh and load-more state in the base class.
        setRefreshLoadView(pageIndex, totalPage, false);
        ((NewsRecyclerViewAdapter)getRecyclerViewAdapter()).refresh(newsList, pageIndex);
        // The empty hint appears only when page 1 comes back empty; an empty later page leaves the
        // existing rows visible.
        mHintTextView.setVisibility(newsList.size() == 0 && pageIndex == 1 ? View.VISIBLE : View.GONE);
        mHintTextView.setText("没有搜索到相关内容");
    }

    @Override
    public void onGetNewsError(String url, String msg) {
        hideLoading();
        // Zero page and total reset the refresh and load views after a failed request.
        setRefreshLoadView(0, 0, false);
        mHintTextView.setVisibility(View.VISIBLE);
        mHintTextView.setText("网络异常,请重试");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.navigation_bar_layout_back_im) {
            finish();
        } else if (id == R.id.activity_news_search_layout_search_im) {
            mSearchStr = mSearchEditText.getText().toString();
            // Blank input sends no request, although mSearchStr has already been updated.
            if(mSearchStr.trim().length() == 0) return;
            search(1, true, mSearchStr);
        }
    }

    private void search(int page, boolean isRefresh, String searchStr){
        // Each request first hides the hint, clears focus (which hides the keyboard) and removes
        // any earlier loading view.
        mHintTextView.setVisibility(View.GONE);
        mSearchEditText.clearFocus();
        hideLoading();
        // The skeleton placeholder appears only for a fresh page-1 search, so load-more keeps the
        // current list on screen.
        if(isRefresh && page == 1){
            showLoading(mNewsRecyclerView, R.layout.activity_news_list_item_skeleton_news_layout);
        }
        // rows is the base class's page size and is sent with every request.
        presenter.searchNews(getHttpSecret(), searchStr, page, rows, isRefresh);
    }
}
