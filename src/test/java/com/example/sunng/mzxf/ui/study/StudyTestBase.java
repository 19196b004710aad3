package com.example.sunng.mzxf.ui.study;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.AppTest;
import com.google.gson.JsonObject;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the study screens' tests: lists as a user sees them (the shown page's list, rows by title, pull to refresh / load more). */
public abstract class StudyTestBase extends AppTest {

    /** adds a record with these fields (name, value, ...) to a collection of the stand-in server */
    protected JsonObject add(String coll, Object... fields) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            r.addProperty((String) fields[i], String.valueOf(fields[i + 1]));
        }
        return server.add(coll, r);
    }

    /** the list with this id on the shown (resumed) page of a pager screen */
    protected static RecyclerView shown(FragmentActivity a, int id) {
        RecyclerView[] rv = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f.isResumed() && f.getView() != null && f.getView().findViewById(id) != null) {
                    rv[0] = f.getView().findViewById(id);
                }
            }
            return rv[0] != null;
        });
        return rv[0];
    }

    /** the titles of all rows, in order (the list laid out tall enough to hold them); each must be shown with a width */
    protected static List<String> titles(RecyclerView rv, int titleId) {
        layOut(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView title = rv.getChildAt(i).findViewById(titleId);
            assertTrue("title squeezed out: " + title.getText(), title.isShown() && title.getWidth() > 0);
            out.add(title.getText().toString());
        }
        return out;
    }

    /** lays the list out tall enough to hold all its rows */
    protected static void layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
    }

    protected static View row(RecyclerView rv, int titleId, String title) {
        int i = titles(rv, titleId).indexOf(title);
        if (i < 0) {
            throw new AssertionError("no row " + title);
        }
        return rv.getChildAt(i);
    }

    /** pulls the list's refresh layout down (or up for more) and lets the gesture run */
    protected static void pull(RecyclerView rv, boolean more) {
        SmartRefreshLayout layout = (SmartRefreshLayout) rv.getParent();
        waitFor(() -> { // the layout's own animations (e.g. the end of the last load) run on the looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return layout.getState() == RefreshState.None;
        });
        assertTrue(more ? layout.autoLoadMore() : layout.autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** runs the main looper for a while (to see that nothing more arrives) */
    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
