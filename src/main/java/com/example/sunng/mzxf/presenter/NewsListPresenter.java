/*
 * Loads paged lists of ResultYaoWen items for a NewsListView from five different endpoints. Each
 * method builds a request on the service from HttpRequestManager, sends the key code taken from
 * the given HttpSecret, and hands the request to addDisposable with a BaseObserver. Every success
 * goes to the same onGetNews callback with the list and four paging values. Every failure goes to
 * the same onError, so one view can show results from any endpoint in the same way. The methods
 * share no state beyond the view held through BasePresenter and need no call order.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultYaoWen;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.NewsListView;

import java.util.List;

/**
 * 新闻列表
 */
public class NewsListPresenter extends BasePresenter<NewsListView> {

    public NewsListPresenter(NewsListView baseView) {
        super(baseView);
    }

    /**
     * 更多专题
     */
    public void getZtMoreList(HttpSecret httpSecret, Integer limit, Integer page, Integer size) {
        // Only the key code from httpSecret is sent. limit, page and size are boxed Integers
        // passed on in that order without checks, so a null is forwarded as it is.
        addDisposable(HttpRequestManager.getInstance().create().getZtMoreList(httpSecret.getKeyCode(), limit, page, size), new BaseObserver<List<ResultYaoWen>>() {
            @Override
            public void onSuccess(List<ResultYaoWen> data, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex, String msg) {
                // The four paging numbers reach the view unchanged, in the position order
                // BaseObserver supplies them.
                baseView.onGetNews(data, totalPage, totalRecords, pageSize, pageIndex);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                baseView.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * 要闻
     */
    public void getYaoWen(HttpSecret httpSecret, String keyWords, String tag, int pageNum, int pageSize, String orderCond) {
        // Unlike getZtMoreList, this call also sends the site id stored in httpSecret, so the
        // results depend on the secret as well as on the keyword, tag, page and order arguments.
        addDisposable(HttpRequestManager.getInstance().create().yaoWen(httpSecret.getKeyCode(), httpSecret.getSiteId(), keyWords, tag, pageNum, pageSize, orderCond), new BaseObserver<List<ResultYaoWen>>() {
            @Override
            public void onSuccess(List<ResultYaoWen> data, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex, String msg) {
                baseView.onGetNews(data, totalPage, totalRecords, pageSize, pageIndex);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                baseView.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * 黑板报
     */
    public void getNotice(HttpSecret httpSecret, String keyWords, Long type, String startTime, String endTime, Integer pageNum, Integer pageSize) {
        // type, startTime and endTime are passed through as given; the time strings are not parsed
        // or range-checked here.
        addDisposable(HttpRequestManager.getInstance().create().getNotice(httpSecret.getKeyCode(), keyWords, type, startTime, endTime, pageNum, pageSize), new BaseObserver<List<ResultYaoWen>>() {
            @Override
            public void onSuccess(List<ResultYaoWen> data, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex, String msg) {
                baseView.onGetNews(data, totalPage, totalRecords, pageSize, pageIndex);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                baseView.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * 获取党务/政务/翻译新闻接口
     */
    public void getNews(HttpSecret httpSecret, Long siteId, String keywords, Integer page, Integer pagesize, String orderCond) {
        // Two site ids are sent. The siteId argument comes right after the key code, and the one
        // stored in httpSecret follows keywords, so swapping them changes which value the service
        // gets in each position.
        addDisposable(HttpRequestManager.getInstance().create().getNews(httpSecret.getKeyCode(), siteId, keywords, httpSecret.getSiteId(), page, pagesize, orderCond), new BaseObserver<List<ResultYaoWen>>() {
            @Override
            public void onSuccess(List<ResultYaoWen> data, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex, String msg) {
                baseView.onGetNews(data, totalPage, totalRecords, pageSize, pageIndex);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                baseView.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * 专题列表
     */
    public void getZtNews(HttpSecret httpSecret, Long siteId, Integer pageNum, Integer pageSize, String keywords) {
        // Only the siteId argument is sent, not the one in httpSecret. keywords goes last, after
        // the paging values.
        addDisposable(HttpRequestManager.getInstance().create().getZtNews(httpSecret.getKeyCode(), siteId, pageNum, pageSize, keywords), new BaseObserver<List<ResultYaoWen>>() {
            @Override
            public void onSuccess(List<ResultYaoWen> data, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex, String msg) {
                baseView.onGetNews(data, totalPage, totalRecords, pageSize, pageIndex);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                baseView.onError(errorCode, errorMsg);
            }
        });
    }
}
