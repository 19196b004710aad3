/*
 * Drives the study tab of the main screen through Robolectric against the server's seeded data.
 * openStudy starts MainActivity, switches the bottom navigation to the study item, waits for the
 * resumed StudyFragment, then waits for its lecture list to fill and checks the score. One test
 * seeds a score, a study record, two required courses and three premium menus, then checks the
 * figures, the row order and the Intents that a row and the more button start. The other test
 * removes the score record and checks that the rest of the overview still loads.
 */
package com.example.sunng.mzxf.ui.study;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.local.CourseDetail;
import com.example.sunng.mzxf.ui.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class StudyFragmentTest extends StudyTestBase {

    /** [学习] of the main shell, once its overview has arrived (the score no longer "0" unless expected) */
    private View openStudy(String score) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.activity_main_layout_bnv)).setSelectedItemId(R.id.activity_home_layout_xuexi_menu);
        // A one-element array is used because the lambda given to waitFor can only write through
        // an effectively final reference.
        StudyFragment[] study = new StudyFragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only a resumed instance counts, so a fragment that is still attaching is not
                // returned before its view exists.
                if (f instanceof StudyFragment && f.isResumed()) {
                    study[0] = (StudyFragment) f;
                }
            }
            return study[0] != null;
        });
        View v = study[0].getView();
        // A lecture row's title means the overview responses have been applied; reading the score
        // any earlier would see the layout's starting value.
        waitForText(v.findViewById(R.id.fragment_study_layout_party_lecture_rv), "主题党日怎么开");
        assertEquals(score, text(v, R.id.fragment_study_layout_integral_tv));
        return v;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** J28: counts, score, three rows per course preview, at most three premium cards; a row opens its course */
    @Test
    public void showsStudyOverview() {
        login();
        server.collection("studyScore").get(0).addProperty("totalScore", 123);
        // This record is dated today. The total reads 3 here, against 2 in
        // missingScoreLeavesTheRestOfTheOverview, which adds no record.
        add("courseRecords", "userId", 1, "courseId", 203, "status", "已学习", "createTime", LocalDate.now() + " 08:00:00");
        add("courses", "id", 3301, "type", "必修课", "title", "新必修课乙", "studyTime", 1);
        add("courses", "id", 3302, "type", "必修课", "title", "新必修课甲", "studyTime", 1);
        for (int i = 0; i < 3; i++) {
            add("jpkcMenus", "name", "专区" + i);
        }
        View v = openStudy("123");
        assertEquals("1", text(v, R.id.fragment_study_layout_current_month_study_time_tv));
        assertEquals("3", text(v, R.id.fragment_study_layout_total_study_time_tv));
        RecyclerView required = v.findViewById(R.id.fragment_study_layout_required_course_rv);
        // Only three rows show: the two new courses, with 甲 ahead of 乙 though 乙 was added first,
        // then one course already on the server.
        assertEquals(Arrays.asList("新必修课甲", "新必修课乙", "习近平新时代中国特色社会主义思想学习纲要（一）"),
                titles(required, R.id.fragment_study_course_list_item_layout_name_tv));
        waitForText(v.findViewById(R.id.fragment_study_layout_elective_course_rv), "党员发展工作流程");
        // The three menus seeded above give exactly three cards.
        assertEquals(3, ((RecyclerView) v.findViewById(R.id.fragment_study_layout_jingpin_course_rv)).getAdapter().getItemCount());

        // Child 2 is the third required row, the course that was already on the server. It opens
        // with id 201, course type 0 and its own record's status.
        required.getChildAt(2).performClick();
        CourseDetail detail = nextStarted().getParcelableExtra("data");
        assertEquals(201L, (long) detail.getId());
        assertEquals(0, detail.getCourseType());
        assertEquals("已完成", detail.getCourseRecord().getStatus());
        v.findViewById(R.id.fragment_study_layout_party_course_more_im).performClick();
        Intent more = nextStarted();
        assertEquals(CourseWareActivity.class.getName(), more.getComponent().getClassName());
        // The more button passes 3 as its int extra "data".
        assertEquals(3, more.getIntExtra("data", 0));
    }

    /** J28: a call that fails (no score for the user) leaves its figure and still shows the rest */
    @Test
    public void missingScoreLeavesTheRestOfTheOverview() {
        login();
        // Emptying the score collection makes the score call fail. openStudy("0") then requires
        // the score to keep its starting value while the other figures still arrive.
        server.collection("studyScore").clear();
        View v = openStudy("0");
        assertEquals("2", text(v, R.id.fragment_study_layout_total_study_time_tv));
    }
}
