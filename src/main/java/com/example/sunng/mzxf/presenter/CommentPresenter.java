/*
 * Sends the comment screen's network calls and relays each reply to a CommentView: pages of news
 * comments, posting a comment, the article body, liking, checking like state, and share and read
 * records. Every method builds its request from the HttpRequestManager singleton with the caller's
 * HttpSecret key code. It registers the request through addDisposable with a BaseObserver whose
 * onSuccess and onError call into baseView, inherited from BasePresenter. The methods keep no
 * state of their own and may be called in any order. Replies reach the caller only through the
 * view, so callers pass in, and get back, whatever context they need, such as a comment id or
 * share target.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultComment;
import com.example.sunng.mzxf.model.ResultNewsContent;
import com.example.sunng.mzxf.model.ResultYaoWen;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.CommentView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

public class CommentPresenter extends BasePresenter<CommentView> {
    public CommentPresenter(CommentView baseView) {
        super(baseView);
    }

    /**
     * Asks for one page of comments on item code; type and moudle are sent as given. Inside
     * onSuccess, pageSize is the reply's value, not this method's argument, because the callback
     * parameter shadows it. Likewise, code inside onError is the error string, not the item id.
     */
    public void getNewsPl(HttpSecret httpSecret,Long code,String type,Integer pageNum,Integer pageSize,String moudle) {
        addDisposable(HttpRequestManager.getInstance().create().
                        getNewsPl(httpSecret.getKeyCode(),code,type,pageNum,pageSize,moudle),
                new BaseObserver<List<ResultComment>>() {
            @Override
            public void onSuccess(List<ResultComment> data, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex, String message) {
                // The four paging numbers are passed on in the order the observer delivers them.
                baseView.onGetNewsComment(data,totalPage,totalRecords,pageSize,pageIndex);
            }

            @Override
            public void onError(String code, String message) {
                baseView.onGetNewsCommentError(code,message);
            }
        });
    }

    /**
     * Posts strContent on item id. The request puts the session id from httpSecret between the
     * content and userCode, so the argument order here differs from the service call's.
     */
    public void addNewsPl(HttpSecret httpSecret,Long id,String strContent,String userCode,String moudle,String type) {
        addDisposable(HttpRequestManager.getInstance().create().
                        addNewsPl(httpSecret.getKeyCode(),id,strContent,httpSecret.getId(),userCode,moudle,type),
                new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        // The server's data string is ignored. The view gets the message plus the
                        // id captured from the call, which tells it which item was commented on.
                        baseView.onAddedComment(message,id);
                    }

                    @Override
                    public void onError(String code, String message) {
                        baseView.onAddedCommentError(code,message);
                    }
                });
    }

    /**
     * Loads the article body for code, always sending the same fixed string literal as the second
     * argument.
     */
    public void getNewsContent(HttpSecret httpSecret,Long code){
        addDisposable(HttpRequestManager.getInstance().create().
                        getNewsContent(httpSecret.getKeyCode(),"安卓",code),
                new BaseObserver<ResultNewsContent>() {
                    @Override
                    public void onSuccess(ResultNewsContent data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        baseView.onGetNewsContent(data);
                    }

                    // No view method is called on failure, so a screen waiting on onGetNewsContent
                    // gets nothing back when this request fails.
                    @Override
                    public void onError(String code, String message) {
                    }
                });
    }

    /**
     * Likes item id for account. The reply string is unused; onSuccess hands back the caller's
     * ResultYaoWen and ResultComment, so the view learns which row the like belongs to.
     */
    public void addZan(HttpSecret httpSecret, Long id, String strParentDocument, String account, ResultYaoWen data,ResultComment comment) {
        addDisposable(HttpRequestManager.getInstance().create().
                        addZan(httpSecret.getKeyCode(),id,httpSecret.getId(),strParentDocument,account),
                new BaseObserver<String>() {
                    // The reply parameter is named data1 so that data inside the body still refers
                    // to the outer ResultYaoWen argument, which a parameter named data would
                    // shadow.
                    @Override
                    public void onSuccess(String data1, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        baseView.onAddedGood(data,comment,message);
                    }

                    @Override
                    public void onError(String code, String message) {
                        baseView.onAddedGoodError(code,message);
                    }
                });
    }

    public void isZan(HttpSecret httpSecret, Long id, String strParentDocument, String account,ResultYaoWen resultYaoWen,boolean init) {
        addDisposable(HttpRequestManager.getInstance().create().
                        isZan(httpSecret.getKeyCode(),id,strParentDocument,account),
                new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        // Any reply other than that exact fixed literal counts as liked. For
                        // example, a null data makes the equals call false, so true is reported.
                        // resultYaoWen and init are echoed unchanged.
                        baseView.onGetIsZan(!"未赞".equals(data),message,resultYaoWen,init);
                    }

                    // onGetIsZan is simply not called when the check fails.
                    @Override
                    public void onError(String code, String message) {

                    }
                });
    }

    /**
     * type and umWeb are captured and handed back on both outcomes, so the view receives its share
     * target whether the request succeeds or fails.
     */
    public void newShare(HttpSecret secret, Long id, final SHARE_MEDIA type,UMWeb umWeb) {
        addDisposable(HttpRequestManager.getInstance().create().
                        newShare(secret.getKeyCode(),id),
                new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        baseView.onSharedNews(message,type,umWeb);
                    }

                    @Override
                    public void onError(String code, String message) {
                        baseView.onSharedNewsError(code,message,type,umWeb);
                    }
                });
    }

    /**
     * Records a read of item id; the view gets only the message, or the error code and text.
     */
    public void newReaded(HttpSecret secret,Long id) {
        addDisposable(HttpRequestManager.getInstance().create().
                        newReaded(secret.getKeyCode(),id),
                new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        baseView.onReadedNews(message);
                    }

                    @Override
                    public void onError(String code, String message) {
                        baseView.onReadedNewsNewsError(code,message);
                    }
                });
    }

}
