/*
 * Loads a list of ResultTrainingCourse entries from the HTTP API using the key code from the
 * HttpSecret, and passes the list to the view.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultTrainingCourse;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.TrainingCourseView;

import java.util.List;

public class TrainingCoursePresenter extends BasePresenter<TrainingCourseView>{


    public TrainingCoursePresenter(TrainingCourseView view) {
        super(view);
    }

    /**
     * The request carries the key code and nothing else, and a null httpSecret throws a
     * NullPointerException here before any request is built.
     */
    public void getPxb(HttpSecret httpSecret) {

        addDisposable(HttpRequestManager.getInstance().create().getPxb(httpSecret.getKeyCode()), new BaseObserver<List<ResultTrainingCourse>>() {
            @Override
            public void onSuccess(List<ResultTrainingCourse> data, Integer pages, Integer total, Integer pageSize, Integer pageNum, String msg) {
                // The paging counters from the response are ignored; only the list reaches
                // onGetTrainingCourses.
                baseView.onGetTrainingCourses(data);

            }

            @Override
            public void onError(String code, String msg) {

            }

        });

    }
}
