/*
 * Sends a new wish to the server for the user identified by httpSecret and reports the outcome to
 * an AddWishView.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultAddWish;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.AddWishView;

public class AddWishPresenter extends BasePresenter<AddWishView>{
    public AddWishPresenter(AddWishView baseView) {
        super(baseView);
    }

    /**
     * 添加愿望
     * @param httpSecret
     * @param nr
     */
    public void addWish(final HttpSecret httpSecret, String nr) {
        // The request carries the key code from httpSecret and the text nr. On success the view
        // gets the parsed ResultAddWish with the server message; on failure it gets the error code
        // and message.
        addDisposable(HttpRequestManager.getInstance().create()
        .addWish(httpSecret.getKeyCode(),nr), new BaseObserver<ResultAddWish>() {
            @Override
            public void onSuccess(ResultAddWish result, Integer totalCount, Integer pageNo, Integer totalPageCount, Integer pageSize, String message) {
                baseView.onAddedWish(result,message);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onError(code,msg);
            }
        });
    }
}
