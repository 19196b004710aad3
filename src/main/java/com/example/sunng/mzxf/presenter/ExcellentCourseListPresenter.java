/*
 * Requests one page from the getJpkcList endpoint, filtered by type. It hands the list, with the
 * reply's paging values, to an ExcellentCourseListView and sends failures to the view's onError.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultExcellentCourseList;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.ExcellentCourseListView;

import java.util.List;

public class ExcellentCourseListPresenter extends BasePresenter<ExcellentCourseListView> {

    public ExcellentCourseListPresenter(ExcellentCourseListView baseView) {
        super(baseView);
    }
    public void getExcellentCourseList(HttpSecret httpSecret, Integer type,Integer pageNum,Integer pageSize) {
        addDisposable(HttpRequestManager.getInstance().create().
                        getJpkcList(httpSecret.getKeyCode(),type,pageNum,pageSize),
                new BaseObserver<List<ResultExcellentCourseList>>() {
                    @Override
                    public void onSuccess(List<ResultExcellentCourseList> data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        // All five numbers come from the reply, not from the arguments. The
                        // callback's pageSize shadows the method's pageSize, so the view sees what
                        // the server reports.
                        baseView.onGetExcellentCourseList(data,total,page,pageSize,auth);
                    }

                    @Override
                    public void onError(String code, String message) {
                        baseView.onError(code,message);
                    }
                });
    }
}
