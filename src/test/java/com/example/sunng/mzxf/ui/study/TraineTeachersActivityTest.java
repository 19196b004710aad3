/*
 * Tests the teacher screens in the order a user meets them: an area screen with one block per
 * area, its more link opening the full list for that area, and a teacher opening a detail screen.
 * moreOf builds the area screen, waits for both blocks and returns the Intent that the chosen
 * area's more link starts, so a test can build the next activity from it. The fallback test
 * changes the user's key code on the server only after the area screen has loaded. That leaves the
 * full-list screen to show the area's teachers from the first screen.
 */
package com.example.sunng.mzxf.ui.study;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TraineTeachersActivityTest extends StudyTestBase {

    private static final int NAME = R.id.activity_traine_teachers_list_item_layout_name_tv;

    /** the "more" Intent of an area's block on the teachers screen */
    private Intent moreOf(String area) {
        TraineTeachersActivity a = Robolectric.buildActivity(TraineTeachersActivity.class).setup().get();
        ViewGroup root = a.findViewById(R.id.activity_traine_teacher_layout_root_layout);
        // The area screen adds one block per area; two blocks means both areas have loaded.
        waitFor(() -> root.getChildCount() == 2);
        for (int i = 0; i < root.getChildCount(); i++) {
            View block = root.getChildAt(i);
            // Blocks are matched by their area name text, not by their position.
            if (area.equals(((TextView) block.findViewById(R.id.activity_traine_teachers_layout_content_layout_area_name_tv)).getText().toString())) {
                if (area.equals("游仙区")) {
                    // In the area block too, the added teacher is listed before the one already on
                    // the server.
                    assertEquals(Arrays.asList("测试老师", "周老师"), titles(block.findViewById(R.id.activity_traine_teacher_layout_rv), NAME));
                }
                block.findViewById(R.id.activity_traine_teachers_layout_content_layout_more_tv).performClick();
                // This is the Intent the more link just started; the caller builds the next
                // activity from it.
                return nextStarted();
            }
        }
        // Reached only when no block's name equals the area asked for.
        throw new AssertionError("no area " + area);
    }

    /** J33: teachers by area; an area's "more" lists all its teachers; a teacher opens the detail */
    @Test
    public void findsATeacherByArea() {
        login();
        add("teachers", "area", "游仙区", "title", "测试老师", "phone", "13900009999", "intro", "测试简介");
        Intent more = moreOf("游仙区");
        assertEquals(TraineTeacherMoreActivity.class.getName(), more.getComponent().getClassName());

        // The activity is built from the Intent the more link started, so it gets the chosen area.
        TraineTeacherMoreActivity m = Robolectric.buildActivity(TraineTeacherMoreActivity.class, more).setup().get();
        RecyclerView rv = m.findViewById(R.id.activity_traine_teacher_more_layout_rv);
        waitForText(rv, "周老师");
        // The full list shows the same two teachers, in the same order as the block.
        assertEquals(Arrays.asList("测试老师", "周老师"), titles(rv, NAME));
        row(rv, NAME, "测试老师").performClick();

        TraineTeacherDetailActivity d = Robolectric.buildActivity(TraineTeacherDetailActivity.class, nextStarted()).setup().get();
        // The detail screen shows its heading and the name, phone and intro passed to add.
        assertTrue(texts(d).containsAll(Arrays.asList("师资介绍", "测试老师", "13900009999", "测试简介")));
    }

    /** J33: when the full list can't be had, the area's own teachers (from the first screen) are shown */
    @Test
    public void moreFallsBackToTheAreasTeachersOnError() {
        login();
        Intent more = moreOf("涪城区");
        // The key code changes after moreOf, so the area screen loaded with the old one and only
        // the full-list call is affected.
        server.collection("users").get(0).addProperty("keyCode", "kc-changed");
        TraineTeacherMoreActivity m = Robolectric.buildActivity(TraineTeacherMoreActivity.class, more).setup().get();
        RecyclerView rv = m.findViewById(R.id.activity_traine_teacher_more_layout_rv);
        waitForText(rv, "孙老师");
        // These are the 涪城区 teachers from the first screen.
        assertEquals(Arrays.asList("刘老师", "孙老师"), titles(rv, NAME));
    }
}
