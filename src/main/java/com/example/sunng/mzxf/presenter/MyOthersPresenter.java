package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultOthers;
import com.example.sunng.mzxf.view.MyOthersView;

public class MyOthersPresenter extends BasePresenter<MyOthersView> {
    public MyOthersPresenter(MyOthersView baseView) {
        super(baseView);
    }

    /**
     * type is not sent with the request. It is handed back unchanged to onGetOthers along with the
     * result. Errors go to onError.
     */
    public void getOthers(String type) {
        addDisposable(HttpRequestManager.getInstance().create().getOthers(), new BaseObserver<ResultOthers>() {
            @Override
            public void onSuccess(ResultOthers result, Integer pageNum, Integer pageSize, Integer total, Integer totalPages, String msg) {
                baseView.onGetOthers(result, type);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onError(code, msg);
            }
        });
    }

}
