/*
 * Callbacks for publishing, paging and adding Zan or comments on branch activities. Each operation
 * has its own (flag, msg) error method beside the inherited onError.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultBranchActivity;
import com.example.sunng.mzxf.model.ResultBranchActivityComment;

import java.util.List;

public interface BranchActivityView extends BaseView{
    void onPublishActivity();
    /**
     * The paging counters are boxed Integers, and unboxing a null one throws NullPointerException.
     */
    void onGetBranchActivity(List<ResultBranchActivity> results, Integer page, Integer pageSize, Integer pageCount, Integer total);
    void onGetBranchActivityError(String flag, String msg);
    void onAddedZan(ResultBranchActivity result, String msg);
    void onAddedZanError(String flag, String msg);
    /**
     * Receives both the parent activity and the new comment object, plus a message.
     */
    void onAddedComment(ResultBranchActivity activityResult, ResultBranchActivityComment commentResult, String msg);
    void onAddedCommentError(String flag, String msg);
}
