/*
 * Shows party dues totals as a bar chart for one site, chosen by an analysis type ("年" or "月") and
 * a single year. The site id comes from the fragment arguments. The type and year are read back
 * from the two text views at every request, so those views are the only record of the current
 * selection. A request is made when the activity is created, when a ReloadAnalysisEvent arrives,
 * and after either picker confirms. The presenter answers through
 * onGetPartyMembersShipDuesAnalysis or onGetAnalysisError, and each answer posts a
 * GetAnalysisEvent carrying the outcome.
 */
package com.example.sunng.mzxf.ui.home;

import android.annotation.SuppressLint;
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

/**
 * 党员缴纳党费图表分析
 */
public class DuesAnalysisFragment extends BaseFragment<BigDataAnalysisPresenter> implements BigDataAnalysisView {
    //region 常量设置
    private static final String[] ANALYSIS_PICKER_TYPES = new String[]{//分析时间类型
            "年", "月"
    };
    //endregion
    //region View声明
    private TextView mTypeTextView;//类型选择控件
    private BarChart mBarChart;//柱状图
    private TextView mBeginTextView;//开始年份显示控件
    //endregion
    //region 类型声明
    private OptionsPickerView<String> mTypePicker;
    /**
     * Built on the first tap of the year view and reused for every later tap, like mTypePicker.
     */
    private TimePickerView mBeginYearPickerView;
    /**
     * Null until the first result arrives for the current chart view; initBarChart creates it
     * then.
     */
    private BarChartManager mBarChartManager;
    //endregion
    //region 数据声明
    private Long mSiteId;// 站点Id
    //endregion

