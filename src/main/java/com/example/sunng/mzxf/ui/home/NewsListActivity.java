/*
 * Shows a paged news list whose source depends on how the activity was started. A Parcelable
 * "data" extra picks one of three presenter queries by its runtime type; otherwise a "title"
 * string extra is matched against the TYPE_ constants. Each branch sets the navigation title,
 * shows a skeleton, makes the first request, and registers pull-to-refresh for page 1 and
 * load-more for the next page. Every query reports back through onGetNews, which updates the
 * paging views, passes the page index to the shared NewsRecyclerViewAdapter and hides the
 * skeleton.
 */
package com.example.sunng.mzxf.ui.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultJiaoDianTu;
import com.example.sunng.mzxf.model.ResultYaoWen;
import com.example.sunng.mzxf.model.ResultZhuanTi;
import com.example.sunng.mzxf.model.ResultZhuanTiGroup;
import com.example.sunng.mzxf.presenter.NewsListPresenter;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.view.NewsListView;

import java.util.List;

public class NewsListActivity extends BaseListActivity<NewsListPresenter> implements NewsListView {
    /**
     * These strings are compared with the "title" extra in onCreate. Only the first two have their
     * own branch; the rest reach the default case.
     */
    public final static String TYPE_NEWS_YAO_WEN = "要闻";
    public final static String TYPE_NEWS_GONG_GAO = "通知公告";
    public final static String TYPE_NEWS_REN_CAI = "绵州人才";
    public final static String TYPE_NEWS_GONG_ZUO = "公务员工作";
    public final static String TYPE_NEWS_DANG_JIAN = "基层党建";
    public final static String TYPE_NEWS_ZHI_LI = "基层治理";
    public final static String TYPE_NEWS_REN_MIAN = "任免动态";

    @NonNull
    @Override
    protected NewsListPresenter buildPresenter() {
        return new NewsListPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list_layout);
        RecyclerView recyclerView = findViewById(R.id.activity_news_list_item_layout);
        NewsRecyclerViewAdapter adapter = new NewsRecyclerViewAdapter(this);
        initRecyclerView(recyclerView, adapter, true, 12);
        Parcelable data = getIntent().getParcelableExtra("data");
        // With no "data" extra, the code falls through to the title-based path below.
        if (data == null) {
            return;
        }
        // The types are checked in order and each branch returns, so only the first match runs.
        if (data instanceof ResultZhuanTiGroup) {
            showLoading(recyclerView, R.layout.activity_news_list_item_skeleton_news_layout);
            ResultZhuanTiGroup resultZhuanTiGroup = (ResultZhuanTiGroup) data;
            initNavigationBar(resultZhuanTiGroup.getSecondTypeName());
            presenter.getZtMoreList(getHttpSecret(), resultZhuanTiGroup.getSecondTypeId(), page, rows);
            // Refresh always restarts at page 1. Load-more reads the page field when the gesture
            // fires, not when the lambda is made, so with page at 2 it asks for 3.
            initRefreshView(refreshLayout -> presenter.getZtMoreList(getHttpSecret(), resultZhuanTiGroup.getSecondTypeId(), 1, rows));
            initLoadMoreView(refreshLayout -> presenter.getZtMoreList(getHttpSecret(), resultZhuanTiGroup.getSecondTypeId(), page + 1, rows));
            return;
        }
        if (data instanceof ResultJiaoDianTu) {
            showLoading(recyclerView, R.layout.activity_news_list_item_skeleton_news_layout);
            ResultJiaoDianTu resultJiaoDianTu = (ResultJiaoDianTu) data;
            initNavigationBar(resultJiaoDianTu.getTitle());
            presenter.getNews(getHttpSecret(), resultJiaoDianTu.getNewsTypeId(), "资讯", page, rows, "普通");
            initRefreshView(refreshLayout -> presenter.getNews(getHttpSecret(), resultJiaoDianTu.getNewsTypeId(), "资讯", 1, rows, "普通"));
            initLoadMoreView(refreshLayout -> presenter.getNews(getHttpSecret(), resultJiaoDianTu.getNewsTypeId(), "资讯", page + 1, rows, "普通"));
            return;
        }
        if (data instanceof ResultZhuanTi) {
            showLoading(recyclerView, R.layout.activity_news_list_item_skeleton_news_layout);
            ResultZhuanTi resultZhuanTi = (ResultZhuanTi) data;
            initNavigationBar(resultZhuanTi.getName());
            presenter.getZtNews(getHttpSecret(), resultZhuanTi.getId(), page, rows, "专题");
            initRefreshView(refreshLayout -> presenter.getZtNews(getHttpSecret(), resultZhuanTi.getId(), 1, rows, "专题"));
            initLoadMoreView(refreshLayout -> presenter.getZtNews(getHttpSecret(), resultZhuanTi.getId(), page + 1, rows, "专题"));
            return;
        }
        // Without a title extra a fixed default title is shown and nothing is loaded, which also
        // keeps the switch below from running on null and throwing.
        String string = getIntent().getStringExtra("title");
        if (string == null) {
            initNavigationBar("新闻");
        } else {
            initNavigationBar(string);
        }
        if (string == null) {
            return;
        }
        showLoading(recyclerView, R.layout.activity_news_list_item_skeleton_news_layout);
        // A string switch matches the title exactly, using equals.
        switch (string) {
            case TYPE_NEWS_YAO_WEN:
                presenter.getYaoWen(getHttpSecret(), "普通", "资讯", page, rows, "2");
                initRefreshView(refreshLayout -> presenter.getYaoWen(getHttpSecret(), "普通", "资讯", 1, rows, "2"));
                initLoadMoreView(refreshLayout -> presenter.getYaoWen(getHttpSecret(), "普通", "资讯", page + 1, rows, "2"));
                return;
            case TYPE_NEWS_GONG_GAO:
                presenter.getNotice(getHttpSecret(), null, HomeFragment.NOTICE_TYPE_ID, "普通", "资讯", page, rows);
                initRefreshView(refreshLayout -> presenter.getNotice(getHttpSecret(), null, HomeFragment.NOTICE_TYPE_ID, "普通", "资讯", 1, rows));
                initLoadMoreView(refreshLayout -> presenter.getNotice(getHttpSecret(), null, HomeFragment.NOTICE_TYPE_ID, "普通", "资讯", page + 1, rows));
                return;
            // An unmatched title hides the skeleton that was just shown and requests nothing.
            default:
                hideLoading();
                return;
        }
    }

    @Override
    public void onError(String code, String error) {
        setRefreshLoadView(0, 0, true);
    }

    @Override
    public void onGetNews(List<ResultYaoWen> data, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex) {
        // The response's pageIndex and totalPage drive the refresh and load-more state, and the
        // adapter receives pageIndex along with the data.
        setRefreshLoadView(pageIndex, totalPage, false);
        NewsRecyclerViewAdapter adapter = (NewsRecyclerViewAdapter) getRecyclerViewAdapter();
        adapter.refresh(data, pageIndex);
        hideLoading();
    }

}
