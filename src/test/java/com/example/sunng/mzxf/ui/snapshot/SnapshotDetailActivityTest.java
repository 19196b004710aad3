/*
 * Follows a snapshot from the feed into its detail screen and tests liking, the comments sheet
 * with comments and replies, and the share dialog. It seeds the server with a snapshot, a
 * top-level comment and a reply that points at that comment through pid. It then checks that the
 * sheet shows the reply inside its parent's row. New comments must reach the server with the right
 * sid, and replies with the right pid.
 */
package com.example.sunng.mzxf.ui.snapshot;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.sunng.mzxf.ui.snapshot.SnapshotActivityTest.json;
import static com.example.sunng.mzxf.ui.snapshot.SnapshotActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SnapshotDetailActivityTest extends AppTest {

    /** the comment row showing the text */
    private static View commentRow(RecyclerView rv, String text) {
        // Scans every adapter position, laying the list out again through row each time, and
        // answers the first row whose texts contain the given text.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (texts(row(rv, i)).contains(text)) {
                return row(rv, i);
            }
        }
        // Failing here names the missing comment, instead of a NullPointerException further on.
        throw new AssertionError("no comment " + text);
    }

    /** J35: from the feed; like (the snapshot's own id), comments with replies, comment and reply, share */
    @Test
    public void likesCommentsRepliesAndShares() {
        login();
        JsonObject mine = server.add("ssp", json("{gid:702,userId:2,userName:'李四',nr:'桥下新栽的树',imgs:'/files/ssp/t.png',"
                + "vurl:'',createtime:'2024-05-01 09:00:00',zanNum:4,plNum:2}"));
        // mine.get("id") is the id the server gave the snapshot; placed into the text, it makes
        // the comment's sid point at that snapshot.
        JsonObject first = server.add("sspPl", json("{sid:" + mine.get("id") + ",plnr:'第一条评论',userId:3,userName:'王五',"
                + "createtime:'2024-05-01 10:00:00',zanNum:0,plNum:1}"));
        // pid names the first comment, which makes this record a reply rather than a top-level
        // comment.
        server.add("sspPl", json("{sid:" + mine.get("id") + ",pid:" + first.get("id") + ",plnr:'回复一下',userId:2,userName:'李四',"
                + "createtime:'2024-05-01 11:00:00',zanNum:0,plNum:0}"));
        SnapshotActivity feed = Robolectric.buildActivity(SnapshotActivity.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.activity_snapshot_layout_list_rv);
        waitFor(() -> list.getAdapter().getItemCount() == server.collection("ssp").size());
        row(list, 0).performClick();
        Intent intent = nextStarted();
        // The feed passes the title 今日热点 as an extra, and the detail screen shows it wrapped in #
        // signs.
        assertEquals("今日热点", intent.getStringExtra("title"));
        SnapshotDetailActivity detail = Robolectric.buildActivity(SnapshotDetailActivity.class, intent).setup().get();
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("#今日热点#", "李四", "桥下新栽的树", "4", "2")));

        TextView like = detail.findViewById(R.id.tv_like);
        like.performClick();
        waitFor(() -> "5".equals(like.getText().toString()));
        // The like is stored on the snapshot's own record, with the liker's id 1 in zanUsers.
        assertEquals("1", mine.get("zanUsers").getAsString());

        detail.findViewById(R.id.tv_comments).performClick();
        // The comments sheet is added asynchronously under the activity's class name as its tag.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag(SnapshotDetailActivity.class.getName()) != null);
        CommentsSheet sheet = (CommentsSheet) detail.getSupportFragmentManager().findFragmentByTag(SnapshotDetailActivity.class.getName());
        Dialog dialog = sheet.getDialog();
        RecyclerView comments = dialog.findViewById(R.id.rv_comments);
        // One row although the server holds two comments: the reply is drawn inside its parent's
        // row, as the next assertion checks.
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertTrue(texts(commentRow(comments, "第一条评论")).containsAll(java.util.Arrays.asList("王五", "李四", "回复一下")));

        // 评论
        dialog.findViewById(R.id.tv_comments).performClick();
        EditText input = dialog.findViewById(R.id.activity_branch_actities_layout_comment_et);
        input.setText("拍得好");
        dialog.findViewById(R.id.activity_branch_actities_layout_comment_publish_im).performClick();
        // A new top-level comment adds a second row.
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        // The first element of the sspPl collection is read as the comment just posted.
        JsonObject posted = server.collection("sspPl").get(0);
        assertEquals("拍得好", posted.get("plnr").getAsString());
        assertEquals(mine.get("id").getAsString(), posted.get("sid").getAsString());
        // A top-level comment must have no pid, or only a JSON null one.
        assertFalse(posted.has("pid") && !posted.get("pid").isJsonNull());

        // 回复
        commentRow(comments, "第一条评论").performClick();
        // Tapping the parent row just before makes this publish a reply to it.
        input.setText("同意");
        dialog.findViewById(R.id.activity_branch_actities_layout_comment_publish_im).performClick();
        // The reply shows up inside the parent row.
        waitFor(() -> texts(commentRow(comments, "第一条评论")).contains("同意"));
        assertEquals(first.get("id").getAsString(), server.collection("sspPl").get(0).get("pid").getAsString());
        // The row count stays at two, since replies add no rows.
        assertEquals(2, comments.getAdapter().getItemCount());

        // 分享：没有可用的分享应用
        sheet.dismiss();
        detail.findViewById(R.id.tv_share).performClick();
        // The share dialog is a plain Dialog found through ShadowDialog; tapping its weixin entry
        // in this environment raises the 请先安装微信 toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_layout_weixin_tv).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
