/*
 * Fetches one page of a list over HTTP and hands the result or the error straight to the view held
 * in the view field.
 */
package com.example.sunng.mzxf.presenter

import com.example.sunng.mzxf.http.BaseObserver
import com.example.sunng.mzxf.http.HttpRequestManager
import com.example.sunng.mzxf.model.ResultYaoWen
import com.example.sunng.mzxf.model.local.HttpSecret
import com.example.sunng.mzxf.view.DynamicView

class DynamicPresenter(view: DynamicView) : BasePresenter<DynamicView>(view) {

    var view: DynamicView = view

    /**
     * httpSecret is accepted but not sent; only page and rows go to the request.
     */
    fun getDynamicInfoList(httpSecret: HttpSecret, page: Int?, rows: Int?) {
        addDisposable(HttpRequestManager.getInstance().create().getDynamicInfoList(page, rows),
            object : BaseObserver<List<ResultYaoWen>>() {
                override fun onSuccess(o: List<ResultYaoWen>?, totalPage: Int?, totalRecords: Int?, pageSize: Int?, pageIndex: Int?, message: String?) {
                    // The last argument is true only when page is exactly 1, so a null page or
                    // page 2 both report false.
                    view.onGetInfoList(o, totalPage, totalRecords, pageSize, pageIndex, page != null && page == 1)
                }
                override fun onError(errorCode: String?, content: String?) {
                    view.onError(errorCode, content)
                }
            })
    }
}
