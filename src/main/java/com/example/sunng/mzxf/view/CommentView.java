/*
 * Callbacks for a news item's content, its paged comments, adding comments and Zan, and read and
 * share reporting. Each operation has a matching (flag, msg) error method.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultComment;
import com.example.sunng.mzxf.model.ResultNewsContent;
import com.example.sunng.mzxf.model.ResultYaoWen;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

public interface CommentView extends BaseView{
    void onGetNewsContent(ResultNewsContent comments);
    void onGetNewsComment(List<ResultComment> comments, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex);
    /**
     * The new comment id arrives as a boxed Long together with the message.
     */
    void onAddedComment(String msg, Long cid);
    void onAddedGood(ResultYaoWen yaoWen, ResultComment comment, String msg);
    void onAddedCommentError(String flag, String msg);
    void onGetNewsCommentError(String flag, String msg);
    void onAddedGoodError(String flag, String msg);
    /**
     * tag and isZan are two separate booleans, passed along with the ResultYaoWen item and a
     * message.
     */
    void onGetIsZan(boolean tag, String msg, ResultYaoWen newsContent, boolean isZan);
    void onReadedNews(String flag);
    void onReadedNewsNewsError(String flag, String msg);
    /**
     * Both the success and the error share callbacks pass the SHARE_MEDIA platform and the UMWeb
     * object alongside the flag.
     */
    void onSharedNews(String flag, SHARE_MEDIA platform, UMWeb umWeb);
    void onSharedNewsError(String flag, String msg, SHARE_MEDIA platform, UMWeb umWeb);
}
