/*
 * Serves the snapshot detail screen. It runs doZan on a list item or on a comment, loads a page of
 * comments and submits a comment. Each request begins with the HttpSecret key code. The doZan and
 * doPL results go to their own success and error callbacks on the view.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultSnapshotCommentItem;
import com.example.sunng.mzxf.model.ResultSspListItem;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.SnapshotDetailView;

import java.util.List;

import retrofit2.http.Query;

public class SnapshotDetailPresenter extends BasePresenter<SnapshotDetailView> {


    public SnapshotDetailPresenter(SnapshotDetailView baseView) {
        super(baseView);
    }


    /**
     * item is final so the callback can return that same instance to the view together with the
     * server message. Only item.getId() and isPl are sent after the key code.
     */
    public void doZan(HttpSecret secret, final ResultSspListItem item, @Query("isPl") boolean isPl){

        addDisposable(HttpRequestManager.getInstance().create().doZan(secret.getKeyCode(), item.getId(), isPl), new BaseObserver<String>() {
            @Override
            public void onSuccess(String data, Integer status, Integer total, Integer page, Integer pages, String message) {
                baseView.onDoZanSuccess(item, message);
            }

            @Override
            public void onError(String status, String message) {
                baseView.onDoZanError(status, message);
            }
        });

    }

    /**
     * Sends the same request as the overload above, but for a ResultSnapshotCommentItem. The
     * compile-time type of item decides which overload runs, and so which onDoZanSuccess overload
     * receives the item back.
     */
    public void doZan(HttpSecret secret, final ResultSnapshotCommentItem item, @Query("isPl") boolean isPl){

        addDisposable(HttpRequestManager.getInstance().create().doZan(secret.getKeyCode(), item.getId(), isPl), new BaseObserver<String>() {
            @Override
            public void onSuccess(String data, Integer status, Integer total, Integer page, Integer pages, String message) {
                baseView.onDoZanSuccess(item, message);
            }

            @Override
            public void onError(String status, String message) {
                baseView.onDoZanError(status, message);
            }
        });

    }

    /**
     * currentPage, pageSize and itemCount all pass straight through to the service. Only the
     * comment list reaches the view; the paging values in the response are dropped.
     */
    public void getSspPl(HttpSecret secret, Long id, Integer currentPage, Integer pageSize, Integer itemCount){
        addDisposable(HttpRequestManager.getInstance().create()
                .getSspPl(secret.getKeyCode(), id, currentPage,pageSize,itemCount), new BaseObserver<List<ResultSnapshotCommentItem>>() {
            @Override
            public void onSuccess(List<ResultSnapshotCommentItem> data, Integer status, Integer total, Integer page, Integer pages, String message) {
                baseView.onGetComments(data);
            }

            @Override
            public void onError(String status, String message) {

            }
        });
    }


    /**
     * On success the view gets only the server message, not the data string.
     */
    public void doPL(HttpSecret secret, String phone, Long id, Long bbsId, boolean isServer){
        addDisposable(HttpRequestManager.getInstance().create()
                .doPL(secret.getKeyCode(), phone, id, bbsId, isServer), new BaseObserver<String>() {
            @Override
            public void onSuccess(String data, Integer status, Integer total, Integer page, Integer pages, String message) {
                baseView.onSubmitComment(message);
            }

            @Override
            public void onError(String status, String message) {
                baseView.onSubmitCommentError(status, message);
            }
        });
    }

}
