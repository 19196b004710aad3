/*
 * Draws a bar chart of counts per date label for one site and one chosen year. The site id arrives
 * in the fragment arguments, and the year is read back from the year text view, which starts at
 * the current year. Loads run from onActivityCreated, from a ReloadAnalysisEvent on EventBus, and
 * after a year or type is picked. Each result is reported to the hosting screen by posting a
 * GetAnalysisEvent that carries success or failure. The bar chart manager and both pickers are
 * created on first use and then reused.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.event.GetAnalysisEvent;
import com.example.sunng.mzxf.event.ReloadAnalysisEvent;
import com.example.sunng.mzxf.model.ResultActivityAnalysis;
import com.example.sunng.mzxf.model.ResultIntegralAnalysis;
import com.example.sunng.mzxf.model.ResultPMAnalysis;
import com.example.sunng.mzxf.model.ResultPMSDAnalysis;
import com.example.sunng.mzxf.model.ResultSAAnalysis;
import com.example.sunng.mzxf.model.local.PartyMembersAnalysisData;
import com.example.sunng.mzxf.presenter.BigDataAnalysisPresenter;
import com.example.sunng.mzxf.ui.base.BaseFragment;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.utils.chart.BarChartManager;
import com.example.sunng.mzxf.view.BigDataAnalysisView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityAnalysisFragment extends BaseFragment<BigDataAnalysisPresenter> implements BigDataAnalysisView {

    /**
     * Labels offered by the type picker; the index of the chosen label is stored as the tag of
     * mTypeTextView.
     */
    private static final String[] ANALYSIS_PICKER_TYPES = {"会议", "党课", "活动"};

    /**
     * Boxed so it stays null when the fragment has no arguments, since onCreate returns early in
     * that case; it is passed to the presenter as is.
     */
    private Long mSiteId;

    private BarChart mBarChart;

    private TextView mBeginTextView;
    private TextView mTypeTextView;

    private TimePickerView mBeginYearPickerView;
    private OptionsPickerView<String> mTypePicker;

    private BarChartManager mBarChartManager;

    @Override
    protected BigDataAnalysisPresenter buildPresenter() {
        return new BigDataAnalysisPresenter(this);
    }

    /**
     * The site id is stored under the "data" key, which onCreate reads back.
     */
    public static ActivityAnalysisFragment newInstance(long siteId) {
        ActivityAnalysisFragment fragment = new ActivityAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("data", siteId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        mSiteId = getArguments().getLong("data");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered on attach and unregistered in onDestroy, so reload events reach the fragment
        // only between the two. EventBus throws if a subscriber registers twice without
        // unregistering, so the pair must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_activity_analysis_layout, container, false);

        mBarChart = view.findViewById(R.id.activity_big_data_analysis_layout_bar_chart);
        mBeginTextView = view.findViewById(R.id.activity_big_data_analysis_layout_begin_year_tv);
        mTypeTextView = view.findViewById(R.id.activity_big_data_analysis_layout_type_tv);
        // The year text is seeded with the current year. getAnalysis parses this same text, so it
        // must always hold a plain integer.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        mBeginTextView.setText(String.valueOf(currentYear));
        mBeginTextView.setOnClickListener(view1 -> showBeginYearPicker());
        mTypeTextView.setText(ANALYSIS_PICKER_TYPES[0]);
        // Tag 0 matches ANALYSIS_PICKER_TYPES[0], the label set on the line above.
        mTypeTextView.setTag(0);
        mTypeTextView.setOnClickListener(view1 -> showTypePicker());

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load passes isRefresh true and shows no progress dialog; the picker paths open
        // the dialog first and pass false.
        getAnalysis(true);
    }

    /**
     * Posted by the hosting activity's retry action. It runs on the main thread, so reading the
     * text view inside getAnalysis is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverReloadAnalysisEvent(ReloadAnalysisEvent event) {
        getAnalysis(true);
    }

    private void getAnalysis(boolean isRefresh) {
        // Integer.parseInt throws NumberFormatException if the text is not numeric; the year
        // picker path catches this, but the other callers do not.
        int year = Integer.parseInt(mBeginTextView.getText().toString());
        presenter.getActivityAnalysis(getHttpSecret(), mSiteId, year, isRefresh);
    }

    @Override
    public void onGetActivityAnalysis(List<ResultActivityAnalysis> data, boolean isRefresh) {
        // Builds two parallel lists: bar i sits at x = i with its count as height, and label i is
        // the date string of the same item. For example, three items give bars at x 0, 1 and 2.
        // intValue() drops any fractional part of the count.
        hideProgressDialog();

        List<BarEntry> list = new ArrayList<>();
        List<String> labelValues = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ResultActivityAnalysis analysis = data.get(i);
            list.add(new BarEntry(i, analysis.getCount().intValue()));
            labelValues.add(analysis.getDateStr());
        }

        initBarChart(mBarChart, list, labelValues);

        // Tells the host screen that loading succeeded so it can switch its page status.
        EventBus.getDefault().post(new GetAnalysisEvent(true));
    }

    @Override
    public void onGetIntegralAnalysis(List<ResultIntegralAnalysis> data) {

    }

    @Override
    public void onGetPartyMembersAnalysis(List<ResultPMAnalysis> data) {

    }

    @Override
    public void onGetPartyMembersAnalysis(PartyMembersAnalysisData data, long siteId) {

    }

    @Override
    public void onGetPartyMembersShipDuesAnalysis(List<ResultPMSDAnalysis> data, int selectType, boolean isRefresh) {

    }

    @Override
    public void onGetSiteActivationAnalysis(List<ResultSAAnalysis> data, boolean isRefresh) {

    }

    @Override
    public void onGetAnalysisError(String errorCode, String errorMessage, boolean isRefresh) {
        // Failure closes the dialog and posts a failed GetAnalysisEvent so the host screen shows
        // its error state.
        hideProgressDialog();

        EventBus.getDefault().post(new GetAnalysisEvent(false));
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        // Closes the dialog but posts no event, so the host page status is left unchanged.
        hideProgressDialog();
    }

    /**
     * Built once and reused; the setType flags enable only the year column, and the picked date is
     * formatted back to a year string.
     */
    private void showBeginYearPicker() {
        if (mBeginYearPickerView == null) {
            mBeginYearPickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // If formatting or the request throws, the catch closes the dialog that was
                    // just opened so it does not stay on screen.
                    try {
                        mBeginTextView.setText(DateUtils.format(date, "yyyy"));

                        showProgressDialog();
                        getAnalysis(false);
                    } catch (Exception e) {
                        hideProgressDialog();
                    }
                }
            }).setType(new boolean[]{true, false, false, false, false, false})
                    .setCancelText("取消") //取消按钮文字
                    .setSubmitText("确认") //确认按钮文字
                    .setContentTextSize(18) //滚轮文字大小
                    .setTitleSize(20) //标题文字大小
                    .setTitleText("") //标题文字
                    .setOutSideCancelable(false) //点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(true) //是否循环滚动
                    .setTitleColor(Color.BLACK) //标题文字颜色
                    .setSubmitColor(Color.BLUE) //确定按钮文字颜色
                    .setCancelColor(Color.BLUE) //取消按钮文字颜色
                    .setTitleBgColor(Color.WHITE) //标题背景颜色
                    .setBgColor(Color.WHITE) //滚轮背景颜色
                    .setLabel("年", "月", "日", "时", "分", "秒") //设置空字符串以隐藏单位提示   hide label
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false) //是否显示为对话框样式
                    .build();
        }
        mBeginYearPickerView.show();
    }

    /**
     * The first call creates the manager and draws the chart; later calls only refresh it, so the
     * barChart argument matters only on the first call.
     */
    private void initBarChart(BarChart barChart, List<BarEntry> list, List<String> labelValues) {
        if (mBarChartManager == null) {
            mBarChartManager = new BarChartManager(barChart, BarChartManager.Uint.ONE);
            mBarChartManager.showChart(list, labelValues);
        } else {
            mBarChartManager.refresh(list, labelValues);
        }
    }

    /**
     * Built once; a selection writes both the label and its index to the type view and then
     * reloads with a progress dialog.
     */
    private void showTypePicker() {
        //条件选择器
        if (mTypePicker == null) {
            mTypePicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String str = ANALYSIS_PICKER_TYPES[options1];
                    mTypeTextView.setText(str);
                    mTypeTextView.setTag(options1);

                    showProgressDialog();
                    getAnalysis(false);
                }
            })
                    .setCancelText("取消")
                    .setSubmitText("确认")
                    .setContentTextSize(18)
                    .setTitleSize(20)
                    .setTitleText("")
                    .setOutSideCancelable(false)
                    .setTitleColor(Color.BLACK)
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLUE)
                    .setTitleBgColor(Color.WHITE) //标题背景颜色
                    .setBgColor(Color.WHITE) //滚轮背景颜色
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false) //是否显示为对话框样式
                    .setSelectOptions(0) //默认选中项
                    .build();

            // The option list is set once at creation, so the picker always offers the same three
            // labels.
            mTypePicker.setPicker(Arrays.asList(ANALYSIS_PICKER_TYPES));//添加数据
        }
        mTypePicker.show();//弹出选择器
    }
}
