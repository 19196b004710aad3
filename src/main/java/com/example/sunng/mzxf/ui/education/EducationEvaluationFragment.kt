/*
 * Lists evaluation tests from getHistoryTest in a paged RecyclerView with pull-to-refresh, using
 * HistoryEducationExamAdapter. onViewCreated does the setup, and onActivityCreated requests the
 * first page and shows a skeleton placeholder while it loads. Refresh and load-more both go
 * through the presenter with the base class's page and rows values. getExamList replaces the list
 * on a refresh and appends to it otherwise. Tapping a row reports the test to the presenter and,
 * for one model type, opens its URL in WebActivity.
 */
package com.example.sunng.mzxf.ui.education

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.example.sunng.mzxf.R
import com.example.sunng.mzxf.model.ResultSpecialStudyTestItem
import com.example.sunng.mzxf.presenter.EducationEvaluationPresenter
import com.example.sunng.mzxf.ui.WebActivity
import com.example.sunng.mzxf.ui.adapter.HistoryEducationExamAdapter
import com.example.sunng.mzxf.ui.base.BaseListFragment
import com.example.sunng.mzxf.view.EducationEvaluationView
import com.scwang.smart.refresh.layout.api.RefreshLayout

class EducationEvaluationFragment : BaseListFragment<EducationEvaluationPresenter>(),
    EducationEvaluationView {

    companion object {
        fun newInstance(): EducationEvaluationFragment {
            val fragment = EducationEvaluationFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mAdapter: HistoryEducationExamAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter = HistoryEducationExamAdapter()
        initRefreshView(view, this::onRefresh)
        initLoadMoreView(view, this::onLoadMore)
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_list)
            .setPadding(SizeUtils.dp2px(16F), 0, SizeUtils.dp2px(16F), 0)
        // Every tap calls addTestIntegral with the item's id, whether or not a page opens. Only
        // rows whose modelName is "app_in_url" start WebActivity, with the item's url passed under
        // the "data" extra.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val result = mAdapter.data[position]
            presenter.addTestIntegral(getHttpSecret(), result.id.toInt())
            if (result.modelName == "app_in_url") {
                startActivity(Intent(requireContext(), WebActivity :: class.java).apply {
                    putExtra("data", result.url)
                })
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.getHistoryTest(getHttpSecret(), page, rows)
        // Shows rows copies of the skeleton item layout over rv_list, linked to mAdapter;
        // getExamList calls hideLoading once data arrives.
        showLoading(
            requireView().findViewById(R.id.rv_list),
            R.layout.activity_course_list_item_skeleton_layout,
            rows,
            mAdapter
        )
    }

    private fun onRefresh(it: RefreshLayout) {
        page = 1
        presenter.getHistoryTest(getHttpSecret(), page, rows)
    }

    private fun onLoadMore(it: RefreshLayout) {
        // page is increased before the request, so the request asks for the next page.
        page++
        presenter.getHistoryTest(getHttpSecret(), page, rows)
    }

    override fun buildPresenter(): EducationEvaluationPresenter {
        return EducationEvaluationPresenter(this)
    }

    override fun getExamList(
        o: List<ResultSpecialStudyTestItem>?,
        totalPage: Int?,
        totalRecords: Int?,
        pageSize: Int?,
        pageIndex: Int?,
        isRefresh: Boolean
    ) {
        hideLoading()
        // A null pageIndex or totalPage becomes 0, and false marks success, while onError passes
        // true.
        setRefreshLoadView(pageIndex ?: 0, totalPage ?: 0, false)
        // isRefresh comes from the presenter, not from page; on load-more, a null list adds
        // nothing.
        if (isRefresh) {
            mAdapter.setList(o)
        } else {
            o?.let { mAdapter.addData(it) }
        }
    }

    override fun onError(type: String?, errorCode: String?) {
        setRefreshLoadView(0, 0, true)
    }


}
