/*
 * Fetches one page of department rankings for the current key code and passes it to a
 * DepartmentRankView, or passes the error code and message to the view's onError.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultDepartmentRank;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.DepartmentRankView;

public class DepartmentRankPresenter extends BasePresenter<DepartmentRankView> {
    public DepartmentRankPresenter(DepartmentRankView baseView) {
        super(baseView);
    }

    public void getUserDeptRank(HttpSecret httpSecret,Integer pageNum,Integer pageSize) {
        addDisposable(HttpRequestManager.getInstance().create().
                        getUserDeptRank(httpSecret.getKeyCode(),pageNum,pageSize),
                new BaseObserver<ResultDepartmentRank>() {
                    @Override
                    public void onSuccess(ResultDepartmentRank data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        // Only the ranking object reaches the view; the paging numbers the
                        // observer supplies are dropped. pageSize here names the reply's value,
                        // which shadows the argument.
                        baseView.onGetDepartmentRank(data);
                    }

                    @Override
                    public void onError(String code, String message) {
                        baseView.onError(code,message);
                    }
                });
    }

}
