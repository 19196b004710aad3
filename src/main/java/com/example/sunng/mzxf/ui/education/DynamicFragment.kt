/*
 * Shows a paged news list with pull-to-refresh, whose rows are drawn by NewsRecyclerViewAdapter.
 * onViewCreated sets up the adapter and the refresh and load-more callbacks, and onActivityCreated
 * asks for the first page. All requests go through the presenter with the page and rows values
 * from the base class. onGetInfoList updates the refresh and load state and passes the list to the
 * adapter, while onError only updates that state.
 */
package com.example.sunng.mzxf.ui.education

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.example.sunng.mzxf.R
import com.example.sunng.mzxf.model.ResultYaoWen
import com.example.sunng.mzxf.presenter.DynamicPresenter
import com.example.sunng.mzxf.ui.base.BaseListFragment
import com.example.sunng.mzxf.ui.home.NewsRecyclerViewAdapter
import com.example.sunng.mzxf.view.DynamicView
import com.scwang.smart.refresh.layout.api.RefreshLayout

class DynamicFragment : BaseListFragment<DynamicPresenter>(), DynamicView {

    private lateinit var mAdapter: NewsRecyclerViewAdapter

    companion object {
        fun newInstance(): DynamicFragment {
            val fragment = DynamicFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    /**
     * mAdapter is assigned here, before onActivityCreated sends the first request, so the lateinit
     * field is already set when results come back.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter = NewsRecyclerViewAdapter(requireContext())
        initRefreshView(view, this :: onRefresh)
        initLoadMoreView(view, this :: onLoadMore)
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = mAdapter
        // Adds 16dp of padding on the left and right, converted to pixels, and keeps top and
        // bottom at 0.
        requireView().findViewById<RecyclerView>(R.id.rv_list).setPadding(SizeUtils.dp2px(16F), 0, SizeUtils.dp2px(16F), 0)
    }

    private fun onRefresh(it: RefreshLayout) {
        page = 1
        presenter.getDynamicInfoList(getHttpSecret(), page, rows)
    }

    private fun onLoadMore(it: RefreshLayout) {
        // The counter moves forward before the request, so page holds the number of the page being
        // fetched.
        page++
        presenter.getDynamicInfoList(getHttpSecret(), page, rows)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.getDynamicInfoList(getHttpSecret(), page, rows)
    }

    override fun buildPresenter(): DynamicPresenter {
        return DynamicPresenter(this)
    }

    override fun onGetInfoList(
        list: List<ResultYaoWen>?,
        totalPage: Int?,
        totalRecords: Int?,
        pageSize: Int?,
        pageIndex: Int?,
        isRefresh: Boolean
    ) {
        hideLoading()
        // A null pageIndex or totalPage counts as 0, and false marks the call as a success, where
        // onError passes true.
        setRefreshLoadView(pageIndex ?: 0, totalPage ?: 0, false)
        // The fragment's own page counter is passed here, not the pageIndex that came back with
        // the data.
        mAdapter.refresh(list, page)
    }

    override fun onError(type: String?, errorCode: String?) {
        setRefreshLoadView(0, 0, true)
    }

}
