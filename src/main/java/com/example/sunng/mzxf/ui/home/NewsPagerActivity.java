/*
 * Shows a tabbed pager of child news sections for the section title passed in the launching
 * intent. onCreate gives the pager an empty adapter and asks the presenter for that title's menus.
 * onGetMenus then builds one tab label and one fragment per menu entry, fills the adapter, and
 * only after that links the TabLayout to the pager. Swiping is turned off, so pages change only
 * through the tabs.
 */
package com.example.sunng.mzxf.ui.home;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultMenu;
import com.example.sunng.mzxf.model.ResultYaoWen;
import com.example.sunng.mzxf.presenter.ChildNewsPresenter;
import com.example.sunng.mzxf.ui.adapter.ViewPagerAdapter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.view.ChildNewsView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class NewsPagerActivity extends BaseActivity<ChildNewsPresenter> implements ChildNewsView {

    private TabLayout mTabLayout;
    private ViewPager2 mViewPager2;
    private ViewPagerAdapter mViewPagerAdapter;

    @Override
    protected ChildNewsPresenter buildPresenter() {
        return new ChildNewsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_pager_layout);

        mTabLayout = findViewById(R.id.activity_news_pager_layout_tl);
        mViewPager2 = findViewById(R.id.activity_news_pager_layout_vp);
        // With swiping disabled, the mediator's tab clicks are the only way to change page.
        mViewPager2.setUserInputEnabled(false);
        // The adapter starts empty so the pager has one before the menus arrive; onGetMenus fills
        // it later.
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        mViewPager2.setAdapter(mViewPagerAdapter);

        String title = getIntent().getStringExtra("title");
        // Without a title extra there is no navigation bar and no menu request, so the pager stays
        // empty and has no tabs.
        if (title == null) return;
        initNavigationBar(title);
        presenter.getMenus(getHttpSecret(), title);
    }

    /**
     * 初始化顶部的TabLayout
     */
    private void initTabLayout(TabLayout tabLayout, ViewPager2 viewPager2, ArrayList<String> tabs){
        // The false argument turns off automatic tab refresh, so the tabs are built once from the
        // adapter's current contents. That is why this runs only after setDataSource.
        // tabs.get(position) relies on tabs having one label per fragment.
        new TabLayoutMediator(tabLayout, viewPager2, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabs.get(position));
            }
        }).attach();
    }

    @Override
    public void onError(String url, String msg) {

    }

    @Override
    public void onGetMenus(List<ResultMenu> menuItems, String title) {
        // Both lists get exactly one entry per menu item in the same loop, so index i in each
        // refers to the same menu entry.
        ArrayList<String> tabs = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < menuItems.size(); i++){
            ResultMenu resultMenu = menuItems.get(i);
            tabs.add(resultMenu.getName());
            // An empty open type means an ordinary news list for this menu's id.
            if (TextUtils.isEmpty(resultMenu.getOpenType())){ //新闻
                fragments.add(NewsListFragment.newInstance(title, false, Long.valueOf(resultMenu.getRId())));
            }else { //通过webview打开
                // Only "url_app_in" opens web content, with the key code appended as a "keycode"
                // query parameter. Any other non-empty type falls back to the same news list as
                // the empty case.
                if("url_app_in".equals(resultMenu.getOpenType())){
                    fragments.add(HomeMenuContentFragment.newInstance(resultMenu.getUrl()
                            + "?keycode=" + getHttpSecret().getKeyCode()));
                }else {
                    fragments.add(NewsListFragment.newInstance(title, false, Long.valueOf(resultMenu.getRId())));
                }
            }
        }
        // The fragments must be in the adapter before initTabLayout attaches the mediator, which
        // reads the page count.
        mViewPagerAdapter.setDataSource(fragments);
        initTabLayout(mTabLayout, mViewPager2, tabs);
    }

    @Override
    public void onGetNews(List<ResultYaoWen> newsList, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex) {

    }
}
