/*
 * Hosts six study pages in a ViewPager2 under a scrollable tab bar. onCreate builds the page
 * fragments with buildPages and hands them to ViewPagerAdapter. TabLayoutMediator then labels each
 * tab from buildPagesTitle by position, so the two lists must keep the same length and order.
 * Swiping is turned off, so pages change only through the tabs. The presenter comes from
 * buildPresenter, and onError does nothing.
 */
package com.example.sunng.mzxf.ui.education

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.example.sunng.mzxf.R
import com.example.sunng.mzxf.presenter.PartyHistoryEducationPresenter
import com.example.sunng.mzxf.ui.adapter.ViewPagerAdapter
import com.example.sunng.mzxf.ui.base.BaseActivity
import com.example.sunng.mzxf.view.PartyHistoryEducationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 党史学习教育
 * 六个页面：学习动态，图文学习，视频学习，微党课，测评，积分
 */
class PartyHistoryEducationActivity : BaseActivity<PartyHistoryEducationPresenter>(),
    PartyHistoryEducationView {

    override fun buildPresenter(): PartyHistoryEducationPresenter {
        return PartyHistoryEducationPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_party_history_education_layout)
        initNavigationBar("党史学习教育")
        // The non-null assertions make onCreate throw at once if the layout lacks either view.
        val tabLayout: TabLayout = findViewById(R.id.activity_party_history_education_layout_tl)!!
        val pager: ViewPager2 = findViewById(R.id.activity_party_history_education_layout_vp)!!
        // The adapter hosts the pages through the activity's fragment manager and lifecycle.
        val adapter = ViewPagerAdapter(supportFragmentManager, lifecycle)
        adapter.setDataSource(buildPages())
        pager.adapter = adapter
        // 禁止滑动，只能点击标签切换
        pager.isUserInputEnabled = false
        // Scrollable mode lets all six titles keep their natural width instead of being squeezed
        // to fit the screen.
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        val titles = buildPagesTitle()
        // The third argument, false, turns off autoRefresh, so tabs are not rebuilt when adapter
        // data changes. Titles are matched by index: position 3 gets the fourth title and shows
        // EducationMicroFragment, and a page without a matching title would throw an index error.
        TabLayoutMediator(tabLayout, pager, false) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    /**
     * 顺序与 buildPages 一致
     */
    private fun buildPagesTitle(): Array<String> {
        return arrayOf("学习动态", "图文学习", "视频学习", "微党课", "测评", "积分")
    }

    private fun buildPages(): ArrayList<Fragment> {
        val pages = ArrayList<Fragment>()
        pages.add(DynamicFragment.newInstance())
        pages.add(EducationGraphicFragment.newInstance())
        pages.add(EducationVideoFragment.newInstance())
        pages.add(EducationMicroFragment.newInstance())
        pages.add(EducationEvaluationFragment.newInstance())
        pages.add(EducationRankFragment.newInstance())
        return pages
    }

    /**
     * Errors reported to this view are ignored, so nothing is shown to the user.
     */
    override fun onError(code: String?, msg: String?) {

    }
}
