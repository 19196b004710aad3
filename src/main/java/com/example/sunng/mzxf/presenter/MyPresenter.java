/*
 * Gathers data for the user's own page: a service phone number, and a combined points and profile
 * record. The phone lookup is one async call, and even its failure gives the view an empty string.
 * The profile lookup runs two blocking calls in order inside one Observable and wraps both results
 * in a MyPageData. On success it updates the site name in the shared HttpSecret and writes that
 * object to the cache as JSON.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.http.SyncBaseObserver;
import com.example.sunng.mzxf.model.MyPageData;
import com.example.sunng.mzxf.model.ResultLogin;
import com.example.sunng.mzxf.model.ResultMyIntegral;
import com.example.sunng.mzxf.model.ResultOthers;
import com.example.sunng.mzxf.model.SyncBaseResult;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.utils.CacheUtils;
import com.example.sunng.mzxf.view.MyView;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.net.ConnectException;

import retrofit2.Response;

public class MyPresenter extends BasePresenter<MyView> {

    public MyPresenter(MyView baseView) {
        super(baseView);
    }

    /**
     * httpSecret is not used here, because getOthers takes no arguments.
     */
    public void getSitePhone(HttpSecret httpSecret) {
        addDisposable(HttpRequestManager.getInstance().create().getOthers(), new BaseObserver<ResultOthers>() {
            @Override
            public void onSuccess(ResultOthers result, Integer pageNum, Integer pageSize, Integer total, Integer totalPages, String msg) {
                // A null fwzx and any error both give "", so onGetPhone always receives a non-null
                // string.
                baseView.onGetPhone(result.getFwzx() == null ? "" : result.getFwzx());
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onGetPhone("");
            }
        });
    }

    public void getUserInfo(final HttpSecret httpSecret) {
        addDisposable(Observable.create(new ObservableOnSubscribe<SyncBaseResult<MyPageData>>() {
            @Override
            public void subscribe(ObservableEmitter<SyncBaseResult<MyPageData>> emitter) throws Exception {
                SyncBaseResult<MyPageData> result = new SyncBaseResult<>();
                MyPageData myPageData = new MyPageData();
                // Points are fetched first. If parseResponse yields null, the stream ends with
                // ConnectException and the user call is never made.
                Response response = HttpRequestManager.getInstance().create().getJfInfoSync(httpSecret.getKeyCode()).execute();
                ResultMyIntegral resultMyIntegral = (ResultMyIntegral) parseResponse(response);
                if (resultMyIntegral == null) {
                    emitter.onError(new ConnectException());
                    return;
                }
                myPageData.setUserIntegral(resultMyIntegral);
                // The response variable is reused for the user call, and both results must be
                // present before anything is emitted.
                response = HttpRequestManager.getInstance().create().refreshUserSync(httpSecret.getKeyCode()).execute();
                ResultLogin resultLogin = (ResultLogin) parseResponse(response);
                if (resultLogin == null) {
                    emitter.onError(new ConnectException());
                    return;
                }
                myPageData.setUseInfo(resultLogin);
                // Code "200" is set here because this result is assembled locally from the two
                // parsed responses.
                result.setCode("200");
                result.setData(myPageData);
                emitter.onNext(result);
                emitter.onComplete();
            }
        }), new SyncBaseObserver<MyPageData>() {
            @Override
            public void onSuccess(MyPageData result, Integer pageNum, Integer pageSize, Integer total, Integer totalPages, String msg) {
                // Points are delivered before user info. Then the site name from the fresh user
                // record is copied into httpSecret.
                baseView.onGetMyselfIntegral(result.getUserIntegral());
                baseView.onGetUser(result.getUseInfo());
                httpSecret.setSiteName(result.getUseInfo().getSiteName());
                // The whole httpSecret, now holding the new site name, is serialized by Gson and
                // written with the USER tag name given as both of the first two arguments.
                CacheUtils.write(MyApplication.getInstance(), CacheUtils.CACHE_TAG.USER.name(), CacheUtils.CACHE_TAG.USER.name()
                        , new Gson().toJson(httpSecret));
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onGetUserError(code, msg);
            }
        });

    }

}
