/*
 * Covers the wish wall, tab 1. It tests claiming a wish from its detail screen and from the wall
 * row, and making a wish through AddWishActivity, including the rule that blank content is not
 * sent. Wishes are added as user 2's with status 未认领 and are claimed by the logged-in user, whom
 * the tests expect to have id 1. wall() waits until the list matches the server before any row is
 * touched.
 */
package com.example.sunng.mzxf.ui.charity;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WishWallFragmentTest extends CharityTestBase {

    /**
     * Loaded means the row count equals the server's wish count and the first row shows the first
     * stored wish's content.
     */
    private RecyclerView wall(WishWallFragment fragment) {
        RecyclerView rv = fragment.getView().findViewById(R.id.fragment_wish_wall_layout_rv);
        waitFor(() -> rv.getAdapter().getItemCount() == server.collection("wishes").size()
                && texts(row(rv, 0)).contains(server.collection("wishes").get(0).get("content").getAsString()));
        return rv;
    }

    /**
     * Returns the stored wish; the test reads its status and claimUserId after each claim.
     */
    private JsonObject wish(String content) {
        return server.add("wishes", json("{userId:2,userName:'李四',userPhoto:'',phone:'13900000002',content:'" + content
                + "',status:'未认领',createTime:'2024-05-01 09:00:00'}"));
    }

    /** J38: a row opens the wish and claims it there; claiming on the wall marks it 已认领 and reloads the list */
    @Test
    public void claimsWishes() {
        login();
        JsonObject first = wish("希望有人教老人用手机");
        JsonObject second = wish("希望社区添一张乒乓球桌");
        WishWallFragment fragment = open(1, WishWallFragment.class);
        RecyclerView rv = wall(fragment);

        // Row 1 holds the first wish added, as the detail texts below confirm, and row 0 holds the
        // second.
        row(rv, 1).performClick();
        Intent intent = nextStarted();
        assertEquals(WishWallDetailActivity.class.getName(), intent.getComponent().getClassName());
        WishWallDetailActivity detail = Robolectric.buildActivity(WishWallDetailActivity.class, intent).setup().get();
        // The detail title is userName followed by 的心愿, and 2024-05-01 09:00:00 is shown as
        // 2024年05月01日.
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("李四的心愿", "希望有人教老人用手机", "13900000002", "2024年05月01日")));
        detail.findViewById(R.id.fragment_wish_wall_detail_layout_status_iv).performClick();
        waitFor(() -> "已认领".equals(first.get("status").getAsString()));
        // The claim is recorded for user 1.
        assertEquals(1, first.get("claimUserId").getAsInt());

        // The row's wrapper claims directly from the wall, without opening the detail.
        row(rv, 0).findViewById(R.id.fragment_wish_wall_layout_wrapper_layout).performClick();
        waitFor(() -> "已认领".equals(second.get("status").getAsString()));
        // Once both wishes are claimed and the list has reloaded, neither row's wrapper keeps a
        // click listener.
        waitFor(() -> !row(rv, 0).findViewById(R.id.fragment_wish_wall_layout_wrapper_layout).hasOnClickListeners()
                && !row(rv, 1).findViewById(R.id.fragment_wish_wall_layout_wrapper_layout).hasOnClickListeners());
        assertEquals("认领成功", ShadowToast.getTextOfLatestToast());
    }

    /** J39: the add icon → AddWishActivity → 许愿成功 → closed; the wall then shows the wish. Rule: blank content sends nothing */
    @Test
    public void makesWish() {
        login();
        // The count is taken first so the blank submit can be shown to add nothing.
        int before = server.collection("wishes").size();
        WishWallFragment fragment = open(1, WishWallFragment.class);
        fragment.getView().findViewById(R.id.fragment_wish_wall_layout_add_wish_im).performClick();
        Intent intent = nextStarted();
        AddWishActivity add = Robolectric.buildActivity(AddWishActivity.class, intent).setup().get();
        EditText content = add.findViewById(R.id.activity_add_wish_layout_content_et);

        // Content made only of spaces counts as blank.
        content.setText("  ");
        add.findViewById(R.id.activity_add_wish_layout_submit_im).performClick();
        // The condition is always true, so this wait does not look for any outcome; the checks
        // that follow expect no alert and no new wish.
        waitFor(() -> true);
        assertNull(alert(add.getSupportFragmentManager(), add));
        assertEquals(before, server.collection("wishes").size());

        content.setText("希望支部组织一次红色观影");
        add.findViewById(R.id.activity_add_wish_layout_submit_im).performClick();
        waitFor(() -> alert(add.getSupportFragmentManager(), add) != null);
        DialogFragment alert = alert(add.getSupportFragmentManager(), add);
        assertEquals("许愿成功", text(alert));
        // The new wish is expected at index 0 of the server's wishes, stored under user 1.
        JsonObject stored = server.collection("wishes").get(0);
        assertEquals("希望支部组织一次红色观影", stored.get("content").getAsString());
        assertEquals(1, stored.get("userId").getAsInt());
        confirm(alert);
        assertTrue(add.isFinishing());

        // open() builds a fresh MainActivity, so the wall reloads from the server, and its first
        // row must show the new wish with the name 张三.
        RecyclerView rv = wall(open(1, WishWallFragment.class));
        assertTrue(texts(row(rv, 0)).containsAll(java.util.Arrays.asList("张三", "希望支部组织一次红色观影")));
    }
}
