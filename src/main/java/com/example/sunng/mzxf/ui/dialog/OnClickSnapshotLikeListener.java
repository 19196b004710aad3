package com.example.sunng.mzxf.ui.dialog;

import com.example.sunng.mzxf.model.ResultSnapshotCommentItem;
import com.example.sunng.mzxf.model.ResultSspListItem;

/**
 * Parent-level actions receive a ResultSspListItem. Comment-level actions receive a
 * ResultSnapshotCommentItem.
 */
public interface OnClickSnapshotLikeListener {

    /**
     * 点赞
     *
     * @param bean
     */
    void onClickParentLike(ResultSspListItem bean);

    /**
     * 发布评论
     *
     * @param content
     * @param bean
     */
    void onClickPublish(String content, ResultSspListItem bean);

    /**
     * 点赞评论
     *
     * @param bean
     */
    void onClickItemLike(ResultSnapshotCommentItem bean);

    /**
     * 评论 回复
     * @param content
     * @param bean
     */
    void onClickItem(String content, ResultSnapshotCommentItem bean);
}
