/*
 * Callbacks for paged snapshot lists, snapshot groups, comment submission, Zan, combined page data
 * and publishing. Each write operation is paired with a (flag, msg) error method.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultSspGroup;
import com.example.sunng.mzxf.model.ResultSspListItem;
import com.example.sunng.mzxf.model.local.SnapshotPageData;

import java.util.List;

public interface SnapshotView extends BaseView{
    void onGetSnapsShots(List<ResultSspListItem> results, Integer page, Integer pageSize, Integer pageCount, Integer total);
    void onGetSnapShotGroups(List<ResultSspGroup> results);
    /**
     * Receives a ResultSspListItem as commentResult, whereas SnapshotDetailView's onSubmitComment
     * receives only a cid string.
     */
    void onSubmitComment(ResultSspListItem commentResult,String msg);
    void onSubmitCommentError(String flag, String msg);
    void onDoZanSuccess(ResultSspListItem result, String pid);
    void onDoZanError(String flag, String msg);
    void onGetSnapshotPageData(SnapshotPageData pageData);
    void onPublishSnapshotSuccess(String msg);
    void onPublishSnapshotError(String flag, String msg);
}
