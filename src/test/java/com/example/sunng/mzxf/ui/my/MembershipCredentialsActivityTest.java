/*
 * Robolectric tests of the organisation-transfer review screens. list finds the page fragment
 * whose "data" argument matches the type and returns its list once the view exists, and shows
 * checks its row count and first row's text, so waits can poll them. One test switches tabs, opens
 * a transfer, checks that an opinion is required and reads the stored result after approval. The
 * other seeds 23 more outgoing transfers, pages through to the end, then refreshes.
 */
package com.example.sunng.mzxf.ui.my;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultMembershipCredentials;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MembershipCredentialsActivityTest extends MyMenuBase {

    /** the 转出 (1) or 转入 (2) page's list */
    private static RecyclerView list(MembershipCredentialsActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, so null means the page is not created yet.
            if (f instanceof MembershipCredentialsFragment && f.requireArguments().getInt("data") == type && f.getView() != null) {
                return f.requireView().findViewById(R.id.fragment_membership_credentials_layout_rv);
            }
        }
        return null;
    }

    private static boolean shows(MembershipCredentialsActivity activity, int type, int rows, String first) {
        RecyclerView rv = list(activity, type);
        // The row count must match exactly, for example 10 for a first page.
        if (rv == null || rv.getAdapter().getItemCount() != rows) return false;
        layout(rv);
        // Only the texts of the first child are checked.
        return texts(rv.getChildAt(0)).contains(first);
    }

    /** J62: 「组织关系审核」: 转出 lists outList, 转入 lists inList; a row → check screen → 通过 with an opinion → inOutCheck → "审核成功", close */
    @Test
    public void reviewsATransfer() {
        MembershipCredentialsActivity activity = Robolectric.buildActivity(MembershipCredentialsActivity.class,
                menu("组织关系审核")).setup().get();
        waitFor(() -> shows(activity, 1, 1, "王五的组织关系转出申请"));
        ((TabLayout) activity.findViewById(R.id.activity_membership_credentials_layout_tl)).getTabAt(1).select();
        waitFor(() -> shows(activity, 2, 1, "赵六的组织关系转出申请"));
        list(activity, 2).getChildAt(0).performClick();
        Intent next = nextStarted();
        // The row passes the whole record as a parcelable under "data"; its id identifies the
        // transfer.
        assertEquals(1101, ((ResultMembershipCredentials) next.getParcelableExtra("data")).getId());

        MembershipCredentialsCheckActivity check = Robolectric.buildActivity(MembershipCredentialsCheckActivity.class, next).setup().get();
        assertTrue(texts(check).containsAll(java.util.Arrays.asList("赵六", "涪城区城郊街道第二党支部", "居住地变更")));
        check.findViewById(R.id.activity_membership_credentials_check_layout_pass_im).performClick();
        // Passing without an opinion only raises this alert; the opinion is typed after it.
        assertEquals("请输入审核意见", alert(check));
        ((EditText) check.findViewById(R.id.activity_membership_credentials_check_layout_check_et)).setText("同意转入");
        check.findViewById(R.id.activity_membership_credentials_check_layout_pass_im).performClick();
        waitFor(() -> "审核成功".equals(alert(check)));
        // get() throws if record 1101 is missing from the store.
        JsonObject stored = server.collection("transfers").stream().filter(t -> t.get("id").getAsInt() == 1101).findFirst().get();
        assertEquals("已通过", stored.get("statusOut").getAsString());
        assertEquals("同意转入", stored.get("reasonOut").getAsString());
        confirmAlert(check);
        assertTrue(check.isFinishing());
    }

    /** paging of the 转出 list: load more appends to the last page, which stops it; refresh (page 1) replaces */
    @Test
    public void loadMoreAppendsRefreshReplaces() {
        for (int i = 0; i < 23; i++) {
            addTransfer("成员" + i);
        }
        MembershipCredentialsActivity activity = Robolectric.buildActivity(MembershipCredentialsActivity.class,
                menu("组织关系审核")).setup().get();
        // The first row is the last one added, 成员22.
        waitFor(() -> shows(activity, 1, 10, "成员22的组织关系转出申请"));
        SmartRefreshLayout refresh = (SmartRefreshLayout) list(activity, 1).getParent();
        // Each autoLoadMore appends a page: 10 become 20, then the short last page brings the
        // total to 24 (23 added plus 1 seeded), after which load more is refused.
        for (int rows : new int[]{20, 24}) {
            assertTrue(refresh.autoLoadMore());
            // The main looper's clock is advanced so the layout's delayed loading runs; the extra
            // two seconds let it settle before the next call.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitFor(() -> list(activity, 1).getAdapter().getItemCount() == rows);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertFalse(refresh.autoLoadMore());

        addTransfer("新成员");
        // A refresh loads page 1 again and replaces the rows, so the list is back to 10 with the
        // newest entry first.
        assertTrue(refresh.autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> shows(activity, 1, 10, "新成员的组织关系转出申请"));
    }

    /**
     * Each added transfer leaves site 10001 with status 待审核, so it shows on the 转出 page.
     */
    private void addTransfer(String name) {
        JsonObject t = new JsonObject();
        t.addProperty("userRealName", name);
        t.addProperty("siteOutId", 10001);
        t.addProperty("siteOutName", "涪城区城郊街道第一党支部");
        t.addProperty("siteInId", 10003);
        t.addProperty("reason", "工作调动");
        t.addProperty("statusOut", "待审核");
        t.addProperty("createTime", "2024-05-01 09:00:00");
        server.add("transfers", t);
    }
}