    /**
     * 构造器
     * @return A new instance of fragment DuesAnalysisFragment.
     */
    public static DuesAnalysisFragment newInstance(long id) {
        DuesAnalysisFragment fragment = new DuesAnalysisFragment();
        Bundle bundle = new Bundle();
        // The site id travels in the arguments bundle under "data", and onCreate reads it back
        // into mSiteId.
        bundle.putLong("data", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    //region presenter
    @Override
    protected BigDataAnalysisPresenter buildPresenter() {
        return new BigDataAnalysisPresenter(this);
    }
    //endregion

    //region 生命周期
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mSiteId keeps its default of null.
        if (getArguments() == null) {
            return;
        }
        mSiteId = getArguments().getLong("data");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDestroy, so reload events are received from attach
        // until destroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_party_members_ship_analysis_layout, container, false);
        //getViews
        mTypeTextView = view.findViewById(R.id.activity_big_data_analysis_layout_type_tv);
        mBarChart = view.findViewById(R.id.activity_big_data_analysis_layout_bar_chart);
        // Reset with every new view, so initBarChart builds a fresh manager bound to this
        // inflation's chart instead of refreshing one tied to an earlier chart view.
        mBarChartManager = null;
        mBeginTextView = view.findViewById(R.id.activity_big_data_analysis_layout_begin_year_tv);

        //初始化
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The default type is the second entry, "月", and the year is the current calendar year.
        // getAnalysis parses the year back from this view, so its text must stay a plain integer.
        mTypeTextView.setText(ANALYSIS_PICKER_TYPES[1]);
        mBeginTextView.setText(String.valueOf(year));

        //开始年份选择事件
        mBeginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBeginYearPicker();
            }
        });
        //分析类型选择事件
        mTypeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypePicker();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs once the views exist, with refresh set to true and no progress
        // dialog shown here.
        getAnalysis(true);
    }
    //endregion

    //region eventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverReloadAnalysisEvent(@NonNull ReloadAnalysisEvent reloadAnalysisEvent) {
        // Delivered on the main thread because getAnalysis reads the views. It reloads with
        // whatever type and year are currently shown.
        getAnalysis(true);
    }
    //endregion

    //region 获取党费分析
    private void getAnalysis(boolean refresh) {
        // The same year is passed as both begin and end, so each request covers one year. For
        // example, with "月" shown and year text Y, the call carries (siteId, "月", Y, Y, refresh).
        String type = this.mTypeTextView.getText().toString();
        int year = Integer.parseInt(this.mBeginTextView.getText().toString());
        this.presenter.getPartyMembersShipDuesAnalysis(this.getHttpSecret(), this.mSiteId, type, year, year, refresh);
    }
    //endregion

    //region presenter callback
    @Override
    public void onGetPartyMembersAnalysis(PartyMembersAnalysisData data, long totalCount) {

    }

    @Override
    public void onGetSiteActivationAnalysis(List<ResultSAAnalysis> analysisList, boolean refresh) {
        //不执行操作
    }

    @Override
    public void onGetActivityAnalysis(List<ResultActivityAnalysis> analysisList, boolean refresh) {

    }

    @Override
    public void onGetPartyMembersShipDuesAnalysis(List<ResultPMSDAnalysis> analysisList, int type, boolean refresh) {
        // Bars sit at x = 0, 1, 2… in list order, with height getAllCash(), and the labels line up
        // by the same index. When type is 2 each label is the item's year, otherwise its month, so
        // three items give three year labels or three month labels.
        hideProgressDialog();
        List<BarEntry> entries = new ArrayList<>();
        List<String> xTitle = new ArrayList<>();
        for (int i = 0; i < analysisList.size(); i++) {
            ResultPMSDAnalysis itemData = analysisList.get(i);
            entries.add(new BarEntry(i, itemData.getAllCash()));
            xTitle.add(type == 2 ? itemData.getPYear() + "" : itemData.getPMonth() + "");
        }

        // An empty answer still reaches the chart as an empty bar set.
        this.initBarChart(mBarChart, entries, xTitle);
        // Tells other subscribers that loading succeeded; the error path posts false instead.
        EventBus.getDefault().post(new GetAnalysisEvent(true));
    }

    /**
     * The remaining BigDataAnalysisView callbacks belong to other analyses and leave this fragment
     * unchanged.
     */
    @Override
    public void onGetPartyMembersAnalysis(List<ResultPMAnalysis> analysisList) {

    }

    @Override
    public void onGetIntegralAnalysis(List<ResultIntegralAnalysis> lists) {

    }

    @Override
    public void onGetAnalysisError(@Nullable String code, String message, boolean refresh) {
        // Clears the dialog and reports failure only; the chart keeps whatever data it already
        // had.
        hideProgressDialog();
        EventBus.getDefault().post(new GetAnalysisEvent(false));
    }
    //endregion

    //region lazy load view
    /**
     * 分析类型选择器
     */
    private void showTypePicker() {
        // Built on first use only. Its listener writes the chosen label into the type view, shows
        // the progress dialog, then requests again with refresh false.
        if (this.mTypePicker == null) {
            this.mTypePicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes ANALYSIS_PICKER_TYPES directly, so 0 selects "年" and 1
                    // selects "月".
                    String tx = ANALYSIS_PICKER_TYPES[options1];
                    DuesAnalysisFragment.this.mTypeTextView.setText(tx);
                    DuesAnalysisFragment.this.showProgressDialog();
                    DuesAnalysisFragment.this.getAnalysis(false);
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
                    .setTitleBgColor(Color.WHITE)
                    .setBgColor(Color.WHITE)
                    .isCenterLabel(false)
                    .isDialog(false)
                    .setSelectOptions(0)
                    .build();
            // The options are set once, at build time, from the same array that supplies the
            // labels.
            this.mTypePicker.setPicker(Arrays.asList(ANALYSIS_PICKER_TYPES));
        }
        this.mTypePicker.show();
    }

    /**
     * 分析起始年份
     */
    private void showBeginYearPicker() {
        // Built on first use only. The boolean array passed to setType shows just the first
        // column, the year, and isCyclic lets that column wrap around.
        if (this.mBeginYearPickerView == null) {
            this.mBeginYearPickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // If formatting the date, or parsing it back inside getAnalysis, throws, the
                    // catch hides the dialog that was just shown so it does not stay on screen.
                    try {
                        DuesAnalysisFragment.this.mBeginTextView.setText(DateUtils.format(date, "yyyy"));
                        DuesAnalysisFragment.this.showProgressDialog();
                        DuesAnalysisFragment.this.getAnalysis(false);
                    } catch (Exception e) {
                        DuesAnalysisFragment.this.hideProgressDialog();
                    }
                }
            })
                    .setType(new boolean[]{true, false, false, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确认")
                    .setContentTextSize(18)
                    .setTitleSize(20)
                    .setTitleText("")
                    .setOutSideCancelable(false)
                    .isCyclic(true)
                    .setTitleColor(Color.BLACK)
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLUE)
                    .setTitleBgColor(Color.WHITE)
                    .setBgColor(Color.WHITE)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)

                    .isDialog(false)
                    .build();
        }
        this.mBeginYearPickerView.show();
    }

    /**
     * 初始化柱状图
     * @param barChart 图表控件
     * @param entries  数据集合
     * @param xTitle   x轴坐标名称
     */
    private void initBarChart(BarChart barChart, List<BarEntry> entries, List<String> xTitle) {
        // The manager is created on the first result for each chart view, using the MILLION unit.
        // Later results refresh the same chart instead of rebuilding it.
        if (this.mBarChartManager == null) {
            this.mBarChartManager = new BarChartManager(barChart, BarChartManager.Uint.MILLION);
            this.mBarChartManager.showChart(entries, xTitle);
        } else {
            this.mBarChartManager.refresh(entries, xTitle);
        }
    }
    //endregion

    //region view callback
    @Override
    public void onError(@NonNull String errno, String message) {

    }
    //endregion
}
