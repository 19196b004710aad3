/*
 * Loads pages of ResultWishWall entries filtered by a wish status and calls reWish for a chosen
 * entry through the HTTP API, using the key code from an HttpSecret. Each request has its own
 * error callback on the WishWallView.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultWishWall;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.WishWallView;

import java.util.List;

public class WishWallPresenter extends BasePresenter<WishWallView>{


    public WishWallPresenter(WishWallView view) {
        super(view);
    }

    public void getWish(HttpSecret httpSecret, String wishStatus, Integer pageNum, Integer pageSize) {

        addDisposable(HttpRequestManager.getInstance().create().getWish(httpSecret.getKeyCode(), wishStatus, pageNum), new BaseObserver<List<ResultWishWall>>() {
            @Override
            public void onSuccess(List<ResultWishWall> data, Integer pages, Integer total, Integer pageSize, Integer pageNum, String msg) {
                // The pages, total, pageSize and pageNum values come from the response, because
                // the callback's parameters shadow the method's pageNum and pageSize.
                baseView.onGetWishWallList(data, pages, total, pageSize, pageNum);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onGetWishError(code, msg);
            }

        });
    }

    public void reWish(HttpSecret httpSecret, ResultWishWall wishWall){
        // The entry id is converted with Integer.valueOf while the request is being built, so any
        // exception from that conversion is thrown to the caller before addDisposable runs.
        addDisposable(HttpRequestManager.getInstance().create().reWish(httpSecret.getKeyCode(), Integer.valueOf(wishWall.getId())), new BaseObserver<String>() {
            @Override
            public void onSuccess(String data, Integer pages, Integer total, Integer pageSize, Integer pageNum, String msg) {
                // The caller's own wishWall object comes back with the server message, which lets
                // the view find the entry it acted on.
                baseView.onReWish(wishWall,msg);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onReWishError(code, msg);

            }
        });
    }


}
