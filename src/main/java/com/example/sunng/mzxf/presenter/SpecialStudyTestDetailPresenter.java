/*
 * Presenter for a test screen that loads questions and submits a finished test, with a current and
 * a history variant of each request. The variants share view callbacks: both loads report through
 * onGetTestDetail and onGetTestDetailError, and both submissions through onCompleteStudyTest and
 * onCompleteStudyTestError. A view can therefore switch between current and history by choosing
 * which presenter method to call.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultTestQuestionItem;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.SpecialStudyTestDetailView;

import java.util.List;

public class SpecialStudyTestDetailPresenter extends BasePresenter<SpecialStudyTestDetailView> {

    public SpecialStudyTestDetailPresenter(SpecialStudyTestDetailView baseView) {
        super(baseView);
    }

    public void getTestDetail(HttpSecret httpSecret,Long id) {
        // Loads the question list for test id; only the list is forwarded, and the paging fields
        // are dropped.
        addDisposable(HttpRequestManager.getInstance().create().getTestDetail(httpSecret.getKeyCode(), id), new BaseObserver<List<ResultTestQuestionItem>>() {
            @Override
            public void onSuccess(List<ResultTestQuestionItem> returnData, Integer total, Integer pageCount, Integer pageNo, Integer pageSize, String msg) {
                baseView.onGetTestDetail(returnData);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onGetTestDetailError(code, msg);
            }
        });
    }

    public void getHistoryTestDetail(HttpSecret httpSecret,Long id) {
        // Same flow as getTestDetail against the history endpoint, delivered through the same
        // callbacks.
        addDisposable(HttpRequestManager.getInstance().create().getHistoryTestDetail(httpSecret.getKeyCode(), id), new BaseObserver<List<ResultTestQuestionItem>>() {
            @Override
            public void onSuccess(List<ResultTestQuestionItem> returnData, Integer total, Integer pageCount, Integer pageNo, Integer pageSize, String msg) {
                baseView.onGetTestDetail(returnData);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onGetTestDetailError(code, msg);
            }
        });
    }

    public void completeStudyTest(HttpSecret httpSecret, Long id, final Long defen, final String answers) {
        // defen and answers are final so the success callback can return them to the view along
        // with the server message. The view then gets back exactly the score and answers it
        // submitted, whatever the response data holds.
        addDisposable(HttpRequestManager.getInstance().create().completeStudyTest(httpSecret.getKeyCode(), id, defen, answers), new BaseObserver<String>() {
            @Override
            public void onSuccess(String returnData, Integer total, Integer pageCount, Integer pageNo, Integer pageSize, String msg) {
                baseView.onCompleteStudyTest(msg,defen,answers);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onCompleteStudyTestError(code, msg);
            }
        });
    }

    public void completeHistoryStudyTest(HttpSecret httpSecret, Long id, final Long defen, final String answers) {
        // History counterpart of completeStudyTest; it echoes defen and answers back through the
        // same onCompleteStudyTest callback.
        addDisposable(HttpRequestManager.getInstance().create().completeHistoryStudyTest(httpSecret.getKeyCode(), id, defen, answers), new BaseObserver<String>() {
            @Override
            public void onSuccess(String returnData, Integer total, Integer pageCount, Integer pageNo, Integer pageSize, String msg) {
                baseView.onCompleteStudyTest(msg,defen,answers);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onCompleteStudyTestError(code, msg);
            }
        });
    }
}
