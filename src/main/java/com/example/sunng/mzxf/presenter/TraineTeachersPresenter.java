/*
 * Loads the teacher list from the HTTP API using only the key code from the HttpSecret, and passes
 * the list to the view in one callback.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultTeacher;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.TraineTeachersView;

import java.util.List;

public class TraineTeachersPresenter extends BasePresenter<TraineTeachersView>{



    public TraineTeachersPresenter(TraineTeachersView view) {
        super(view);
    }

    public void getPxsz(HttpSecret httpSecret) {

        // No paging arguments are sent with this request, only the key code.
        addDisposable(HttpRequestManager.getInstance().create().getPxsz(httpSecret.getKeyCode()), new BaseObserver<List<ResultTeacher>>() {
            @Override
            public void onSuccess(List<ResultTeacher> data, Integer pages, Integer total, Integer pageSize, Integer pageNum, String msg) {
                // Only the list is forwarded; the paging counters that come with the response are
                // dropped.
                baseView.onGetTeachers(data);
            }

            @Override
            public void onError(String code, String msg) {

            }

        });

    }
}
