/*
 * Lists courses from EducationGraphicPresenter.getCourseMicroList in a paged, pull-to-refresh view
 * and opens a tapped course in CourseDetailActivity. Refresh resets the shared page counter and
 * load-more advances it before each request for rows entries. Replies come back through onGetList,
 * where isRefresh chooses between replacing and appending rows, or through onError. The first load
 * runs in onActivityCreated behind a skeleton, and each onResume reloads from page 1.
 */
package com.example.sunng.mzxf.ui.education

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.example.sunng.mzxf.R
import com.example.sunng.mzxf.model.ResultStudyCourse
import com.example.sunng.mzxf.model.local.CourseDetail
import com.example.sunng.mzxf.presenter.EducationGraphicPresenter
import com.example.sunng.mzxf.ui.adapter.EducationListAdapter
import com.example.sunng.mzxf.ui.base.BaseListFragment
import com.example.sunng.mzxf.ui.study.CourseDetailActivity
import com.example.sunng.mzxf.view.EducationGraphicView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_list.*

class EducationMicroFragment : BaseListFragment<EducationGraphicPresenter>(), EducationGraphicView {

    // Built lazily with true on first use in onViewCreated, and shared by the click listener and
    // onGetList.
    private val adapter: EducationListAdapter by lazy { EducationListAdapter(true) }

    companion object {
        /**
         * The fragment gets an empty arguments Bundle and reads nothing from it.
         */
        fun newInstance(): EducationMicroFragment {
            val bundle = Bundle()
            val fragment = EducationMicroFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A refresh sets page back to 1 before the request.
        initRefreshView(view, object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                page = 1
                presenter.getCourseMicroList(httpSecret, page, rows)
            }
        })
        // Load-more increments page first, so the request names the page after the last one
        // loaded.
        initLoadMoreView(view, object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                page += 1
                presenter.getCourseMicroList(httpSecret, page, rows)
            }
        })
        rv_list.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The outer this reaches the field that the listener's adapter parameter hides,
                // and position indexes the rows added by onGetList.
                val item = this@EducationMicroFragment.adapter.data[position] as ResultStudyCourse
                val intent = Intent(context, CourseDetailActivity::class.java)
                // The id and courseRecord of the tapped row are put in a CourseDetail, which is
                // cast to Parcelable to pick that putExtra overload under "data".
                var courseDetail = CourseDetail("必修课", item.id, 0, item.courseRecord)
                courseDetail.type = "精品微党课"
                courseDetail.courseType = 4
                intent.putExtra("data", courseDetail as Parcelable)
                startActivity(intent)
            }

        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The list request is issued, then showLoading receives rows and the adapter, and
        // onGetList's hideLoading ends it.
        presenter.getCourseMicroList(httpSecret, page, rows)
        showLoading(rv_list, R.layout.activity_course_list_item_skeleton_layout, rows, adapter)
    }

    override fun onResume() {
        super.onResume()
        // Reloads every row loaded so far from page 1 as one page; load-more then goes on
        // after them at that page size.
        rows *= page
        // Example: page 2 with 10 rows turns rows into 20, and page 1 is requested with 20 rows.
        presenter.getCourseMicroList(httpSecret,1,rows)
    }

    override fun buildPresenter(): EducationGraphicPresenter = EducationGraphicPresenter(this)

    override fun onGetList(data: List<ResultStudyCourse>?, totalPage: Int?, totalRecords: Int?, pageSize: Int?, pageIndex: Int?, isRefresh: Boolean) {
        // Null paging values fall back to 0, and false marks success, while onError passes true;
        // hideLoading runs after this update.
        setRefreshLoadView(pageIndex ?: 0, totalPage ?: 0, false)
        hideLoading()
        // On refresh the whole list is replaced; otherwise rows are appended, and null data adds
        // nothing.
        if (isRefresh) {
            adapter.setList(data)
        } else {
            data?.let { adapter.addData(it) }
        }
    }

    override fun onError(type: String?, errorCode: String?) {
        // Reports zeros with the error flag set and does not clear the rows already shown.
        setRefreshLoadView(0,0,true)
    }

}
