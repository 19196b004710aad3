/*
 * Tests the course detail screen's study timer and the study records it reports to the test
 * server. RxJava's computation scheduler is swapped for a TestScheduler before each test and reset
 * after it, so the countdown moves only when pass advances that clock. The tests check that
 * opening a course records 已学习 and that the record turns 已完成 only once the study time has passed.
 * They also check that each course type shows its content in the web view or the video view.
 * Leaving early must record 已学习 or nothing, depending on the course.
 */
package com.example.sunng.mzxf.ui.study;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultCourseRecord;
import com.example.sunng.mzxf.model.local.CourseDetail;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseDetailActivityTest extends StudyTestBase {

    /** the study timer's clock (it ticks on RxJava's computation scheduler) */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        login();
        // Every computation-scheduler request now returns this clock, so timer ticks fire only
        // from advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void resetRx() {
        // Restores the default schedulers so later tests in the same JVM run on real time again.
        RxJavaPlugins.reset();
    }

    private ActivityController<CourseDetailActivity> open(CourseDetail detail) {
        // The screen reads its CourseDetail from the data extra.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("data", detail);
        return Robolectric.buildActivity(CourseDetailActivity.class, in).setup();
    }

    /** the caller's study record of a course, or null */
    private String status(long courseId) {
        // Locks on the server object while looping over its collection, so the loop does not
        // overlap writes made under the same lock.
        synchronized (server) {
            for (JsonObject r : server.collection("courseRecords")) {
                // Compares the course id in string form, so a numeric or a string id both match,
                // and takes only records of user 1.
                if (r.get("courseId").getAsString().equals(String.valueOf(courseId)) && r.get("userId").getAsInt() == 1) {
                    return r.get("status").getAsString();
                }
            }
        }
        return null;
    }

    private void pass(int seconds) {
        // Advances the virtual clock by whole seconds, then calls idle(300) so work triggered by
        // the fired ticks can run.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle(300);
    }

    /** J30: a course of two minutes: its page, 已学习 on first opening, credit only when the countdown ends */
    @Test
    public void studiesCourseUntilCountdownEndsAndGetsCredit() {
        // studyTime 2 makes this a two-minute course.
        add("courses", "id", 3001, "type", "必修课", "title", "测试课程：两分钟", "studyTime", 2, "content", "<p>测试正文</p>");

        CourseDetailActivity a = open(new CourseDetail("必修课", 3001L, 0, null)).get();
        View page = a.getWindow().getDecorView();
        waitForText(page, "测试课程：两分钟");
        WebView web = a.findViewById(R.id.fragment_course_detail_layout_wv);
        // The course body is loaded into the WebView as data with a base URL, so the test checks
        // the data that was passed.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>测试正文</p>"));
        // Opening the course reports 已学习 at once and shows a toast, before any virtual time
        // passes.
        waitFor(() -> "学习进度已记录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已学习", status(3001));

        pass(90); // the display counts by the wall clock: about two minutes left
        // The pattern accepts 01:50 through 01:59 and 02:00, which allows for the real time the
        // test itself spends.
        assertTrue(texts(page).stream().anyMatch(t -> t.matches("01:5\\d|02:00")));
        // At 90 of 120 seconds the course is still not complete.
        assertEquals("已学习", status(3001));
        // Thirty more seconds make 120, the full two minutes, after which the record must turn
        // 已完成.
        pass(30);
        waitFor(() -> "已完成".equals(status(3001)));
        waitFor(() -> "恭喜您完成本课程学习".equals(ShadowToast.getTextOfLatestToast()));
        // The display reaches 00:00, and the screen stays open after completion.
        assertTrue(texts(page).contains("00:00"));
        assertFalse(a.isFinishing());
    }

    /** J30: types 1-4 load from their own calls (text or video) and report completion to their own */
    @Test
    public void eachCourseTypeLoadsAndCompletesThroughItsOwnCalls() {
        // Each case is {course type, course id, expected title}; these courses are not added by
        // the test, so the server must already hold them.
        Object[][] cases = {{1, 271L, "组织工作条例学习"}, {2, 261L, "革命传统教育"}, {3, 207L, "二十大报告精神解读"},
                {4, 210L, "红色记忆（视频）"}};
        for (Object[] c : cases) {
            ActivityController<CourseDetailActivity> controller = open(new CourseDetail("课程", (Long) c[1], (Integer) c[0], null));
            CourseDetailActivity a = controller.get();
            waitForText(a.getWindow().getDecorView(), (String) c[2]);
            // Only type 4 is a video course: it shows the video view and hides the web view, and
            // the other types do the reverse.
            boolean video = (Integer) c[0] == 4;
            assertEquals(video, a.findViewById(R.id.fragment_course_detail_layout_vv).getVisibility() == View.VISIBLE);
            assertEquals(!video, a.findViewById(R.id.fragment_course_detail_layout_wv).getVisibility() == View.VISIBLE);
            // Sixty virtual seconds must be enough for each of these courses to reach 已完成.
            pass(60);
            waitFor(() -> "已完成".equals(status((Long) c[1])));
            // Each screen is paused, stopped and destroyed before the next case opens its own.
            controller.pause().stop().destroy();
        }
    }

    /** J30: leaving early — 完成学习 warns first; leaving records 已学习 (type 0) or nothing (group work) and closes */
    @Test
    public void leavingBeforeTheTimeIsUp() {
        // A type 0 course opened with an empty, non-null study record.
        CourseDetailActivity a = open(new CourseDetail("选修课", 204L, 0, new ResultCourseRecord())).get();
        waitForText(a.getWindow().getDecorView(), "党员发展工作流程");
        // Tapping 完成学习 before the time is up shows the study dialog instead of completing.
        a.findViewById(R.id.activity_course_detail_layout_complete_im).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("study_" + CourseDetailActivity.class.getName()) != null);
        // The dialog's tag is "study_" plus the activity's class name.
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("study_" + CourseDetailActivity.class.getName());
        waitForText(dialog.getView(), "分钟就可以获取学习积分了哦");
        // No record exists yet while the warning is shown.
        assertNull(status(204));
        dialog.getView().findViewById(R.id.fragment_study_dialog_layout_cancel_tv).performClick();
        // Cancelling the warning finishes the screen, and only then is 已学习 recorded.
        waitFor(a::isFinishing);
        assertEquals("已学习", status(204));

        // A type 1 course from 组工业务, with no study record passed.
        ActivityController<CourseDetailActivity> group = open(new CourseDetail("组工业务", 272L, 1, null));
        CourseDetailActivity g = group.get();
        waitForText(g.getWindow().getDecorView(), "干部选拔任用工作");
        g.findViewById(R.id.navigation_bar_layout_back_im).performClick();
        // The back button finishes the screen immediately.
        assertTrue(g.isFinishing());
        group.pause().stop().destroy();
        // Advancing past the study time after the screen is destroyed checks that no record
        // appears later.
        pass(60);
        idle(500);
        assertNull(status(272));
    }
}
