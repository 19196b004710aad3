/*
 * Looks up menu options matching a keyword, sending it with the key code from HttpSecret. It
 * passes the ResultMenuOption, or the error code and message, to MenuOptionView, and registers the
 * request and observer with addDisposable inherited from BasePresenter.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultMenuOption;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.MenuOptionView;

public class MenuOptionPresenter extends BasePresenter<MenuOptionView> {
    public MenuOptionPresenter(MenuOptionView baseView) {
        super(baseView);
    }

    /**
     * keyword is forwarded as given, and no trimming or empty check happens here.
     */
    public void getMenuOption(HttpSecret httpSecret, String keyword) {
        addDisposable(HttpRequestManager.getInstance().create().getMenuOption(httpSecret.getKeyCode(), keyword),
                new BaseObserver<ResultMenuOption>() {
                    @Override
                    public void onSuccess(ResultMenuOption result, Integer pageNum, Integer pageSize, Integer total, Integer totalPages, String msg) {
                        baseView.onGetMenuOption(result);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        baseView.onError(code, msg);
                    }
                });
    }

}
