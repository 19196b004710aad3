/*
 * Presenter that loads one page of a test list and passes it, with the paging fields from the
 * response, to a SpecialStudyTestView.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultSpecialStudyTestItem;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.SpecialStudyTestView;

import java.util.List;

public class SpecialStudyTestPresenter extends BasePresenter<SpecialStudyTestView> {

    public SpecialStudyTestPresenter(SpecialStudyTestView baseView) {
        super(baseView);
    }

    public void getSpecialTest(HttpSecret httpSecret,Integer page, Integer rows){
        // page and rows go to the request unchanged; total, pageCount, pageNo and pageSize come
        // from the response, so the view can tell whether more pages remain.
        addDisposable(HttpRequestManager.getInstance().create().getSpecialTest(httpSecret.getKeyCode(),page, rows), new BaseObserver<List<ResultSpecialStudyTestItem>>() {
            @Override
            public void onSuccess(List<ResultSpecialStudyTestItem> returnData, Integer total, Integer pageCount, Integer pageNo, Integer pageSize, String msg) {
                baseView.onGetSpecialStudyTest(returnData,total, pageCount, pageNo, pageSize);
            }
            @Override
            public void onError(String code, String msg) {
                baseView.onGetSpecialStudyTestError(code, msg);
            }
        });
    }
}
