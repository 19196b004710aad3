/*
 * Shows party member analysis for one site as a bar chart of per-year counts, a pie chart of
 * per-site percentages and a colour legend. On activity creation and on every ReloadAnalysisEvent
 * it asks the presenter for the full page data, using the begin and end years shown in two text
 * views. Picking a year or a member type instead calls getPartyMembersAnalysis with the type label
 * as well. Results arrive through the BigDataAnalysisView callbacks, which redraw the charts and
 * post GetAnalysisEvent(true); the error callback posts GetAnalysisEvent(false). The year text
 * views are the only store of the chosen range and are parsed as integers each time a request is
 * built.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.example.sunng.mzxf.model.ResultPMPAnalysis;
import com.example.sunng.mzxf.model.ResultPMSDAnalysis;
import com.example.sunng.mzxf.model.ResultSAAnalysis;
import com.example.sunng.mzxf.model.local.PartyMembersAnalysisData;
import com.example.sunng.mzxf.presenter.BigDataAnalysisPresenter;
import com.example.sunng.mzxf.ui.base.BaseFragment;
import com.example.sunng.mzxf.ui.widget.LegendTextView;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.utils.chart.BarChartManager;
import com.example.sunng.mzxf.utils.chart.LegendColorManager;
import com.example.sunng.mzxf.utils.chart.PieChartManager;
import com.example.sunng.mzxf.view.BigDataAnalysisView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Of the BigDataAnalysisView callbacks, only the two onGetPartyMembersAnalysis overloads and
 * onGetAnalysisError do work; the rest are left empty.
 */
public class PartyMembersAnalysisFragment extends BaseFragment<BigDataAnalysisPresenter> implements BigDataAnalysisView {

    private BarChart mBarChart;

    private PieChart mPieChart;

    private TagFlowLayout mLegendTagFlowLayout;

    /**
     * Holds the begin year as digits only. It is both what the user sees and the value parsed into
     * each request, so anything written here must stay parseable by Integer.parseInt.
     */
    private TextView mBeginTextView;

    private TextView mEndTextView;

    /**
     * Its current text, not an index, is sent as the type argument of getPartyMembersAnalysis.
     */
    private TextView mTypeTextView;

    /**
     * Built on the first tap and reused on later taps; the end-year picker below works the same
     * way.
     */
    private TimePickerView mBeginYearPickerView;

    private TimePickerView mEndYearPickerView;

    /**
     * Null until the first bar data arrives; after that, new data goes through refresh on the same
     * manager.
     */
    private BarChartManager mBarChartManager;

    /**
     * The option picker index maps straight into this array, and the chosen string becomes the
     * type label.
     */
    private static final String[] ANALYSIS_PICKER_TYPES = {"党员", "预备党员", "积极分子"};

    private OptionsPickerView<String> mTypePicker;

    /**
     * Boxed so it stays null when the fragment has no arguments; newInstance always supplies one.
     */
    private Long mSiteId;

    @Override
    protected BigDataAnalysisPresenter buildPresenter() {
        return new BigDataAnalysisPresenter(this);
    }

