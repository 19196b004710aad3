/*
 * Delivers one page of ResultSpecialStudyTestItem entries; the list and every paging count are
 * nullable, so implementers must handle them missing.
 */
package com.example.sunng.mzxf.view

import com.example.sunng.mzxf.model.ResultSpecialStudyTestItem

interface EducationEvaluationView : BaseView {
    fun getExamList(
            list: List<ResultSpecialStudyTestItem>?,
            totalPage: Int?,
            totalRecords: Int?,
            pageSize: Int?,
            pageIndex: Int?,
            isRefresh: Boolean
    )
}
