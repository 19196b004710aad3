/*
 * Tests the course list screens: the 必修课 tab with a status icon per course, the 精品课 tab whose
 * menus lead to an excellent-course list, and paging with a reload on resume. Each test seeds the
 * test server through add or course, then opens CourseWareActivity on the tab given by the int
 * data extra. The GlideLoads helper, started in setUp and stopped in tearDown, reports which
 * mipmap resource Glide loaded into each status icon. Rows are found by title and their clicks
 * checked through the CourseDetail they send to the detail screen.
 */
package com.example.sunng.mzxf.ui.study;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.local.CourseDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class CourseWareActivityTest extends StudyTestBase {

    /**
     * Created per test and used to read which resource was loaded into a given ImageView.
     */
    private GlideLoads glide;

    @Before
    public void setUp() {
        login();
        // Started after login, before any screen opens, so every icon load in the test is seen.
        glide = GlideLoads.start();
    }

    @After
    public void tearDown() {
        // Stopped after every test so what it recorded cannot carry into the next.
        glide.stop();
    }

    /**
     * Adds a course with a one-minute study time and, when record is non-null, a study record with
     * that status for user 1.
     */
    private void course(long id, String type, String title, String record) {
        add("courses", "id", id, "type", type, "title", title, "studyTime", 1);
        if (record != null) {
            add("courseRecords", "userId", 1, "courseId", id, "status", record, "createTime", "2024-03-01 10:00:00");
        }
    }

    private static ActivityController<CourseWareActivity> open(int tab) {
        // The tab index travels in the data extra; the tests use 1 for the 必修课 tab and 0 for the
        // 精品课 tab.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CourseWareActivity.class).putExtra("data", tab);
        return Robolectric.buildActivity(CourseWareActivity.class, in).setup();
    }

    /** J29: the 必修课 tab lists the courses with 完成 / 学习中 / 待学 icons; a row opens its detail */
    @Test
    public void listsRequiredCoursesWithStatusIcons() {
        course(3101, "必修课", "甲：已完成的课", "已完成");
        course(3102, "必修课", "乙：学习中的课", "已学习");
        course(3103, "必修课", "丙：待学的课", null);
        course(3104, "选修课", "丁：选修课", null);
        CourseWareActivity a = open(1).get();
        RecyclerView rv = shown(a, R.id.fragment_course_ware_list_layout_rv);
        // Waits until the last seeded 必修课 course is listed.
        waitForText(rv, "丙：待学的课");
        int title = R.id.fragment_course_ware_list_content_list_item_layout_title_tv;
        int icon = R.id.fragment_course_ware_list_content_list_item_layout_status_im;
        assertEquals(5, titles(rv, title).size());
        View done = row(rv, title, "甲：已完成的课"), going = row(rv, title, "乙：学习中的课"), waiting = row(rv, title, "丙：待学的课");
        // Icons load asynchronously, so the test waits for two of them to be recorded before
        // comparing all three.
        waitFor(() -> glide.of(waiting.findViewById(icon)) != null && glide.of(going.findViewById(icon)) != null);
        // 已完成 gives the wancheng icon, 已学习 the jinxing icon and no record the daixue icon.
        assertEquals(R.mipmap.icon_jingpin_wancheng, glide.of(done.findViewById(icon)));
        assertEquals(R.mipmap.icon_jingpin_jinxing, glide.of(going.findViewById(icon)));
        assertEquals(R.mipmap.icon_jingpin_daixue, glide.of(waiting.findViewById(icon)));

        // Tapping a row starts the detail with a CourseDetail carrying the type, id, course type 0
        // and the row's study record.
        going.performClick();
        CourseDetail detail = nextStarted().getParcelableExtra("data");
        assertEquals("必修课", detail.getType());
        assertEquals(3102L, (long) detail.getId());
        assertEquals(0, detail.getCourseType());
        assertEquals("已学习", detail.getCourseRecord().getStatus());
    }

    /** J29: the 精品课 tab shows the course menus; a menu opens its course list, a course its detail (type 2) */
    @Test
    public void excellentCourseMenuOpensItsList() {
        // Excellent courses use catId and statu fields; this one is seeded as 已学习 under category
        // 252.
        add("jpkc", "catId", 252, "title", "已学完的精品课", "statu", "已学习");
        CourseWareActivity a = open(0).get();
        RecyclerView menus = shown(a, R.id.fragment_excellent_course_layout_rv);
        // Two menus are expected, and the second is the one opened below.
        waitFor(() -> menus.getAdapter().getItemCount() == 2);
        // Lays the menus out so getChildAt finds real child views.
        layOut(menus);
        menus.getChildAt(1).performClick();
        Intent next = nextStarted();
        // The menu's category id, 252, is passed as the int data extra.
        assertEquals(252, next.getIntExtra("data", 0));

        ExcellentCourseListActivity l = Robolectric.buildActivity(ExcellentCourseListActivity.class, next).setup().get();
        RecyclerView rv = l.findViewById(R.id.activity_excellent_course_rv);
        // 公文写作 is not added by the test, so the server must already hold it under this category.
        waitForText(rv, "公文写作");
        int title = R.id.activity_excellent_course_list_sub_item_layout_title_tv;
        int icon = R.id.activity_excellent_course_list_sub_item_layout_status_im;
        assertEquals(2, titles(rv, title).size());
        View done = row(rv, title, "已学完的精品课"), waiting = row(rv, title, "公文写作");
        waitFor(() -> glide.of(done.findViewById(icon)) != null && glide.of(waiting.findViewById(icon)) != null);
        // In this list 已学习 gives the yiwancheng icon and no status gives the dengdaixuexi icon.
        assertEquals(R.mipmap.icon_jingpin_yiwancheng, glide.of(done.findViewById(icon)));
        assertEquals(R.mipmap.icon_jingpin_dengdaixuexi, glide.of(waiting.findViewById(icon)));

        waiting.performClick();
        CourseDetail detail = nextStarted().getParcelableExtra("data");
        assertEquals(263L, (long) detail.getId());
        // An excellent course opens its detail with course type 2.
        assertEquals(2, detail.getCourseType());
    }

    /** J29: load-more appends the next page; coming back to the screen reloads what was shown, without repeats */
    @Test
    public void loadMoreThenResumeKeepsTheRows() {
        // Ten required courses with ids 3200 to 3209, none with a study record.
        for (int i = 0; i < 10; i++) {
            course(3200 + i, "必修课", "分页课程" + i, null);
        }
        ActivityController<CourseWareActivity> controller = open(1);
        RecyclerView rv = shown(controller.get(), R.id.fragment_course_ware_list_layout_rv);
        waitForText(rv, "分页课程9");
        // The first page shows all ten seeded rows.
        assertEquals(10, rv.getAdapter().getItemCount());
        // pull(rv, true) is the load-more gesture here; the wait that follows expects two more
        // rows, twelve in all.
        pull(rv, true);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);

        // Renames the collection's first course so the reload on resume can be told apart from the
        // rows already shown.
        server.collection("courses").get(0).addProperty("title", "分页课程9（新）");
        // Pausing and resuming is what makes the screen reload its list.
        controller.pause().resume();
        waitForText(rv, "分页课程9（新）");
        List<String> titles = titles(rv, R.id.fragment_course_ware_list_content_list_item_layout_title_tv);
        assertEquals(12, titles.size());
        // The twelve titles are also twelve distinct titles, so the reload neither repeats nor
        // drops rows.
        assertEquals(12, new HashSet<>(titles).size());
    }
}
