/*
 * Loads three course lists (text, video and micro) with the same paging rule and reports each
 * result to the inherited baseView, not to the view field. Each method sends keyCode, page and
 * row, and registers its observer through addDisposable. The onError handlers are empty, so a
 * failed request reaches no view method.
 */
package com.example.sunng.mzxf.presenter

import com.example.sunng.mzxf.http.BaseObserver
import com.example.sunng.mzxf.http.HttpRequestManager
import com.example.sunng.mzxf.model.ResultStudyCourse
import com.example.sunng.mzxf.model.local.HttpSecret
import com.example.sunng.mzxf.view.EducationGraphicView

class EducationGraphicPresenter(view: EducationGraphicView) : BasePresenter<EducationGraphicView>(view) {

    var view: EducationGraphicView = view

    fun getCourseTextList(httpSecret:HttpSecret,page:Int,row:Int){
        addDisposable(HttpRequestManager.getInstance().create().getCourseTextList(httpSecret.keyCode,page,row),
                object: BaseObserver<List<ResultStudyCourse>>(){
                    override fun onSuccess(o: List<ResultStudyCourse>?, totalPage: Int?, totalRecords: Int?, pageSize: Int?, pageIndex: Int?, message: String?) {
                        // The page index passed on depends on row. When row is above 10 the
                        // requested page is used and the server's pageIndex is ignored. For
                        // example, row 20 and page 3 report 3, while row 10 reports whatever
                        // pageIndex the server returns. The last flag is true only when page == 1.
                        baseView.onGetList(o,totalPage,totalRecords,pageSize,if (row > 10) page else pageIndex,page == 1)
                    }

                    override fun onError(errorCode: String?, content: String?) {

                    }
                })
    }
    fun getCourseVideoList(httpSecret:HttpSecret,page:Int,row:Int){
        addDisposable(HttpRequestManager.getInstance().create().getCourseVideoList(httpSecret.keyCode,page,row),
                object: BaseObserver<List<ResultStudyCourse>>(){
                    override fun onSuccess(o: List<ResultStudyCourse>?, totalPage: Int?, totalRecords: Int?, pageSize: Int?, pageIndex: Int?, message: String?) {
                        // Same page-index rule as the text list: the requested page is used when
                        // row is above 10, and the server's pageIndex otherwise.
                        baseView.onGetList(o,totalPage,totalRecords,pageSize,if (row > 10) page else pageIndex,page == 1)
                    }

                    override fun onError(errorCode: String?, content: String?) {

                    }
                })
    }
    fun getCourseMicroList(httpSecret:HttpSecret,page:Int,row:Int){
        addDisposable(HttpRequestManager.getInstance().create().getCourseMicroList(httpSecret.keyCode,page,row),
                object: BaseObserver<List<ResultStudyCourse>>(){
                    override fun onSuccess(o: List<ResultStudyCourse>?, totalPage: Int?, totalRecords: Int?, pageSize: Int?, pageIndex: Int?, message: String?) {
                        // Same page-index rule again; page == 1 marks the response as the first
                        // page.
                        baseView.onGetList(o,totalPage,totalRecords,pageSize,if (row > 10) page else pageIndex,page == 1)
                    }

                    override fun onError(errorCode: String?, content: String?) {

                    }
                })
    }

}
