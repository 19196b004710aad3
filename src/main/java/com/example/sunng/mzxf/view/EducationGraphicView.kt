/*
 * Hands back one page of ResultStudyCourse items; data and every paging count may be null,
 * alongside the isRefresh flag.
 */
package com.example.sunng.mzxf.view

import com.example.sunng.mzxf.model.ResultStudyCourse

interface EducationGraphicView : BaseView {
    fun onGetList(
            data: List<ResultStudyCourse>?,
            totalPage: Int?,
            totalRecords: Int?,
            pageSize: Int?,
            pageIndex: Int?,
            isRefresh: Boolean)
}
