/*
 * Callbacks for a snapshot's comments, for submitting a comment, and for Zan on either a list item
 * or a comment.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultSnapshotCommentItem;
import com.example.sunng.mzxf.model.ResultSspListItem;

import java.util.List;

public interface SnapshotDetailView extends BaseView{
    void onGetComments(List<ResultSnapshotCommentItem> results);
    void onSubmitComment(String cid);
    void onSubmitCommentError(String flag, String msg);
    /**
     * Overloaded by first-parameter type, so a bare null literal as the first argument is
     * ambiguous and does not compile.
     */
    void onDoZanSuccess(ResultSspListItem result, String pid);
    void onDoZanSuccess(ResultSnapshotCommentItem result, String pid);
    void onDoZanError(String flag, String msg);
}
