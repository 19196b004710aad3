/*
 * Delivers one page of ResultYaoWen items with paging counts, any of which may be null, plus a
 * refresh flag.
 */
package com.example.sunng.mzxf.view

import com.example.sunng.mzxf.model.ResultYaoWen

interface DynamicView : BaseView {
    fun onGetInfoList(
            list: List<ResultYaoWen>?,
            totalPage: Int?,
            totalRecords: Int?,
            pageSize: Int?,
            pageIndex: Int?,
            isRefresh: Boolean
    )
}