    public static PartyMembersAnalysisFragment newInstance(long siteId) {
        PartyMembersAnalysisFragment partyMembersAnalysisFragment = new PartyMembersAnalysisFragment();
        Bundle bundle = new Bundle();
        // Stored under the key "data", which onCreate reads back.
        bundle.putLong("data", siteId);
        partyMembersAnalysisFragment.setArguments(bundle);
        return partyMembersAnalysisFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mSiteId stays null and the requests receive null as the site id.
        if (getArguments() == null) {
            return;
        }
        mSiteId = getArguments().getLong("data");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with unregister in onDestroy; registering an instance that is already registered
        // makes EventBus throw, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_party_members_analysis_layout, container, false);
        mBarChart = root.findViewById(R.id.activity_big_data_analysis_layout_bar_chart);
        mPieChart = root.findViewById(R.id.activity_big_data_analysis_layout_pie_chart);
        mLegendTagFlowLayout = root.findViewById(R.id.activity_big_data_analysis_layout_legend_view_group);
        mBeginTextView = root.findViewById(R.id.activity_big_data_analysis_layout_begin_year_tv);
        mEndTextView = root.findViewById(R.id.activity_big_data_analysis_layout_end_year_tv);
        mTypeTextView = root.findViewById(R.id.activity_big_data_analysis_layout_type_tv);
        // Both years start as the current year, so the first request covers a single year.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        mBeginTextView.setText(String.valueOf(year));
        mEndTextView.setText(String.valueOf(year));
        mBeginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBeginYearPicker();
            }
        });
        mEndTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndYearPicker();
            }
        });
        mTypeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on the first tap only; later taps show the same picker again.
                if (mTypePicker == null) {
                    mTypePicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // Only one option level is set, so options2 and options3 carry nothing
                            // and options1 indexes ANALYSIS_PICKER_TYPES.
                            String typeStr = ANALYSIS_PICKER_TYPES[options1];
                            mTypeTextView.setText(typeStr);
                            // 显示加载框
                            showProgressDialog();
                            // 请求分析接口
                            getAnalysis();
                        }
                    })
                            .setCancelText("取消")//取消按钮文字
                            .setSubmitText("确认")//确认按钮文字
                            .setContentTextSize(18)//滚轮文字大小
                            .setTitleSize(20)//标题文字大小
                            .setTitleText("")//标题文字
                            .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                            .setTitleColor(Color.BLACK)//标题文字颜色
                            .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                            .setCancelColor(Color.BLUE)//取消按钮文字颜色
                            .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                            .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                            .isCenterLabel(false)
                            .isDialog(false)//是否显示为对话框样式
                            .setSelectOptions(0)//默认选中项
                            .build();

                    // Passing one list makes a single-wheel picker, matching the use of options1
                    // alone.
                    mTypePicker.setPicker(Arrays.asList(ANALYSIS_PICKER_TYPES));//一级选择器
                }
                mTypePicker.show();
            }
        });
        return root;
    }

    /**
     * The barChart argument is used only on the first call, when the manager is created with the
     * MILLION unit and showChart draws the chart. Later calls only refresh data on the existing
     * manager.
     */
    private void initBarChart(BarChart barChart, List<BarEntry> datas, List<String> Xvals) {
        // 显示柱形图
        if (mBarChartManager == null) {
            mBarChartManager = new BarChartManager(barChart, BarChartManager.Uint.MILLION);
            mBarChartManager.showChart(datas, Xvals);
        } else {
            mBarChartManager.refresh(datas, Xvals);
        }
    }

    /**
     * A new PieChartManager is made on every call; the raw percent list is passed along with the
     * entries.
     */
    private void initPieChart(PieChart pieChart, List<PieEntry> list, List<ResultPMPAnalysis> percentAnalyses) {
        PieChartManager pieChartManager = new PieChartManager();
        pieChartManager.showPieChart(pieChart, list, percentAnalyses);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the text views already hold the current year and parse
        // cleanly.
        int beginYear = Integer.parseInt(mBeginTextView.getText().toString());
        int endYear = Integer.parseInt(mEndTextView.getText().toString());
        presenter.getPMAnalysisPageData(getHttpSecret(),mSiteId,beginYear, endYear);
    }

    /**
     * Errors from this path are not shown here; analysis errors go to onGetAnalysisError.
     */
    @Override
    public void onError(String erroCode, String errorMsg) {

    }

    /**
     * Dues, integral, activity and site activation results belong to other analysis screens, so
     * these callbacks do nothing here.
     */
    @Override
    public void onGetPartyMembersShipDuesAnalysis(List<ResultPMSDAnalysis> resultPMSDAnalyses, int thisYearUnpaid, boolean isOpen) {

    }

    @Override
    public void onGetIntegralAnalysis(List<ResultIntegralAnalysis> resultIntegralAnalyses) {

    }

    @Override
    public void onGetActivityAnalysis(List<ResultActivityAnalysis> resultActivityAnalyses, boolean isFJ) {

    }

    @Override
    public void onGetPartyMembersAnalysis(PartyMembersAnalysisData partyMembersAnalysisData, long siteId) {
        // Fills the legend, bar chart and pie chart from one data object, then reports success.
        List<PieEntry> values = new ArrayList<>();
        List<BarEntry> values2 = new ArrayList<BarEntry>();
        List<String> Xvals = new ArrayList<String>();
        for (int i = 0; i < partyMembersAnalysisData.getPercentAnalyses().size(); i++) {
            ResultPMPAnalysis pmPercentAnalysis = partyMembersAnalysisData.getPercentAnalyses().get(i);
            // The pie value is a percentage: a per of 0.25 becomes 25. The index i is kept as the
            // entry's data.
            values.add(new PieEntry(100 * pmPercentAnalysis.getPer(), pmPercentAnalysis.getSiteName(), i));
        }
        for (int i = 0; i < partyMembersAnalysisData.getAnalyses().size(); i++) {
            ResultPMAnalysis pmSeparateAnalysis = partyMembersAnalysisData.getAnalyses().get(i);
            long num = pmSeparateAnalysis.getSNum();
            // The bar x value is the list index, not the year. For example, records for two years
            // become x=0 and x=1, and the years appear only through Xvals as axis labels.
            values2.add(new BarEntry(i, num));
            Xvals.add(pmSeparateAnalysis.getSYear() + "");
        }
        // The legend and the pie chart both read getPercentAnalyses, so legend item k describes
        // the k-th pie entry.
        initLegend(mLegendTagFlowLayout, partyMembersAnalysisData.getPercentAnalyses());
        initBarChart(mBarChart, values2, Xvals);
        initPieChart(mPieChart, values, partyMembersAnalysisData.getPercentAnalyses());
        // 发出刷新好了事件
        EventBus.getDefault().post(new GetAnalysisEvent(true));
    }

    /**
     * Redraws only the bar chart; the legend and pie chart keep their last content.
     */
    @Override
    public void onGetPartyMembersAnalysis(List<ResultPMAnalysis> resultPMAnalyses) {
        // Closes the dialog that a year or type selection opened before its request.
        hideProgressDialog();
        List<BarEntry> values2 = new ArrayList<BarEntry>();
        List<String> Xvals = new ArrayList<String>();
        for (int i = 0; i < resultPMAnalyses.size(); i++) {
            ResultPMAnalysis pmSeparateAnalysis = resultPMAnalyses.get(i);
            long num = pmSeparateAnalysis.getSNum();
            values2.add(new BarEntry(i, num));
            Xvals.add(pmSeparateAnalysis.getSYear() + "");
        }
        initBarChart(mBarChart, values2, Xvals);
        // 发出刷新好了事件
        EventBus.getDefault().post(new GetAnalysisEvent(true));
    }

    @Override
    public void onGetSiteActivationAnalysis(List<ResultSAAnalysis> resultSAAnalyses, boolean isFJ) {

    }

    @Override
    public void onGetAnalysisError(String erroCode, String errorMsg, boolean isPaging) {
        // Also closes any open progress dialog and reports failure; isPaging is not used.
        hideProgressDialog();
        EventBus.getDefault().post(new GetAnalysisEvent(false));
    }

    /**
     * 重新加载分析
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverReloadAnalysisEvent(ReloadAnalysisEvent event) {
        int beginYear = Integer.parseInt(mBeginTextView.getText().toString());
        int endYear = Integer.parseInt(mEndTextView.getText().toString());
        presenter.getPMAnalysisPageData(getHttpSecret(),mSiteId,beginYear, endYear);
    }

    /**
     * Reads all three text views when it is called. Callers update a text view first, so the new
     * value is part of the request.
     */
    private void getAnalysis() {
        int beginYear = Integer.parseInt(mBeginTextView.getText().toString());
        int endYear = Integer.parseInt(mEndTextView.getText().toString());
        String type = mTypeTextView.getText().toString();
        presenter.getPartyMembersAnalysis(getHttpSecret(),mSiteId,beginYear, endYear, type);
    }

    private void showBeginYearPicker() {
        if (mBeginYearPickerView == null) {
            mBeginYearPickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    try {
                        showProgressDialog();
                        // The "yyyy" format writes only the year, which keeps the later parseInt
                        // valid. If formatting or the request throws, the dialog is hidden again
                        // and no result callback follows.
                        mBeginTextView.setText(DateUtils.format(date, "yyyy"));
                        getAnalysis();
                    } catch (Exception e) {
                        hideProgressDialog();
                    }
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
                    .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                    .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                    .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                    .isCenterLabel(false)
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }
        mBeginYearPickerView.show();
    }

    private void showEndYearPicker() {
        if (mEndYearPickerView == null) {
            // Mirrors the begin-year picker but writes to mEndTextView.
            mEndYearPickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    try {
                        showProgressDialog();
                        mEndTextView.setText(DateUtils.format(date, "yyyy"));
                        getAnalysis();
                    } catch (Exception e) {
                        hideProgressDialog();
                    }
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
                    .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                    .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                    .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                    .isCenterLabel(false)
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }
        mEndYearPickerView.show();
    }

    /**
     * Builds one LegendTextView per percent record, labelled with its site name. Colours cycle
     * through LegendColorManager.colors by position: with n colours, position n takes colour 0
     * again.
     */
    private void initLegend(TagFlowLayout legendViewGroup, List<ResultPMPAnalysis> percentAnalyses) {
        legendViewGroup.setAdapter(new TagAdapter<ResultPMPAnalysis>(percentAnalyses) {

            @Override
            public View getView(FlowLayout parent, int position, ResultPMPAnalysis percentAnalysis) {
                LegendTextView legendTextView = new LegendTextView(parent.getContext(), percentAnalysis.getSiteName(), LegendColorManager.colors[position % LegendColorManager.colors.length]);
                return legendTextView;
            }
        });
    }
}
