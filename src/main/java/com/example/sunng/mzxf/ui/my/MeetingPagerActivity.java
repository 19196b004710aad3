/*
 * Shows the branch meeting records as five tabbed pages of meeting lists, with an option button in
 * the navigation bar. The button either picks a year or opens the add-meeting screen, depending on
 * the "type" extra. onCreate inflates the layout, attaches the adapter and requests the meeting
 * menus. It then builds one MeetingListFragment per fixed tab title with the "data" user id, and
 * links the tab strip to the pager. A picked year goes out as a SelectMeetingEvent on the default
 * EventBus, so other components can react to it without a direct reference to this activity.
 */
package com.example.sunng.mzxf.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.event.SelectMeetingEvent;
import com.example.sunng.mzxf.model.ResultMeetingDetail;
import com.example.sunng.mzxf.model.ResultMeetingItem;
import com.example.sunng.mzxf.model.ResultMeetingMenu;
import com.example.sunng.mzxf.presenter.MeetingPresenter;
import com.example.sunng.mzxf.presenter.ResultMeetingSiteUser;
import com.example.sunng.mzxf.ui.adapter.ViewPagerAdapter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.view.MeetingView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 会议界面
 */
public class MeetingPagerActivity extends BaseActivity<MeetingPresenter> implements MeetingView {
    private TabLayout mTabLayout;
    private ViewPager2 mViewPager2;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Year picker built on the first tap of the option button and reused on every later tap, so
     * the picker keeps its last wheel position.
     */
    private TimePickerView mDatePickerView;

    @Override
    protected MeetingPresenter buildPresenter() {
        return new MeetingPresenter(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_site_life_pager_layout);
        initNavigationBar("支部生活记录");
        mTabLayout = findViewById(R.id.activity_site_life_pager_layout_tl);
        mViewPager2 = findViewById(R.id.activity_site_life_pager_layout_vp);
        TextView optionTextView = findViewById(R.id.navigation_bar_layout_option_im);
        // Swiping is disabled, so pages change only when a tab is tapped through the
        // TabLayoutMediator link.
        mViewPager2.setUserInputEnabled(false);
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        mViewPager2.setAdapter(mViewPagerAdapter);
        // With five pages and a limit of 4, every page is within reach of any current page, so all
        // five fragments stay alive once created.
        mViewPager2.setOffscreenPageLimit(4);
        // Results are delivered back through the MeetingView callbacks of this activity.
        presenter.getMeetingMenus(getHttpSecret());

        // A missing extra gives 0, which selects year mode; any other value selects add-meeting
        // mode.
        int type = getIntent().getIntExtra("type", 0);
        // In year mode the label starts at the current calendar year, e.g. the device's present
        // year, until the user picks another.
        optionTextView.setText(type == 0 ? String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) : "添加会议");
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_jiantou_xia_hongse);
        if (drawable != null) {
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // The down-arrow appears only in year mode, hinting that the label opens a picker.
        optionTextView.setCompoundDrawables(null, null, type == 0 ? drawable : null, null);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDatePickerView == null) {
                    // The picker is configured with only the year column enabled in setType, so
                    // onTimeSelect receives a date whose year is the only meaningful field.
                    mDatePickerView = new TimePickerBuilder(MeetingPagerActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            int year = calendar.get(Calendar.YEAR);
                            optionTextView.setText(String.valueOf(year));
                            // Listeners of SelectMeetingEvent receive only the year, e.g. picking
                            // 2021 posts an event carrying 2021 and relabels the button "2021".
                            EventBus.getDefault().post(new SelectMeetingEvent(year));
                        }
                    }).setType(new boolean[]{true, false, false, false, false, false})
                            .setCancelText("取消")//取消按钮文字
                            .setSubmitText("确认")//确认按钮文字
                            .setContentTextSize(18)//滚轮文字大小
                            .setTitleSize(20)//标题文字大小
                            .setTitleText("")//标题文字
                            .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                            .isCyclic(true)//是否循环滚动
                            .setTitleColor(Color.BLACK)//标题文字颜色
                            .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                            .setCancelColor(Color.BLUE)//取消按钮文字颜色
                            .setTitleBgColor(Color.WHITE)//标题背景颜色
                            .setBgColor(Color.WHITE)//滚轮背景颜色
                            .setLabel("年", "月", "日", "时", "分", "秒")//设置空字符串以隐藏单位提示
                            .isCenterLabel(false)
                            .isDialog(false)//是否显示为对话框样式
                            .build();
                }
                mDatePickerView.show();
            }
        };
        View.OnClickListener addListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MeetingPagerActivity.this, MeetingAddActivity.class);
                startActivity(intent);
            }
        };


        // Exactly one of the two listeners is attached, matching the label chosen above.
        optionTextView.setOnClickListener(type == 0 ? listener : addListener);

        //初始化 ViewPager2
        long userId = getIntent().getLongExtra("data", -1);
        // The titles also serve as the per-page argument to MeetingListFragment, together with the
        // user id from the "data" extra, which is -1 when absent.
        String[] tabTitle = new String[]{"党员大会", "党小组会", "支委会", "党课", "主题党日"};
        ArrayList<String> pageTitle = new ArrayList<>();
        ArrayList<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < tabTitle.length; i++) {
            pageTitle.add(tabTitle[i]);
            pages.add(MeetingListFragment.newInstance(tabTitle[i], userId));
        }
        // Pages are handed over after setAdapter, so the adapter receives them through
        // setDataSource rather than at construction.
        mViewPagerAdapter.setDataSource(pages);
        initTabLayout(mTabLayout, mViewPager2, pageTitle);
    }

    /**
     * Tab i takes its text from tabs.get(i), so the title list must be at least as long as the
     * adapter's page count. With autoRefresh false, tabs are built once at attach and are not
     * rebuilt if the adapter's data changes later.
     */
    private void initTabLayout(TabLayout tabLayout, ViewPager2 viewPager2, ArrayList<String> tabs) {
        //将TabLayout关联ViewPager2
        new TabLayoutMediator(tabLayout, viewPager2, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabs.get(position));
            }
        }).attach();
    }

    @Override
    public void onError(String code, String msg) {

    }

    @Override
    public void onGetMeetingMenus(List<ResultMeetingMenu> menus) {

    }


    @Override
    public void onGetMeetingMenusError(String code, String msg) {

    }

    @Override
    public void onGetMeetingList(List<ResultMeetingItem> list, Integer total, Integer current, Integer count, Integer pages) {

    }

    @Override
    public void onGetMeetingListError(String code, String msg) {

    }

    @Override
    public void onGetMeetingDetail(ResultMeetingDetail resultMeetingDetail) {

    }

    @Override
    public void onGetMeetingDetailError(String code, String msg) {

    }

    @Override
    public void onGetMeetingUsers(List<ResultMeetingSiteUser> users) {

    }

    @Override
    public void onGetMeetingUsersError(String code, String msg) {

    }


    @Override
    public void onPublishMeeting(String info) {

    }

    @Override
    public void onPublishMeetingError(String code, String msg) {

    }
}
