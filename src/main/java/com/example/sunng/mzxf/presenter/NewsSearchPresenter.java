/*
 * Runs a keyword news search and returns one page of ResultYaoWen results to a NewsSearchView,
 * together with the keyword and an isUser flag supplied by the caller.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultYaoWen;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.NewsSearchView;

import java.util.List;

/**
 * 新闻搜索
 */
public class NewsSearchPresenter extends BasePresenter<NewsSearchView> {
    public NewsSearchPresenter(NewsSearchView baseView) {
        super(baseView);
    }

    /**
     * 搜索
     */
    public void searchNews(HttpSecret httpSecret, String keyword, Integer pageNum, Integer pageSize, final boolean isUser) {
        addDisposable(HttpRequestManager.getInstance().create().searchNews(httpSecret.getKeyCode(), keyword, pageNum, pageSize), new BaseObserver<List<ResultYaoWen>>() {
            @Override
            public void onSuccess(List<ResultYaoWen> data, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex, String msg) {
                // keyword and isUser are echoed back from the request rather than read from the
                // response, so the view can tell which search and which caller this page belongs
                // to.
                baseView.onGetNews(data, totalPage, totalRecords, pageSize, pageIndex, keyword, isUser);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                baseView.onGetNewsError(errorCode, errorMsg);
            }
        });
    }


}
