/*
 * Fetches group work filtered by year, semester and subject, and forwards the list with its paging
 * values to a GroupWorkView, or the failure to the view's onError.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultGroupWork;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.GroupWorkView;

import java.util.List;

public class GroupWorkPresenter extends BasePresenter<GroupWorkView> {
    public GroupWorkPresenter(GroupWorkView baseView) {
        super(baseView);
    }

    /**
     * Filters the list by yearId, semesterId and subjectId. No page numbers are sent, yet the view
     * callback still gets the reply's paging values.
     */
    public void getZgList(HttpSecret httpSecret,Integer yearId, Integer semesterId, Integer subjectId) {
        addDisposable(HttpRequestManager.getInstance().create().
                        getZgList(httpSecret.getKeyCode(),yearId,semesterId,subjectId),
                new BaseObserver<List<ResultGroupWork>>() {
                    @Override
                    public void onSuccess(List<ResultGroupWork> data, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex, String message) {
                        // The callback names these numbers totalPage, totalRecords, pageSize and
                        // pageIndex. They arrive in the same positions that other observers in
                        // this package call total, page, pageSize and auth, and are passed on in
                        // that order.
                        baseView.onGetGroupWord(data,totalPage,totalRecords,pageSize,pageIndex);
                    }

                    @Override
                    public void onError(String code, String message) {
                        baseView.onError(code,message);
                    }
                });
    }
}
