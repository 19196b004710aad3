package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.model.BaseResult;
import com.example.sunng.mzxf.view.BaseView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * Base of all presenters: keeps the view and the running requests, which detachView cancels.
 */
public class BasePresenter<V extends BaseView> {

    protected V baseView;

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread. The types are raw because
     * some callers pass an observer whose type differs from the request's.
     */
    @SuppressWarnings("unchecked")
    protected void addDisposable(Observable observable, DisposableObserver observer) {
        mCompositeDisposable.add(observer);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * For blocking calls: the data of a successful BaseResult reply, otherwise null.
     */
    protected Object parseResponse(Response response) {
        if (response == null || !response.isSuccessful() || !(response.body() instanceof BaseResult)) {
            return null;
        }
        BaseResult result = (BaseResult) response.body();
        if (!"200".equals(result.getCode())) {
            return null;
        }
        return result.getData();
    }

    public void detachView() {
        mCompositeDisposable.clear();
        baseView = null;
    }
}
