/*
 * Submits one feedback entry of kind yjtype with text strContent through the submitYj endpoint. It
 * returns the server's ResultSubmitFeedback to a FeedbackView, or the error code and message
 * through the view's onError.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultSubmitFeedback;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.FeedbackView;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {
    public FeedbackPresenter(FeedbackView baseView) {
        super(baseView);
    }

    public void submitFeedback(HttpSecret httpSecret,Integer yjtype,String strContent) {
        addDisposable(HttpRequestManager.getInstance().create().
                        submitYj(httpSecret.getKeyCode(),yjtype,strContent),
                new BaseObserver<ResultSubmitFeedback>() {
                    @Override
                    public void onSuccess(ResultSubmitFeedback data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        // The whole result object is forwarded; the paging values and message are
                        // not.
                        baseView.onSubmitYj(data);
                    }

                    @Override
                    public void onError(String code, String message) {
                        baseView.onError(code,message);
                    }
                });
    }
}
