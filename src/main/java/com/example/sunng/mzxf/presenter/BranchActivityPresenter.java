/*
 * Drives a branch activity feed and reports each outcome to a BranchActivityView. It loads pages
 * of activity items, sends likes and comments on a given item, and publishes new items. The like
 * and comment methods take the ResultBranchActivity being acted on and hand that same object back
 * on success, together with the server message. Each request is built from the key code in
 * httpSecret and registered through addDisposable.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultBranchActivity;
import com.example.sunng.mzxf.model.ResultBranchActivityComment;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.BranchActivityView;

import java.util.List;

public class BranchActivityPresenter extends BasePresenter<BranchActivityView> {
    public BranchActivityPresenter(BranchActivityView branchActivityView) {
        super(branchActivityView);
    }

    /**
     * 获取动态
     * @param httpSecret
     * @param pageNo
     * @param pageSize
     */
    public void getDt(HttpSecret httpSecret, Integer pageNo, Integer pageSize) {
        // All four paging values reported by the response pass straight to the view. Failures go
        // to a feed-specific error callback.
        addDisposable(HttpRequestManager.getInstance().create().getDt(httpSecret.getKeyCode(), pageNo, pageSize), new BaseObserver<List<ResultBranchActivity>>() {
            @Override
            public void onSuccess(List<ResultBranchActivity> result, Integer totalCount, Integer pageNo, Integer totalPageCount, Integer pageSize, String message) {
                baseView.onGetBranchActivity(result, totalCount, pageNo, totalPageCount, pageSize);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onGetBranchActivityError(code, msg);
            }
        });
    }

    /**
     * 点赞
     * @param httpSecret
     * @param zt id
     * @param type
     * @param wb
     * @param resultBranchActivity
     */
    public void addZan(final HttpSecret httpSecret, Long zt, String type, String wb, final ResultBranchActivity resultBranchActivity) {
        // The like is sent with the target ID zt, the user ID from httpSecret, type and wb. The
        // string returned by the server is ignored.
        addDisposable(HttpRequestManager.getInstance().create().addZan(httpSecret.getKeyCode(), zt, httpSecret.getId(), type, wb), new BaseObserver<String>() {
            @Override
            public void onSuccess(String result, Integer totalCount, Integer pageNo, Integer totalPageCount, Integer pageSize, String message) {
                baseView.onAddedZan(resultBranchActivity,message);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onAddedZanError(code,msg);
            }
        });
    }

    /**
     * 添加评论
     * @param httpSecret 权限
     * @param plNeRong 内容
     * @param resultBranchActivity
     */
    public void addActivityPl(final HttpSecret httpSecret, final String plNeRong, final ResultBranchActivity resultBranchActivity) {
        // The comment targets the ID from resultBranchActivity.getSiteInfoDt(). That object must
        // be non-null before this call, or a NullPointerException is thrown before any request is
        // made.
        addDisposable(HttpRequestManager.getInstance().create().
                addActivityPl(httpSecret.getKeyCode(), resultBranchActivity.getSiteInfoDt().getId(), httpSecret.getId(), plNeRong), new BaseObserver<String>() {
            @Override
            public void onSuccess(String result, Integer totalCount, Integer pageNo, Integer totalPageCount, Integer pageSize, String message) {
                // The new comment is assembled locally from the user name in httpSecret and the
                // submitted text, not from the server reply. No other fields are set on it.
                ResultBranchActivityComment resultBranchActivityComment = new ResultBranchActivityComment();
                resultBranchActivityComment.setUserName(httpSecret.getName());
                resultBranchActivityComment.setPlNeirong(plNeRong);
                baseView.onAddedComment(resultBranchActivity,resultBranchActivityComment,message);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onAddedCommentError(code,msg);
            }
        });
    }

    /**
     * 发布动态
     * @param httpSecret
     * @param title
     * @param neirong
     */
    public void publishActivity(HttpSecret httpSecret, String title, String neirong) {
        // Success calls onPublishActivity with no arguments, dropping the reply and the message.
        // Failures go to the generic onError.
        addDisposable(HttpRequestManager.getInstance().create().
                publishActivity(httpSecret.getKeyCode(), title, neirong), new BaseObserver<String>() {
            @Override
            public void onSuccess(String result, Integer totalCount, Integer pageNo, Integer totalPageCount, Integer pageSize, String message) {
                baseView.onPublishActivity();
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onError(code,msg);
            }
        });
    }
}
