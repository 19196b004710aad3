/*
 * Lists paged ResultVolunteerService entries and registers for one entry through the HTTP API,
 * using the key code from an HttpSecret. Both requests report failure through the view's shared
 * onError, so that callback alone does not show which request failed.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultVolunteerService;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.VolunteerServiceView;

import java.util.List;

public class VolunteerServicePresenter extends BasePresenter<VolunteerServiceView>{


    public VolunteerServicePresenter(VolunteerServiceView view) {
        super(view);
    }

    public void getGood(HttpSecret httpSecret, Integer pageNum, Integer pageSize){
        addDisposable(HttpRequestManager.getInstance().create().getGood(httpSecret.getKeyCode(),pageNum, pageSize), new BaseObserver<List<ResultVolunteerService>>() {
            @Override
            public void onSuccess(List<ResultVolunteerService> data, Integer pages, Integer total, Integer pageSize, Integer pageNum, String msg) {
                // The pageSize and pageNum passed here are the callback's own values from the
                // response, which shadow the method parameters of the same names.
                baseView.onGetGood(data, pages, total, pageSize, pageNum);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onError(code, msg);
            }
        });
    }

    public void regGoodActivity(HttpSecret httpSecret,ResultVolunteerService resultVolunteerService){
        // Only the entry's id is sent with the key code.
        addDisposable(HttpRequestManager.getInstance().create().regGoodActivity(httpSecret.getKeyCode(),resultVolunteerService.getId()), new BaseObserver<String>() {
            @Override
            public void onSuccess(String data, Integer pages, Integer total, Integer pageSize, Integer pageNum, String msg) {
                // The same object the caller passed in is returned with the server message, so the
                // view can update that entry without searching its list.
                baseView.onReGoodActivity(resultVolunteerService,msg);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onError(code, msg);

            }
        });
    }
}
