/*
 * Presents courses from EducationGraphicPresenter.getCourseVideoList as a paged, pull-to-refresh
 * list, and a tap opens the course in CourseDetailActivity. The refresh and load-more callbacks
 * set or advance the shared page counter and then request that page of rows entries. Results
 * arrive in onGetList, where isRefresh chooses replacement or appending, and failures arrive in
 * onError. The initial request is made in onActivityCreated under a skeleton, and every onResume
 * re-requests starting at page 1.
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

class EducationVideoFragment : BaseListFragment<EducationGraphicPresenter>(), EducationGraphicView {

    // Created with true on first access in onViewCreated; the click handler and onGetList use the
    // same instance.
    private val adapter: EducationListAdapter by lazy { EducationListAdapter(true) }

    companion object {
        /**
         * An empty Bundle is attached as arguments, so nothing is configured through it.
         */
        fun newInstance(): EducationVideoFragment {
            val bundle = Bundle()
            val fragment = EducationVideoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh restarts at page 1 before fetching.
        initRefreshView(view, object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                page = 1
                presenter.getCourseVideoList(httpSecret, page, rows)
           }
        })
        // page is incremented before the fetch, so a load-more after page 1 asks for page 2.
        initLoadMoreView(view, object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                page += 1
                presenter.getCourseVideoList(httpSecret, page, rows)
            }
        })
        rv_list.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The outer this names the field that the parameter called adapter hides; position
                // is an index into the list filled by onGetList.
                val item = this@EducationVideoFragment.adapter.data[position] as ResultStudyCourse
                val intent = Intent(context, CourseDetailActivity::class.java)
                // The tapped row's id and courseRecord go into a CourseDetail, and the cast to
                // Parcelable chooses that putExtra overload for the "data" key.
                var courseDetail = CourseDetail("必修课", item.id, 0, item.courseRecord)
                courseDetail.type = "党史学习"
                courseDetail.courseType = 4
                intent.putExtra("data", courseDetail as Parcelable)
                startActivity(intent)
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fetch is started, then showLoading is given rows and the adapter, and onGetList
        // calls hideLoading to end it.
        presenter.getCourseVideoList(httpSecret, page, rows)
        showLoading(rv_list, R.layout.activity_course_list_item_skeleton_layout, rows, adapter)
    }

    override fun onResume() {
        super.onResume()
        // Reloads every row loaded so far from page 1 as one page; load-more then goes on
        // after them at that page size.
        rows *= page
        // Example: with page 4 and 10 rows, rows becomes 40 and page 1 is fetched with 40 rows.
        presenter.getCourseVideoList(httpSecret,1,rows)
    }

    override fun buildPresenter(): EducationGraphicPresenter = EducationGraphicPresenter(this)

    override fun onGetList(data: List<ResultStudyCourse>?, totalPage: Int?, totalRecords: Int?, pageSize: Int?, pageIndex: Int?, isRefresh: Boolean) {
        // Missing paging values default to 0 and false means success, where onError passes true;
        // hideLoading follows this call.
        setRefreshLoadView(pageIndex ?: 0, totalPage ?: 0, false)
        hideLoading()
        // A refresh reply replaces all rows; any other reply is appended, and a null list changes
        // nothing.
        if (isRefresh) {
            adapter.setList(data)
        } else {
            data?.let { adapter.addData(it) }
        }
    }

    override fun onError(type: String?, errorCode: String?) {
        // Reports zeros with the error flag and keeps whatever rows are already in the adapter.
        setRefreshLoadView(0,0,true)
    }

}
