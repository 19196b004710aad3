/*
 * Opens the subordinate-site meeting records through the intent that menu() from MyMenuBase
 * returns for the 「下级支部\n生活记录」 entry, and checks its type extra. ChildrenSiteMeetingActivity is
 * built from that intent, and an Enter key in its search field filters the site list. A tap on the
 * single result starts MeetingPagerActivity with that site's id. The pager's meeting titles and
 * counts are read with helpers from MeetingPagerActivityTest.
 */
package com.example.sunng.mzxf.ui.my;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static com.example.sunng.mzxf.ui.my.MeetingPagerActivityTest.count;
import static com.example.sunng.mzxf.ui.my.MeetingPagerActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChildrenSiteMeetingActivityTest extends MyMenuBase {

    /** J66: 「下级支部\n生活记录」: own site shown, Enter searches subordinate sites, a row opens that site's meeting records */
    @Test
    public void viewsASubordinateSitesRecords() {
        Intent intent = menu("下级支部\n生活记录");
        assertEquals(1, intent.getIntExtra("type", 0));
        ChildrenSiteMeetingActivity activity = Robolectric.buildActivity(ChildrenSiteMeetingActivity.class, intent).setup().get();
        // The user's own site name appears before any search is made.
        waitForText(activity.getWindow().getDecorView(), "涪城区城郊街道第一党支部");

        EditText search = activity.findViewById(R.id.search_view);
        search.setText("党小组");
        // Only an ACTION_DOWN Enter event is sent, and that alone runs the search.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView sites = activity.findViewById(R.id.activity_children_organization_meeting_layout_rv);
        waitFor(() -> sites.getAdapter().getItemCount() == 1);
        layout(sites);
        assertTrue(texts(sites).contains("第一党支部离退休党小组"));
        // The row is clicked as the list's first child, which exists because the list was laid
        // out.
        sites.getChildAt(0).performClick();
        Intent open = nextStarted();
        // The chosen site's id travels as a long data extra; 0 is only the default for a missing
        // extra.
        assertEquals(10005L, open.getLongExtra("data", 0));

        MeetingPagerActivity meetings = Robolectric.buildActivity(MeetingPagerActivity.class, open).setup().get();
        // Under 党小组会 the pager lists just the one meeting of the chosen site, and under 党员大会 none.
        waitFor(() -> titles(meetings, "党小组会").equals(Arrays.asList("离退休党小组学习会")) && count(meetings, "党员大会") == 0);
    }
}
