/*
 * Loads the getJpkcMenu list, which needs only the caller's key code, and hands it to an
 * ExcellentCourseView; failures go to the view's onError.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultExcellentCourse;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.ExcellentCourseView;

import java.util.List;

public class ExcellentCoursePresenter extends BasePresenter<ExcellentCourseView> {
    public ExcellentCoursePresenter(ExcellentCourseView baseView) {
        super(baseView);
    }

    public void getJpkcMenu(HttpSecret secret) {
        addDisposable(HttpRequestManager.getInstance().create().
                        getJpkcMenu(secret.getKeyCode()),
                new BaseObserver<List<ResultExcellentCourse>>() {
                    @Override
                    public void onSuccess(List<ResultExcellentCourse> data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        // Only the list is forwarded; the total, page, pageSize and auth values
                        // from the reply are discarded.
                        baseView.onGetExcellentCourse(data);
                    }

                    @Override
                    public void onError(String code, String message) {
                        baseView.onError(code,message);
                    }
                });
    }
}
