/*
 * Fetches six kinds of statistics for one id from the HTTP service and sends each result to the
 * same view. Each method builds its request from the HttpSecret key code plus its own arguments.
 * It then hands that request to addDisposable with a BaseObserver. On success, the parsed body
 * goes to onGetStatics; on failure, status and message go to onError. Only the publish-message
 * path changes the data before the view sees it. No method depends on another having run first.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultActivityStatics;
import com.example.sunng.mzxf.model.ResultDuesStatics;
import com.example.sunng.mzxf.model.ResultPartyMembersStatics;
import com.example.sunng.mzxf.model.ResultPublishMessageStatics;
import com.example.sunng.mzxf.model.ResultSiteActivationStatics;
import com.example.sunng.mzxf.model.ResultSiteIntegralStatics;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.PartyMembersStaticsView;

import java.util.List;

/**
 * BasePresenter holds the view as baseView. onGetStatics receives a different result type from
 * each method below, so the view must accept all six.
 */
public class PartyMembersStaticsPresenter extends BasePresenter<PartyMembersStaticsView> {

    public PartyMembersStaticsPresenter(PartyMembersStaticsView baseView) {
        super(baseView);
    }


    /**
     * Only the body reaches the view; the status, total and page values that come with the
     * response are ignored.
     */
    public void getPartyMembersStatics(HttpSecret httpSecret, Long id){
        addDisposable(HttpRequestManager.getInstance().create()
                .getPartyMembersStatics(httpSecret.getKeyCode(), id), new BaseObserver<ResultPartyMembersStatics>() {
            @Override
            public void onSuccess(ResultPartyMembersStatics data, Integer status, Integer total, Integer page, Integer pages, String message) {
                baseView.onGetStatics(data);
            }

            @Override
            public void onError(String status, String message) {
                baseView.onError(status,message);
            }
        });
    }

    public void getSiteActivation(HttpSecret httpSecret, Long id){
        addDisposable(HttpRequestManager.getInstance().create()
                .getSiteActivation(httpSecret.getKeyCode(), id), new BaseObserver<ResultSiteActivationStatics>() {
            @Override
            public void onSuccess(ResultSiteActivationStatics data, Integer status, Integer total, Integer page, Integer pages, String message) {
                baseView.onGetStatics(data);
            }

            @Override
            public void onError(String status, String message) {
                baseView.onError(status,message);
            }
        });
    }

    /**
     * The service method is named getPartyMemberShipStatics, but its typed result is
     * ResultDuesStatics, and that is what the view receives.
     */
    public void getPartyMemberShipDuesStatics(HttpSecret httpSecret, Long id){
        addDisposable(HttpRequestManager.getInstance().create()
                .getPartyMemberShipStatics(httpSecret.getKeyCode(), id), new BaseObserver<ResultDuesStatics>() {
            @Override
            public void onSuccess(ResultDuesStatics data, Integer status, Integer total, Integer page, Integer pages, String message) {
                baseView.onGetStatics(data);
            }

            @Override
            public void onError(String status, String message) {
                baseView.onError(status,message);
            }
        });
    }


    /**
     * type is forwarded unchanged next to id as an extra argument to the service.
     */
    public void getSiteIntegralStatics(HttpSecret httpSecret, Long id, Integer type){
        addDisposable(HttpRequestManager.getInstance().create()
                .getSiteIntegralStatics(httpSecret.getKeyCode(), id, type), new BaseObserver<ResultSiteIntegralStatics>() {
            @Override
            public void onSuccess(ResultSiteIntegralStatics data, Integer status, Integer total, Integer page, Integer pages, String message) {
                baseView.onGetStatics(data);
            }

            @Override
            public void onError(String status, String message) {
                baseView.onError(status,message);
            }
        });
    }

    /**
     * The third service argument is fixed to "all", so callers cannot narrow this request.
     */
    public void getActivityStatics(HttpSecret httpSecret, Long id){
        addDisposable(HttpRequestManager.getInstance().create()
                .getActivityStatics(httpSecret.getKeyCode(), id, "all"), new BaseObserver<ResultActivityStatics>() {
            @Override
            public void onSuccess(ResultActivityStatics data, Integer status, Integer total, Integer page, Integer pages, String message) {
                baseView.onGetStatics(data);
            }

            @Override
            public void onError(String status, String message) {
                baseView.onError(status,message);
            }
        });
    }

    /**
     * year is final so that the anonymous observer can read it when the response arrives.
     */
    public void getPublishMessageStatics(HttpSecret httpSecret, Long id, final int year){
        addDisposable(HttpRequestManager.getInstance().create()
                .getPublishMessageStatics(httpSecret.getKeyCode(), id, year), new BaseObserver<ResultPublishMessageStatics>() {
            @Override
            public void onSuccess(ResultPublishMessageStatics data, Integer status, Integer total, Integer page, Integer pages, String message) {
                // The year the caller asked for is stamped onto the top-level object and then onto
                // each entry of its nested list. Whatever year was passed in, the parent and every
                // child then report that same value from getYear() when the view receives them.
                data.setYear(year);
                List<ResultPublishMessageStatics> list = data.getList();
                for(ResultPublishMessageStatics resultPublishMessageStatics : list){
                    resultPublishMessageStatics.setYear(year);
                }
                baseView.onGetStatics(data);
            }

            @Override
            public void onError(String status, String message) {
                baseView.onError(status,message);
            }
        });
    }
}
