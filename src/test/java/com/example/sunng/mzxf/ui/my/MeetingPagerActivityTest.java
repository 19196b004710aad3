/*
 * Robolectric tests of the meeting record pager and detail screen, plus static helpers that
 * MeetingAddActivityTest also imports. meetings returns a type's tab list only once the meeting
 * adapter is attached, and titles and count read it, so waits can poll them until data arrives.
 * One test seeds eleven meetings for this year and one for last year, then checks the first page,
 * load more, the reload after picking another year, and opening a detail. The other opens a record
 * saved with no summary directly.
 */
package com.example.sunng.mzxf.ui.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeetingPagerActivityTest extends MyMenuBase {

    /**
     * Read once from the device calendar when the class loads; the seeded meetings and the year
     * label in the title bar are both checked against it.
     */
    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /** the meeting list of a type's tab, null until it has loaded */
    static RecyclerView meetings(FragmentActivity activity, String type) {
        // page finds the tab's fragment of this class for the given type; the view check avoids
        // requireView throwing before the fragment has a view.
        MeetingListFragment page = page(activity, MeetingListFragment.class, type);
        RecyclerView rv = page == null || page.getView() == null ? null : page.requireView().findViewById(R.id.fragment_meeting_list_layout_rv);
        // Any adapter whose class name lacks MeetingRecyclerAdapter counts as not loaded yet, and
        // null tells callers to keep waiting.
        return rv == null || !rv.getAdapter().getClass().getName().contains("MeetingRecyclerAdapter") ? null : rv;
    }

    /** the titles a type's tab shows ([] while loading) */
    static List<String> titles(FragmentActivity activity, String type) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = meetings(activity, type);
        if (rv != null) {
            // Only rows bound by this layout are read, so titles covers the visible rows rather
            // than every adapter item.
            layout(rv);
            for (int i = 0; i < rv.getChildCount(); i++) {
                out.add(((TextView) rv.getChildAt(i).findViewById(R.id.fragment_meeting_list_item_layout_title_tv)).getText().toString());
            }
        }
        return out;
    }

    static int count(FragmentActivity activity, String type) {
        RecyclerView rv = meetings(activity, type);
        // Returns -1 when the list is not loaded, so it cannot be confused with an empty list's 0.
        return rv == null ? -1 : rv.getAdapter().getItemCount();
    }

    /**
     * Depth-first search of the view tree that returns the first NumberPicker found, or null when
     * there is none.
     */
    private static NumberPicker findPicker(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker p = findPicker(((ViewGroup) view).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    private void addMeeting(String title, String type, int year) {
        JsonObject m = new JsonObject();
        m.addProperty("orgId", 10001);
        m.addProperty("type", type);
        m.addProperty("title", title);
        // The year in createTime decides which year's list the meeting appears in.
        m.addProperty("createTime", year + "-01-05 09:00:00");
        server.add("meetings", m);
    }

    /** J64: 「支部生活记录」: a list per type for this year (load more appends); another year reloads from page 1; a row opens its detail */
    @Test
    public void browsesMeetingRecordsByTypeAndYear() {
        // The waits below expect 10 党员大会 rows on the first page and 12 after one load more.
        for (int i = 0; i < 11; i++) {
            addMeeting("党员大会" + i, "党员大会", YEAR);
        }
        addMeeting("去年的党员大会", "党员大会", YEAR - 1);
        Intent intent = menu("支部生活记录");
        MeetingPagerActivity activity = Robolectric.buildActivity(MeetingPagerActivity.class, intent).setup().get();
        TextView year = activity.findViewById(R.id.navigation_bar_layout_option_im);
        assertEquals(String.valueOf(YEAR), year.getText().toString());
        waitFor(() -> count(activity, "党员大会") == 10 && titles(activity, "支委会").equals(Arrays.asList("支委会研究党费收缴工作")));
        assertTrue(titles(activity, "主题党日").isEmpty());
        SmartRefreshLayout refresh = (SmartRefreshLayout) meetings(activity, "党员大会").getParent();
        // autoLoadMore returns true when it starts loading; the main looper's clock is then moved
        // on so the refresh layout's delayed work runs.
        assertTrue(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> count(activity, "党员大会") == 12);
        // A further two seconds lets the load-more step finish before the year is changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        year.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Sets the picker to last year before confirming; the label and every tab must then reload
        // for that year from page 1.
        findPicker(picker.getWindow().getDecorView()).setValue(YEAR - 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> year.getText().toString().equals(String.valueOf(YEAR - 1))
                && titles(activity, "党员大会").equals(Arrays.asList("去年的党员大会"))
                && titles(activity, "主题党日").equals(Arrays.asList("重温入党誓词主题党日")));

        meetings(activity, "主题党日").getChildAt(0).performClick();
        Intent open = nextStarted();
        // The detail is opened by the record id as a long under "data"; 1003 is the seeded 主题党日
        // record.
        assertEquals(1003L, open.getLongExtra("data", 0));
        MeetingDetailActivity detail = Robolectric.buildActivity(MeetingDetailActivity.class, open).setup().get();
        waitForText(detail.getWindow().getDecorView(), "重温入党誓词主题党日");
        assertTrue(texts(detail).containsAll(Arrays.asList("主题党日", "主持人：张三", "革命纪念馆", "3", "0", "100%",
                "全体党员参加。", "张三", "李四", "王五")));
    }

    /** J64: a record saved without content or summary opens with its title */
    @Test
    public void opensRecordWithoutSummary() {
        login();
        addMeeting("未写纪要的党员大会", "党员大会", YEAR);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MeetingDetailActivity.class)
                .putExtra("data", server.collection("meetings").get(0).get("id").getAsLong());
        MeetingDetailActivity detail = Robolectric.buildActivity(MeetingDetailActivity.class, open).setup().get();
        waitForText(detail.getWindow().getDecorView(), "未写纪要的党员大会");
        WebView content = detail.findViewById(R.id.activity_meeting_detail_layout_meeting_web_view);
        waitFor(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
        // With no content or summary the WebView is loaded with an empty body rather than being
        // left blank.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<body></body>"));
    }
}
