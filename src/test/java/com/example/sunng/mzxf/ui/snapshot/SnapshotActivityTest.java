/*
 * Checks the snapshot feed screen against the test server and provides the row and json helpers
 * the other snapshot tests import. The single test seeds one snapshot, then waits for the feed and
 * group lists to load. It likes the row and comments on it inline, then follows a group row to the
 * group screen. Along the way it asserts both the counts shown on screen and the records the
 * server stored.
 */
package com.example.sunng.mzxf.ui.snapshot;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultSspGroup;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SnapshotActivityTest extends AppTest {

    /** lays the whole list out and answers one row */
    static View row(RecyclerView rv, int position) {
        // Measures at a fixed width of 1080 pixels and unbounded height so the RecyclerView sizes
        // itself to its content; without a layout pass Robolectric creates no view holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The height is at least 1920 and otherwise the full measured height, so every item is
        // laid out and positions far down the list still have holders.
        rv.layout(0, 0, 1080, Math.max(1920, rv.getMeasuredHeight()));
        // A position with no laid-out holder makes findViewHolderForAdapterPosition answer null,
        // and reading itemView then throws a NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static JsonObject json(String text) {
        // Gson's JsonParser parses leniently, which lets the tests write unquoted keys and
        // single-quoted strings.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** J34: groups and feed load; like and comment inline reach the server and raise the counts */
    @Test
    public void browsesLikesAndCommentsInline() {
        login();
        // server.add answers the stored object, whose id the comment assertion later compares
        // against.
        JsonObject mine = server.add("ssp", json("{gid:701,userId:2,userName:'李四',nr:'桥下新栽的树',imgs:'/files/ssp/t.png',"
                + "vurl:'',createtime:'2024-05-01 09:00:00',zanNum:4,plNum:1}"));
        SnapshotActivity activity = Robolectric.buildActivity(SnapshotActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_snapshot_layout_list_rv);
        RecyclerView groups = activity.findViewById(R.id.activity_snapshot_layout_group_rv);
        // Waits until the feed holds every server record; the group list is checked only after
        // that.
        waitFor(() -> list.getAdapter().getItemCount() == server.collection("ssp").size());
        assertEquals(server.collection("sspGroups").size(), groups.getAdapter().getItemCount());
        View item = row(list, 0);
        // The row shows the author with 发布 appended and the seeded counts 4 likes and 1 comment.
        assertTrue(texts(item).containsAll(java.util.Arrays.asList("李四发布", "桥下新栽的树", "4", "1")));

        item.findViewById(R.id.fragment_snapshot_list_item_layout_good_tv).performClick();
        // The like count goes from the seeded 4 to 5; the row is looked up again on each poll
        // because the adapter may rebind a new view.
        waitFor(() -> "5".equals(((TextView) row(list, 0).findViewById(R.id.fragment_snapshot_list_item_layout_good_tv)).getText().toString()));
        // The liker's id, 1, is stored in zanUsers on the seeded record.
        assertEquals("1", mine.get("zanUsers").getAsString());

        row(list, 0).findViewById(R.id.fragment_snapshot_list_item_layout_message_tv).performClick();
        // Tapping the comment count opens the inline comment bar.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_comments_layout_publish_comment_wrapper_layout).getVisibility());
        ((EditText) activity.findViewById(R.id.activity_snapshot_layout_comment_et)).setText("真好看");
        activity.findViewById(R.id.activity_snapshot_layout_comment_publish_im).performClick();
        // The comment count rises from the seeded 1 to 2 once the comment is stored.
        waitFor(() -> "2".equals(((TextView) row(list, 0).findViewById(R.id.fragment_snapshot_list_item_layout_message_tv)).getText().toString()));
        JsonObject comment = server.collection("sspPl").get(0);
        assertEquals("真好看", comment.get("plnr").getAsString());
        // The comment is tied to the snapshot through its id in sid.
        assertEquals(mine.get("id").getAsString(), comment.get("sid").getAsString());
        // Publishing hides the comment bar again.
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_comments_layout_publish_comment_wrapper_layout).getVisibility());

        // 分组 → 该组的随手拍
        row(groups, 0).performClick();
        Intent next = nextStarted();
        // The group screen receives the tapped group as a parcelable under data, and its id must
        // equal the seeded gid 701.
        ResultSspGroup group = next.getParcelableExtra("data");
        assertEquals(701L, (long) group.getId());
        SnapshotGroupActivity groupActivity = Robolectric.buildActivity(SnapshotGroupActivity.class, next).setup().get();
        RecyclerView groupList = groupActivity.findViewById(R.id.activity_snapshot_group_layout_rv);
        // The group's list is expected to hold two snapshots.
        waitFor(() -> groupList.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(groupList, 0)).contains("桥下新栽的树"));
    }
}
