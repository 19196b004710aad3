/*
 * Robolectric tests of the big-data statistics screen and the analysis screens it opens. open
 * builds the activity from an Intent that carries the title and site id, and waits until the site
 * name shows. It then measures and lays out the body list so its rows bind and their view holders
 * and texts can be read. Tests check the shown texts with assertShows and follow started Intents
 * into the sub-site statistic, BigDataAnalysisActivity and IntegralAnalysisActivity. They drive
 * AlertDialog pickers through pickYear and pickOption, and entries turns a chart's first data set
 * into "label=value" strings. Server collections are edited before a request to change what the
 * next load returns.
 */
package com.example.sunng.mzxf.ui.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BigDataStaticsActivityTest extends AppTest {

    /** opens the screen as BigDataFragment does (title, site id) and waits until the site name shows */
    private BigDataStaticsActivity open(Intent intent, String siteName) {
        // setup() runs create, start and resume, so the screen has sent its first request before
        // the wait for the site name.
        BigDataStaticsActivity activity = Robolectric.buildActivity(BigDataStaticsActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.activity_big_data_statics_layout_site_name_tv);
        waitFor(() -> name.getText().toString().equals(siteName));
        RecyclerView body = activity.findViewById(R.id.activity_big_data_statics_layout_body_statics_rv);
        // measure(0, 0) passes UNSPECIFIED specs, and layout then gives a fixed 1080×1920 frame.
        // Without a layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition returns null.
        body.measure(0, 0);
        body.layout(0, 0, 1080, 1920);
        return activity;
    }

    /**
     * The title chooses which statistic the screen asks for, and "data" carries the site id as a
     * long.
     */
    private BigDataStaticsActivity open(String title, long siteId, String siteName) {
        return open(new Intent(RuntimeEnvironment.getApplication(), BigDataStaticsActivity.class)
                .putExtra("title", title).putExtra("data", siteId), siteName);
    }

    private static void assertShows(BigDataStaticsActivity activity, String... items) {
        List<String> texts = texts(activity);
        // Every item must appear somewhere among the shown texts, in any order. The message is the
        // full text list, so a failure shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(items)));
    }

    /** J21: 党员统计 of the city: header figures and one row per sub-site; a row's 详情 opens the sub-site's statistic */
    @Test
    public void drillsIntoSubSite() {
        login();
        BigDataStaticsActivity city = open("党员统计", 5470, "绵阳市委");
        assertShows(city, "党员统计", "420个", "3520人", "合计", "0.4万人", "涪城区委", "游仙区委", "0.18万人", "70人");
        RecyclerView body = city.findViewById(R.id.activity_big_data_statics_layout_body_statics_rv);
        // The city has two sub-sites, so the body has two rows and position 0 is the first
        // sub-site.
        assertEquals(2, body.getAdapter().getItemCount());

        body.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.big_data_statics_body_list_item_layout_detail_im).performClick();
        Intent next = nextStarted();
        // The detail Intent carries the sub-site id, keeps the same title and sets subLevel.
        // open(next, …) reuses it unchanged, so the district screen loads exactly as the app
        // asked.
        assertEquals(5471L, next.getLongExtra("data", 0));
        assertEquals("党员统计", next.getStringExtra("title"));
        assertTrue(next.getBooleanExtra("subLevel", false));
        BigDataStaticsActivity district = open(next, "涪城区委");
        assertShows(district, "210个", "1800人", "150人");
    }

    /** J21 rule: the title picks the statistic asked of the server and the figures shown */
    @Test
    public void eachTitleShowsItsStatistic() {
        login();
        // Each line builds a fresh activity for the same site, so only the title differs between
        // the five requests.
        assertShows(open("活跃度", 5470, "绵阳市委"), "分 析", "本月阅读量", "3200", "340", "86%", "涪城区委", "0.18万", "75%");
        // The year is read from the clock when the test runs, so the expectation follows the
        // current year.
        assertShows(open("党费统计", 5470, "绵阳市委"), String.valueOf(Calendar.getInstance().get(Calendar.YEAR)),
                "5.2万元", "4.56万元", "2.7万元", "2.16万元");
        assertShows(open("积分统计", 5470, "绵阳市委"), "个人排名", "1250000", "355.1/人", "650000", "361.1/人");
        assertShows(open("活动统计", 5470, "绵阳市委"), "320次", "180次", "540节", "210次", "52%", "48%");
        assertShows(open("发布信息排名", 5470, "绵阳市委"), "860条", "460条", "400条");
    }

    /** J21: 发布信息排名's year picker asks again for the picked year */
    @Test
    public void publishRankingByPickedYear() {
        login();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        BigDataStaticsActivity activity = open("发布信息排名", 5470, "绵阳市委");
        assertShows(activity, year + "年", year + "年发布信息");
        TextView yearView = activity.findViewById(R.id.activity_big_data_statics_layout_analysis_tv);
        // On this title, tapping the analysis text opens a year picker dialog rather than the
        // analysis screen.
        yearView.performClick();
        pickYear(year - 1);
        waitForText(activity.getWindow().getDecorView(), (year - 1) + "年发布信息");
        // After picking, the text shows the bare year number while the heading shows
        // "<year>年发布信息".
        assertEquals(String.valueOf(year - 1), yearView.getText().toString());
        assertShows(activity, "统计年份", (year - 1) + "年");
    }

    /**
     * Depth-first search of the view tree that returns the first NumberPicker found, or null.
     * pickYear uses the result directly, so a dialog without a wheel throws.
     */
    private static NumberPicker numberPicker(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = numberPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** J21 error path: a site without statistics shows the reload page; 重新加载 asks again */
    @Test
    public void failedLoadReloads() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigDataStaticsActivity.class)
                .putExtra("title", "党员统计").putExtra("data", 20001L);
        BigDataStaticsActivity activity = Robolectric.buildActivity(BigDataStaticsActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.reload_btn).isShown());
        JsonObject stat = new JsonObject();
        stat.addProperty("siteId", 20001);
        stat.addProperty("siteName", "安州区花荄镇党委");
        stat.addProperty("dyNum", 64);
        // With the row added, the reload request succeeds; the button must then be hidden and the
        // site's member count shown.
        server.add("pmStatics", stat);
        activity.findViewById(R.id.reload_btn).performClick();
        waitForText(activity.getWindow().getDecorView(), "安州区花荄镇党委");
        assertShows(activity, "64人");
        assertTrue(!activity.findViewById(R.id.reload_btn).isShown());
    }

    /** a picker dialog: the year wheel set to the year and confirmed, or the option tapped */
    private static void pickYear(int year) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // NumberPicker.setValue does not call the value-change listener, so the year only takes
        // effect if the dialog reads the wheel when the positive button is clicked.
        numberPicker(picker.getWindow().getDecorView()).setValue(year);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void pickOption(int index) {
        // Taps the list item at a zero-based index in the most recently shown AlertDialog.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
    }

    /** a chart's entries as "x label=value" */
    private static List<String> entries(Chart<?> chart) {
        List<String> out = new ArrayList<>();
        // Only data set 0 is read. Bar and line charts label each entry through the x-axis
        // formatter. Any other chart is treated as a pie, whose entries must be PieEntry, and is
        // labelled by its data object. Values are floats, so a bar at the current year with 3520
        // becomes "<year>=3520.0".
        for (Entry e : chart.getData().getDataSets().get(0).getEntries()) {
            out.add((chart instanceof BarLineChartBase ? ((BarLineChartBase<?>) chart).getXAxis().format(e.getX())
                    : ((PieEntry) e).getData()) + "=" + e.getY());
        }
        return out;
    }

    /** opens the analysis from the statistic's 分 析 button; waits until the hosted fragment's chart has data */
    private View analysis(String title, long siteId, String siteName, int chartId) {
        BigDataStaticsActivity statics = open(title, siteId, siteName);
        statics.findViewById(R.id.activity_big_data_statics_layout_analysis_tv).performClick();
        Intent next = nextStarted();
        assertEquals(BigDataAnalysisActivity.class.getName(), next.getComponent().getClassName());
        BigDataAnalysisActivity activity = Robolectric.buildActivity(BigDataAnalysisActivity.class, next).setup().get();
        View page = activity.getWindow().getDecorView();
        // The wait targets the chart the test names, since each analysis fills a different chart.
        waitFor(() -> ((Chart<?>) page.findViewById(chartId)).getData() != null);
        return page;
    }

    /** J22: 党员统计 → 分 析: the members' bar chart by year and the sub-sites' pie; type and year pickers ask again */
    @Test
    public void analysesPartyMembers() {
        login();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        View page = analysis("党员统计", 5470, "绵阳市委", R.id.activity_big_data_analysis_layout_pie_chart);
        BarChart bars = page.findViewById(R.id.activity_big_data_analysis_layout_bar_chart);
        assertTrue(texts(page).containsAll(Arrays.asList("党员分析", "绵阳市委", "3520人", "涪城区委", "游仙区委")));
        // Only one bar exists at first: the current year with 3520, the same member count as the
        // statistic's header.
        assertEquals(Arrays.asList(year + "=3520.0"), entries(bars));
        assertEquals(Arrays.asList("0=5110.0", "1=4890.0"), entries((Chart<?>) page.findViewById(R.id.activity_big_data_analysis_layout_pie_chart)));

        page.findViewById(R.id.activity_big_data_analysis_layout_type_tv).performClick();
        pickOption(1);
        // Option 1 switches the member type, and the single bar becomes 80 for this year.
        waitFor(() -> entries(bars).equals(Arrays.asList(year + "=80.0")));
        page.findViewById(R.id.activity_big_data_analysis_layout_begin_year_tv).performClick();
        pickYear(year - 1);
        // Moving the begin year back one adds a bar for that year ahead of this year's: 75, then
        // 80.
        waitFor(() -> entries(bars).equals(Arrays.asList((year - 1) + "=75.0", year + "=80.0")));
        assertTrue(texts(page).containsAll(Arrays.asList("预备党员", String.valueOf(year - 1))));
    }

    /** J22: 党费统计 → 分 析: this year's dues by month, by year after picking 年 */
    @Test
    public void analysesDues() {
        login();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        View page = analysis("党费统计", 5470, "绵阳市委", R.id.activity_big_data_analysis_layout_bar_chart);
        BarChart bars = page.findViewById(R.id.activity_big_data_analysis_layout_bar_chart);
        // Bars are labelled by month number and keep fractions such as 4100.5; picking option 0
        // turns them into one bar per year.
        assertEquals(Arrays.asList("1=4200.0", "2=3900.0", "3=4100.5"), entries(bars));
        page.findViewById(R.id.activity_big_data_analysis_layout_type_tv).performClick();
        pickOption(0);
        waitFor(() -> entries(bars).equals(Arrays.asList(year + "=45600.5")));
    }

    /** J22: 活跃度 → 分 析: comments per month (in 万) on a line chart; 阅读 from the type picker */
    @Test
    public void analysesSiteActivation() {
        login();
        // 月 is stripped from each server row's time, so the "1月" labels expected below must be
        // added by the chart itself.
        for (JsonObject r : server.collection("liveAnalysis")) r.addProperty("time", r.get("time").getAsString().replace("月", ""));
        View page = analysis("活跃度", 5470, "绵阳市委", R.id.activity_big_data_analysis_layout_chart);
        LineChart line = page.findViewById(R.id.activity_big_data_analysis_layout_chart);
        assertEquals(Arrays.asList("1月=0.03", "2月=0.03", "3月=0.03"), entries(line));
        page.findViewById(R.id.activity_big_data_analysis_layout_type_tv).performClick();
        pickOption(2);
        // The other series holds only two months, so the wait compares the whole list, not just
        // the values.
        waitFor(() -> entries(line).equals(Arrays.asList("1月=0.29", "2月=0.32")));
    }

    /** J22: 活动统计 → 分 析: activities per month of the year */
    @Test
    public void analysesActivities() {
        login();
        View page = analysis("活动统计", 5470, "绵阳市委", R.id.activity_big_data_analysis_layout_bar_chart);
        assertEquals(Arrays.asList("1月=60.0", "2月=48.0", "3月=72.0"),
                entries((Chart<?>) page.findViewById(R.id.activity_big_data_analysis_layout_bar_chart)));
    }

    /** J22: 积分统计 → 个人排名: the ranking of all sites from the top level, of the sub-site from a sub-level screen */
    @Test
    public void integralRanking() {
        login();
        BigDataStaticsActivity city = open("积分统计", 5470, "绵阳市委");
        city.findViewById(R.id.activity_big_data_statics_layout_analysis_tv).performClick();
        Intent next = nextStarted();
        // From the top-level screen the ranking is started with siteId 0; the sub-level screen
        // below passes its own id, 5471.
        assertEquals(0L, next.getLongExtra("siteId", -1));
        IntegralAnalysisActivity ranking = Robolectric.buildActivity(IntegralAnalysisActivity.class, next).setup().get();
        RecyclerView list = ranking.findViewById(R.id.activity_integral_analysis_layout_body_statics_rv);
        // Rows arrive asynchronously; the list is laid out only after all three are in the
        // adapter, so their texts are bound when read.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(texts(ranking).containsAll(Arrays.asList("个人排名", "绵阳市委", "李四", "402", "张三", "356", "赵六", "210")));

        // A jfTop row for the sub-site dated this year gives the sub-site ranking exactly the one
        // row the wait below expects.
        JsonObject top = new JsonObject();
        top.addProperty("siteId", 5471);
        top.addProperty("year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        top.addProperty("name", "王五");
        top.addProperty("pev", 288);
        server.add("jfTop", top);
        RecyclerView body = city.findViewById(R.id.activity_big_data_statics_layout_body_statics_rv);
        body.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.big_data_statics_body_list_item_layout_detail_im).performClick();
        BigDataStaticsActivity district = open(nextStarted(), "涪城区委");
        district.findViewById(R.id.activity_big_data_statics_layout_analysis_tv).performClick();
        next = nextStarted();
        assertEquals(5471L, next.getLongExtra("siteId", -1));
        IntegralAnalysisActivity own = Robolectric.buildActivity(IntegralAnalysisActivity.class, next).setup().get();
        RecyclerView ownList = own.findViewById(R.id.activity_integral_analysis_layout_body_statics_rv);
        waitFor(() -> ownList.getAdapter().getItemCount() == 1);
        ownList.measure(0, 0);
        ownList.layout(0, 0, 1080, 1920);
        assertTrue(texts(own).containsAll(Arrays.asList("涪城区委", "王五", "288")));
    }
}
