/*
 * Issues three kinds of request built on httpSecret.keyCode, each registered through addDisposable
 * with a BaseObserver callback. The two history queries share one path: results go to
 * view.getExamList and failures go to view.onError. The third request sends its call and then
 * drops both outcomes.
 */
package com.example.sunng.mzxf.presenter

import com.example.sunng.mzxf.http.BaseObserver
import com.example.sunng.mzxf.http.HttpRequestManager
import com.example.sunng.mzxf.model.ResultSpecialStudyTestItem
import com.example.sunng.mzxf.model.local.HttpSecret
import com.example.sunng.mzxf.view.EducationEvaluationView

class EducationEvaluationPresenter(view: EducationEvaluationView) : BasePresenter<EducationEvaluationView>(view) {

    var view: EducationEvaluationView = view

    /**
     * The last flag passed to getExamList is true only for page 1, which marks the response as the
     * first page; a null page gives false.
     */
    fun getHistorySpecialTest(httpSecret: HttpSecret, page: Int?, rows: Int?) {
        addDisposable(HttpRequestManager.getInstance().create().getHistorySpecialTest(httpSecret.keyCode, page, rows),
            object : BaseObserver<List<ResultSpecialStudyTestItem>>() {
                override fun onSuccess(o: List<ResultSpecialStudyTestItem>?, totalPage: Int?, totalRecords: Int?, pageSize: Int?, pageIndex: Int?, message: String?) {
                    view.getExamList(o, totalPage, totalRecords, pageSize, pageIndex, page != null && page == 1)
                }

                override fun onError(errorCode: String?, content: String?) {
                    view.onError(errorCode, content)
                }
            })
    }

    /**
     * Same flow as getHistorySpecialTest but through a different endpoint, with both results
     * landing in the same view.getExamList method.
     */
    fun getHistoryTest(httpSecret: HttpSecret, page: Int?, rows: Int?) {
        addDisposable(HttpRequestManager.getInstance().create().getHistoryTest(httpSecret.keyCode, page, rows),
            object : BaseObserver<List<ResultSpecialStudyTestItem>>() {
                override fun onSuccess(o: List<ResultSpecialStudyTestItem>?, totalPage: Int?, totalRecords: Int?, pageSize: Int?, pageIndex: Int?, message: String?) {
                    view.getExamList(o, totalPage, totalRecords, pageSize, pageIndex, page != null && page == 1)
                }

                override fun onError(errorCode: String?, content: String?) {
                    view.onError(errorCode, content)
                }
            })
    }


    /**
     * Both callbacks are empty, so neither the view nor the caller learns whether the call
     * succeeded or failed.
     */
    fun addTestIntegral(httpSecret: HttpSecret, id: Int) {
        addDisposable(HttpRequestManager.getInstance().create().addTestIntegral(httpSecret.keyCode, id),
            object : BaseObserver<List<ResultSpecialStudyTestItem>>() {
                override fun onSuccess(o: List<ResultSpecialStudyTestItem>?, totalPage: Int?, totalRecords: Int?, pageSize: Int?, pageIndex: Int?, message: String?) {

                }

                override fun onError(errorCode: String?, content: String?) {

                }
            })
    }
}
