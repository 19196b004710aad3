/*
 * Robolectric test of the department rank screen. It appends a fourth entry to the seeded rank
 * list in the shared server fixture, logs in, builds the activity and waits for its list. It then
 * checks the summary numbers, the tab switch between the two rank panels and how each row shows
 * its place. Rows are only bound after the list is measured and laid out, so the per-row checks
 * come after an explicit measure and layout pass.
 */
package com.example.sunng.mzxf.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class DepartmentRankActivityTest extends AppTest {

    /**
     * Reads the text of the TextView with this id under the given root; the cast throws
     * ClassCastException if the id names a view of another kind.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** J56: getUserDeptRank(1, 15) fills both panels and the list; medals for the first three, the rank number after */
    @Test
    public void showsRankingWithMedals() {
        // The seed data is edited while holding the server object's monitor, so the edit cannot
        // interleave with any other code that synchronizes on that object.
        synchronized (server) {
            JsonObject fourth = new JsonObject();
            fourth.addProperty("user_name", "赵六");
            fourth.addProperty("site_name", "第二党支部");
            fourth.addProperty("rank", 4);
            fourth.addProperty("jifen", 80);
            // Assumes the first deptRank record already holds a "list" array; appending to it
            // gives the screen the seeded rows plus this one with rank 4.
            server.collection("deptRank").get(0).getAsJsonArray("list").add(fourth);
        }
        login();
        DepartmentRankActivity a = Robolectric.buildActivity(DepartmentRankActivity.class).setup().get();
        // The list view is looked up inside the wait, because it is polled until it exists rather
        // than assumed present right after setup.
        waitFor(() -> a.findViewById(R.id.fragment_department_rank_layout_pacesetter_rv) != null);
        RecyclerView rv = a.findViewById(R.id.fragment_department_rank_layout_pacesetter_rv);
        // Four rows: three from the seed plus the entry appended above.
        assertEquals(4, rv.getAdapter().getItemCount());

        assertEquals("1280", text(a.getWindow().getDecorView(), R.id.activity_department_rank_layout_total_integral_tv));
        assertEquals("12", text(a.getWindow().getDecorView(), R.id.activity_department_rank_layout_city_rank_tv));
        assertEquals("2", text(a.getWindow().getDecorView(), R.id.activity_department_rank_layout_group_rank_tv));
        assertEquals("356", text(a.getWindow().getDecorView(), R.id.activity_department_rank_layout_year_integral_tv));
        assertEquals("3", text(a.getWindow().getDecorView(), R.id.fragment_department_rank_second_page_layout_pacesetter_numb_tv));

        // The year tab swaps the panels with INVISIBLE rather than GONE, so the hidden first panel
        // keeps its space in the layout.
        a.findViewById(R.id.activity_department_rank_layout_year_integral_tab_tv).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.fragment_department_rank_second_page_layout_rank_layout).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.fragment_department_rank_first_page_layout_rank_layout).getVisibility());

        // An exact 1080 by 3000 pixel measure gives the list room to bind all four rows; without
        // it findViewHolderForAdapterPosition could return null for rows that were never laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        for (int i = 0; i < 4; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // Positions 0 to 2 show the medal image and hide the number, position 3 the reverse;
            // for i = 3 the image must be GONE and the rank text VISIBLE.
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.activity_department_rank_list_item_layout_rank_im).getVisibility());
            assertEquals(i < 3 ? View.GONE : View.VISIBLE, row.findViewById(R.id.activity_department_rank_list_item_layout_rank_tv).getVisibility());
        }
        View last = rv.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("赵六", text(last, R.id.activity_department_rank_list_item_layout_name_tv));
        assertEquals("4", text(last, R.id.activity_department_rank_list_item_layout_rank_tv));
        assertEquals("80", text(last, R.id.activity_department_rank_list_item_layout_integral_tv));
    }
}
