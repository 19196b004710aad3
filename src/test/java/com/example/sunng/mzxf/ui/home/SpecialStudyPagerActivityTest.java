/*
 * Exercises the special-study pager's three tabs (courses, tests and points) and the course and
 * test screens opened from them, against the server fixture's collections. tab() builds the pager,
 * selects a tab and waits for that tab's fragment view. list() waits for a RecyclerView to reach a
 * row count and lays it out. record() reads back what the app wrote to the server. Before each
 * timed screen is built, a TestScheduler is installed as RxJava's computation scheduler and is
 * reset after every test, so study and test countdowns move only when the test moves the clock.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultSpecialStudyTestItem;
import com.example.sunng.mzxf.model.local.CourseDetail;
import com.example.sunng.mzxf.ui.dialog.StudyDialogFragment;
import com.example.sunng.mzxf.ui.study.CourseDetailActivity;
import com.example.sunng.mzxf.ui.study.CourseWareListFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpecialStudyPagerActivityTest extends AppTest {

    /** the study and test countdowns run on this clock */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void resetClock() {
        // Drops the scheduler handler the tests install, since RxJavaPlugins is static and would
        // otherwise hand this clock to later tests.
        RxJavaPlugins.reset();
    }

    /** the pager opened from the home banner "ztxx", on the tab; waits for the tab's page */
    private <T extends Fragment> View tab(int index, Class<T> type) {
        // A new activity on every call; the tests below use index 0 for courses, 1 for tests and 2
        // for points.
        SpecialStudyPagerActivity activity = Robolectric.buildActivity(SpecialStudyPagerActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.activity_special_study_layout_tl)).getTabAt(index).select();
        View[] page = new View[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Keeps the view rather than the fragment; fragments of another type or without a
                // view yet are ignored, and the last match found wins.
                if (type.isInstance(f) && f.getView() != null) page[0] = f.getView();
            }
            return page[0] != null;
        });
        return page[0];
    }

    private static RecyclerView list(View page, int id, int count) {
        // looked up in the wait: while loading, a skeleton stands in the list's place
        waitFor(() -> ((RecyclerView) page.findViewById(id)).getAdapter().getItemCount() == count);
        RecyclerView rv = page.findViewById(id);
        // measure(0, 0) passes unspecified specs, then a fixed 1080x1920 layout gives the rows
        // real sizes, so view holders exist and width checks mean something.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private JsonObject record(String coll, String field, long value) {
        // Returns the first record whose field exists and equals the value as a long, or null when
        // none does, so waits can poll it until the app has written its record.
        return server.collection(coll).stream().filter(r -> r.has(field) && r.get(field).getAsLong() == value).findFirst().orElse(null);
    }

    /** J25: tab 学习 lists the special-topic courses with their study state; a course studied for its time earns the credit */
    @Test
    public void studiesSpecialCourse() {
        login();
        // Seeds a study record for course 208 with status 已学习 before the page loads, so that
        // course's row shows a last-study time.
        JsonObject studied = new JsonObject();
        studied.addProperty("userId", 1);
        studied.addProperty("courseId", 208);
        studied.addProperty("status", "已学习");
        studied.addProperty("createTime", "2024-03-01 10:00:00");
        server.add("courseRecords", studied);
        View page = tab(0, CourseWareListFragment.class);
        RecyclerView courses = list(page, R.id.fragment_course_ware_list_layout_rv, 2);
        List<String> rows = Arrays.asList("二十大报告精神解读", "中国式现代化", "上次学习：2024-03-01 10:00:00");
        assertTrue(texts(page).containsAll(rows));
        for (String shown : rows) {
            // A positive width shows each text was laid out on screen, not squeezed to zero width
            // by its neighbours.
            assertTrue("squeezed out: " + shown, find(page, shown).getWidth() > 0);
        }

        // Row 0 opens the course screen with course type 3 and type 专题学习; its completion is later
        // recorded under course 207.
        courses.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted();
        CourseDetail detail = next.getParcelableExtra("data");
        assertEquals(3, detail.getCourseType());
        assertEquals("专题学习", detail.getType());
        // The test clock must be installed before the course screen is built, since a timer
        // created earlier would take the real computation scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class, next).setup().get();
        waitForText(course.getWindow().getDecorView(), "二十大报告精神解读");
        // triggerActions runs only the work due at time zero, so the countdown shows its start
        // value 01:00 without counting down.
        clock.triggerActions();
        waitForText(course.getWindow().getDecorView(), "01:00");
        assertTrue(texts(course).contains("专题学习"));
        WebView web = course.findViewById(R.id.fragment_course_detail_layout_wv);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("二十大报告要点"));

        // Moving the clock by the full 60 seconds ends the countdown; a 已完成 record for course 207
        // and the congratulation toast follow, and the screen stays open.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        waitFor(() -> record("courseRecords", "courseId", 207) != null);
        assertEquals("已完成", record("courseRecords", "courseId", 207).get("status").getAsString());
        waitFor(() -> "恭喜您完成本课程学习".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!course.isFinishing());
    }

    /** J25 rule: before the study time is up the complete button tells what is left; leaving records 已学习 only */
    @Test
    public void leavingEarlyKeepsCourseUnfinished() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("data", new CourseDetail("专题学习", 208L, 3, null));
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        waitForText(course.getWindow().getDecorView(), "中国式现代化");
        course.findViewById(R.id.activity_course_detail_layout_complete_im).performClick();
        // Commits the dialog fragment's pending transaction so findFragmentByTag finds it at once.
        course.getSupportFragmentManager().executePendingTransactions();
        StudyDialogFragment dialog = (StudyDialogFragment) course.getSupportFragmentManager().findFragmentByTag("study_" + CourseDetailActivity.class.getName());
        // The clock never moved, so the whole minute is still left.
        assertTrue(texts(dialog.getDialog().getWindow().getDecorView()).contains("还差01:00分钟就可以获取学习积分了哦"));

        // Leaving by the back button records 已学习 for course 208 and toasts that progress was
        // saved, instead of completing the course.
        course.findViewById(R.id.navigation_bar_layout_back_im).performClick();
        waitFor(course::isFinishing);
        assertEquals("已学习", record("courseRecords", "courseId", 208).get("status").getAsString());
        assertEquals("学习进度已记录", ShadowToast.getTextOfLatestToast());
    }

    /** taps the answer row showing the text */
    private static void answer(View root, String text) {
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
    }

    /** the test page for test 291 as the list opens it; waits for its questions */
    private SpecialStudyTestDetailActivity openTest(Intent intent) {
        // Installs the test clock before building, as for the course screen, so the test's
        // countdown stays at its start until the test moves it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        SpecialStudyTestDetailActivity test = Robolectric.buildActivity(SpecialStudyTestDetailActivity.class, intent).setup().get();
        // 1/2 is the question counter, so the first of two questions has loaded.
        waitForText(test.getWindow().getDecorView(), "1/2");
        return test;
    }

    private Intent testIntent() {
        // Test 291 is read from the server's tests collection and turned into the list item the
        // screen expects through Gson.
        JsonObject item = record("tests", "id", 291);
        return new Intent(RuntimeEnvironment.getApplication(), SpecialStudyTestDetailActivity.class)
                .putExtra("data", new Gson().fromJson(item, ResultSpecialStudyTestItem.class));
    }

    /** J26: tab 测评 lists the tests; one page per question, all right → 100分 已通过 sent and shown; an ended test only toasts */
    @Test
    public void takesSpecialTest() {
        login();
        View page = tab(1, SpecialStudyTestListFragment.class);
        RecyclerView tests = list(page, R.id.fragment_test_list_layout_rv, 3);
        assertTrue(texts(page).containsAll(Arrays.asList("二十大精神专题测评", "党章知识测评（已结束）", "+5积分")));
        // Row 1 is the ended test: tapping it only toasts, and no screen is started.
        tests.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("考试已结束", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        tests.findViewHolderForAdapterPosition(0).itemView.performClick();
        SpecialStudyTestDetailActivity test = openTest(nextStarted());
        View root = test.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(Arrays.asList("合格线60分", "党的二十大于哪一年召开？", "单选题")));
        // Each of the two questions is worth 50: all right gives 100, and a right first answer
        // alone gives 50, as the other tests check.
        answer(root, "2022年");
        test.findViewById(R.id.activity_spcial_study_test_detail_layout_next_one_tv).performClick();
        assertTrue(texts(root).contains("2/2"));
        answer(root, "支部党员大会");
        answer(root, "党课");
        // Both questions are fully right: 50 + 50 = 100, above the 60 pass line, so the saved
        // status is 已通过.
        test.findViewById(R.id.activity_spcial_study_test_detail_layout_submit_im).performClick();
        waitFor(() -> test.findViewById(R.id.activity_spcial_study_test_detail_layout_result_layout).isShown());
        assertTrue(texts(root).containsAll(Arrays.asList("100分", "恭喜您通过测评!")));
        JsonObject result = record("testResults", "titleNamesId", 291);
        assertEquals(100, result.get("allMark").getAsInt());
        assertEquals("已通过", result.get("status").getAsString());
    }

    /** J26 rules: no hand-in before every question is answered; a partly right multi-choice scores 0, below the line → 未通过 */
    @Test
    public void scoresBelowPassLineAsFailed() {
        login();
        SpecialStudyTestDetailActivity test = openTest(testIntent());
        View root = test.getWindow().getDecorView();
        answer(root, "2022年");
        // With question 2 unanswered the hand-in is refused by a toast, and nothing reaches
        // testResults.
        test.findViewById(R.id.activity_spcial_study_test_detail_layout_submit_im).performClick();
        assertEquals("完成所有题目后才能交卷!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.collection("testResults").isEmpty());

        test.findViewById(R.id.activity_spcial_study_test_detail_layout_next_one_tv).performClick();
        answer(root, "支部党员大会");
        // Question 2 gets only one of its two right options and scores 0: 50 + 0 = 50, below the
        // 60 line, so 未通过.
        test.findViewById(R.id.activity_spcial_study_test_detail_layout_submit_im).performClick();
        waitFor(() -> record("testResults", "titleNamesId", 291) != null);
        assertEquals(50, record("testResults", "titleNamesId", 291).get("allMark").getAsInt());
        assertEquals("未通过", record("testResults", "titleNamesId", 291).get("status").getAsString());
        waitForText(root, "很遗憾，您未通过测评");
        assertTrue(texts(root).contains("50分"));
    }

    /** J26 rule: when the testTime minutes run out the answers so far are handed in */
    @Test
    public void countdownHandsIn() {
        login();
        SpecialStudyTestDetailActivity test = openTest(testIntent());
        View root = test.getWindow().getDecorView();
        // triggerActions shows the starting 10:00; advancing 10 minutes runs the countdown to
        // 00:00, which hands in the one answer given, worth 50.
        clock.triggerActions();
        waitForText(root, "10:00");
        answer(root, "2022年");
        clock.advanceTimeBy(10, TimeUnit.MINUTES);
        waitFor(() -> record("testResults", "titleNamesId", 291) != null);
        assertEquals(50, record("testResults", "titleNamesId", 291).get("allMark").getAsInt());
        waitForText(root, "很遗憾，您未通过测评");
        assertTrue(texts(root).contains("00:00"));
    }

    /** J27: tab 积分: own totals and rank, the ranking list; a failed load shows 失败 */
    @Test
    public void showsPointsAndRanking() {
        login();
        // Sets the total on record 297 to 42, so the page's total can be told apart from the other
        // figures it shows.
        JsonObject mine = record("specialIntegral", "id", 297);
        mine.addProperty("totalJf", 42);
        View page = tab(2, SpecialStudyIntegralFragment.class);
        list(page, R.id.fragment_special_integral_layout_pacesetter_rv, 3);
        // The expected texts are the own figures followed by three ranking rows, all taken from
        // the seed data and the total set above.
        assertTrue(texts(page).containsAll(Arrays.asList("张三", "42", "20", "10", "2", "李四", "35", "王五", "12")));

        // With record 297 removed the refreshed load fails, and each of the four own-figure fields
        // then reads 失败.
        server.collection("specialIntegral").remove(mine);
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        waitForText(page, "失败");
        assertEquals(Arrays.asList("失败", "失败", "失败", "失败"), Arrays.asList(
                text(page, R.id.fragment_special_integral_layout_total_integral_tv), text(page, R.id.fragment_special_integral_layout_study_tv),
                text(page, R.id.fragment_special_integral_layout_test_integral_tv), text(page, R.id.fragment_special_integral_layout_my_rank_tv)));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
