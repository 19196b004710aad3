/*
 * Fetches one page of teacher entries filtered by a name from the HTTP API. On success it hands
 * the list and its paging counters to the view; on failure it hands over the error code and
 * message.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultTeacherList;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.ui.study.TraineTeacherMoreActivity;
import com.example.sunng.mzxf.view.TraineTeachersMoreView;

import java.util.List;

public class TraineTeachersMorePresenter extends BasePresenter<TraineTeachersMoreView>{


    /**
     * Only the concrete TraineTeacherMoreActivity is accepted, and it is passed on as the base
     * presenter's view, so it must implement TraineTeachersMoreView.
     */
    public TraineTeachersMorePresenter(TraineTeacherMoreActivity traineTeacherMoreActivity) {
        super(traineTeacherMoreActivity);
    }
    public void getPxszMore(HttpSecret httpSecret, Integer pageNum, Integer pageSize,String name){

        // The service call takes name before pageNum and pageSize, which is a different order from
        // this method's own parameters.
        addDisposable(HttpRequestManager.getInstance().create().getPxszMore(httpSecret.getKeyCode(),name,pageNum,pageSize), new BaseObserver<List<ResultTeacherList>>() {
            @Override
            public void onSuccess(List<ResultTeacherList> data, Integer pages, Integer total, Integer pageSize, Integer pageNum, String msg) {
                baseView.onGetTeachers(data, pages, total, pageSize, pageNum);

            }

            @Override
            public void onError(String code, String msg) {
                baseView.onError(code, msg);
            }

        });

    }
}
