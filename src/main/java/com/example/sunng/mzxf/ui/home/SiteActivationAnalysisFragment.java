/*
 * Draws a line chart of a site's activation figures, one point per month, for a chosen year and
 * statistic type. The year label and the type label's tag are the only query state, and
 * getAnalysis reads them to call the presenter. The first load runs in onActivityCreated, and each
 * picker change or ReloadAnalysisEvent loads again. Results go to the chart, and then a
 * GetAnalysisEvent reports success or failure to other subscribers. The fragment is registered on
 * EventBus from onAttach until onDestroy.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.example.sunng.mzxf.utils.NumberFormatUtils;
import com.example.sunng.mzxf.utils.chart.LineChartManager;
import com.example.sunng.mzxf.view.BigDataAnalysisView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SiteActivationAnalysisFragment extends BaseFragment<BigDataAnalysisPresenter> implements BigDataAnalysisView {
    private TimePickerView mBeginYearPicker;
    private OptionsPickerView<String> mTypePicker;
    private TextView mYearTextView;
    private TextView mTypeTextView;
    private LineChart mLineChart;
    /**
     * Site id taken from the "data" argument. It stays null when the fragment was created without
     * arguments.
     */
    private Long mSiteId;
    /**
     * Created on the first result. Later results reuse it through refresh.
     */
    private LineChartManager mLineChartManager;
    /**
     * Index i in this array matches server type i + 2. The type label's tag stores that server
     * value.
     */
    private final static String[] ANALYSIS_PICKER_TYPES = new String[]{"评论", "分享", "阅读"};

    /**
     * The site id goes in a Bundle so it survives the fragment being recreated; onCreate reads it
     * back.
     */
    public static SiteActivationAnalysisFragment newInstance(long siteId) {
        SiteActivationAnalysisFragment fragment = new SiteActivationAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("data", siteId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BigDataAnalysisPresenter buildPresenter() {
        return new BigDataAnalysisPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        mSiteId = getArguments().getLong("data");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_site_activation_analsis_layout, container, false);
        mYearTextView = root.findViewById(R.id.activity_big_data_analysis_layout_begin_year_tv);
        mTypeTextView = root.findViewById(R.id.activity_big_data_analysis_layout_type_tv);
        mLineChart = root.findViewById(R.id.activity_big_data_analysis_layout_chart);

        // Server type 2 matches index 0, "评论", which is the label text set below. The tag and the
        // text must start out matching.
        mTypeTextView.setTag(2);
        // The default year is the current year. getAnalysis later parses this label back into a
        // number, so it must hold only digits.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        mYearTextView.setText(String.valueOf(year));

        mYearTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimerPicker();
            }
        });
        mTypeTextView.setText("评论");
        mTypeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypePicker();
            }
        });
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load passes isRefresh true and opens no progress dialog. Picker-driven loads
        // open one and pass false.
        getAnalysis(true);
    }


    @Override
    public void onError(String code, String msg) {

    }

    @Override
    public void onGetIntegralAnalysis(List<ResultIntegralAnalysis> data) {

    }

    @Override
    public void onGetPartyMembersAnalysis(List<ResultPMAnalysis> data) {

    }

    @Override
    public void onGetActivityAnalysis(List<ResultActivityAnalysis> data, boolean isRefresh) {

    }

    /**
     * Each point uses its list index as x and the formatted count as y. Example: a result with
     * time 3 becomes the label "3月". Both result callbacks close the progress dialog, whether or
     * not one was opened.
     */
    @Override
    public void onGetSiteActivationAnalysis(List<ResultSAAnalysis> data, boolean isRefresh) {
        hideProgressDialog();
        List<Entry> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            ResultSAAnalysis resultSAAnalysis = data.get(i);
            entries.add(new Entry(i, NumberFormatUtils.format(resultSAAnalysis.getCountNum())));
            labels.add(resultSAAnalysis.getTime() + "月");
        }

        // On the first result this creates the manager and draws. refresh is then called again
        // with the same data, and later results reach refresh through both calls.
        initLineChart(mLineChart, entries, labels);
        mLineChartManager.refresh(entries, labels);
        EventBus.getDefault().post(new GetAnalysisEvent(true));
    }

    @Override
    public void onGetPartyMembersShipDuesAnalysis(List<ResultPMSDAnalysis> data, int year, boolean isRefresh) {

    }

    @Override
    public void onGetAnalysisError(String code, String msg, boolean isRefresh) {
        hideProgressDialog();
        EventBus.getDefault().post(new GetAnalysisEvent(false));
    }

    @Override
    public void onGetPartyMembersAnalysis(PartyMembersAnalysisData data, long organizationId) {

    }

    /**
     * Any other component can ask for a reload. Reload uses the year and type currently shown and
     * opens no progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverReloadAnalysisEvent(ReloadAnalysisEvent event) {
        getAnalysis(true);
    }


    /**
     * The query is rebuilt from the two labels each time, so the labels are the only record of the
     * current year and type.
     */
    private void getAnalysis(boolean isRefresh) {
        int year = Integer.parseInt(mYearTextView.getText().toString());
        int type = (Integer) mTypeTextView.getTag();
        presenter.getSiteActivationAnalysis(getHttpSecret(), mSiteId, type, year, isRefresh);
    }

    private void initLineChart(LineChart lineChart,
                               List<Entry> entries,
                               List<String> xValues) {
        if (mLineChartManager == null) {
            mLineChartManager = new LineChartManager(lineChart);
            mLineChartManager.showChart(entries, xValues);
        } else {
            mLineChartManager.refresh(entries, xValues);
        }
    }

    /**
     * Built lazily and reused, so later openings keep the last wheel position.
     */
    private void showTimerPicker() {
        // 时间选择器
        if (mBeginYearPicker == null) {
            mBeginYearPicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    try {
                        // Only the year column is shown, and the chosen date is reduced to its
                        // four-digit year. If formatting or the request throws, the dialog is
                        // closed again.
                        mYearTextView.setText(DateUtils.format(date, "yyyy"));
                        showProgressDialog();
                        getAnalysis(false);
                    } catch (Exception e) {
                        hideProgressDialog();
                    }
                }
            }) //年月日时分秒 的显示与否，不设置则默认全部显示
                    .setType(new boolean[]{true, false, false, false, false, false})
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
                    .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                    .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                    .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }
        mBeginYearPicker.show();
    }

    /**
     * Built once, when first shown. The options list is set only on that first build.
     */
    private void showTypePicker() {
        if (mTypePicker == null) {
            mTypePicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    String type = ANALYSIS_PICKER_TYPES[options1];
                    mTypeTextView.setText(type);
                    // Example: picking "阅读", index 2, stores server type 4.
                    mTypeTextView.setTag(options1 + 2);
                    showProgressDialog();
                    getAnalysis(false);
                }
            }).setCancelText("取消")//取消按钮文字
                    .setSubmitText("确认")//确认按钮文字
                    .setContentTextSize(18)//滚轮文字大小
                    .setTitleSize(20)//标题文字大小
                    .setTitleText("")//标题文字
                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                    .setTitleColor(Color.BLACK)//标题文字颜色
                    .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                    .setCancelColor(Color.BLUE)//取消按钮文字颜色
                    .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                    .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false)//是否显示为对话框样式
                    .setSelectOptions(0)
                    .build();
            mTypePicker.setPicker(Arrays.asList(ANALYSIS_PICKER_TYPES));
        }
        mTypePicker.show();
    }
}
