/*
 * Exercises the donations tab, tab 2, through the test server. It covers claiming another user's
 * item, publishing a new item from AddPresetActivity, and handing one's own item to an applicant
 * from PresenterDetailActivity. Records are added to the server before the screens load, and the
 * same JsonObjects are read back afterwards to see the server's changes, such as status and
 * receiverId. The tests expect the logged-in user to have id 1, so an item with owner 2 belongs to
 * someone else and one with owner 1 belongs to that user.
 */
package com.example.sunng.mzxf.ui.charity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PresentFragmentTest extends CharityTestBase {

    /**
     * Loaded means the row count equals the server's donation count and the first row shows the
     * first stored donation's title, so a list still showing older data is not taken as ready.
     */
    private RecyclerView gifts(PresentFragment fragment) {
        RecyclerView rv = fragment.getView().findViewById(R.id.fragment_present_layout_rv);
        waitFor(() -> rv.getAdapter().getItemCount() == server.collection("donations").size()
                && texts(row(rv, 0)).contains(server.collection("donations").get(0).get("title").getAsString()));
        return rv;
    }

    /**
     * Adds a donation with the given owner and fixed detail and phone, and returns the stored
     * object, whose id and status the tests read back.
     */
    private JsonObject gift(int owner, String title) {
        return server.add("donations", json("{userId:" + owner + ",title:'" + title + "',detail:'九成新',phone:'13900000002',"
                + "status:'待领取',createTime:'2099-01-31 00:00:00'}"));
    }

    /** J40: 领取 on a row applies for the item; after the alert the list reloads and the row is 审核中 */
    @Test
    public void claimsDonatedItem() {
        login();
        // Owner 2 makes this someone else's item, so user 1 can apply for it.
        JsonObject gift = gift(2, "电饭煲一个");
        PresentFragment fragment = open(2, PresentFragment.class);
        RecyclerView rv = gifts(fragment);
        // The row's status area is the control that sends the application.
        row(rv, 0).findViewById(R.id.fragment_present_list_item_layout_status_wrapper_layout).performClick();
        waitFor(() -> alert(fragment.getChildFragmentManager(), fragment) != null);
        // The application is checked before confirming, because it was sent before the alert
        // appeared.
        JsonObject apply = server.collection("donaApply").get(0);
        assertEquals(gift.get("id").getAsLong(), apply.get("donationId").getAsLong());
        assertEquals(1, apply.get("userId").getAsInt());
        DialogFragment alert = alert(fragment.getChildFragmentManager(), fragment);
        assertEquals("申请成功，请等待发起人确认", text(alert));
        confirm(alert);
        // The wait uses the listener: once the list reloads, a row under review no longer accepts
        // clicks on its status area.
        waitFor(() -> !row(rv, 0).findViewById(R.id.fragment_present_list_item_layout_status_wrapper_layout).hasOnClickListeners());
        assertTrue(texts(row(rv, 0)).contains("电饭煲一个"));
    }

    /** J41: the plus icon → AddPresetActivity; title, content and phone reach addJz; the alert closes the screen */
    @Test
    public void offersItem() {
        login();
        PresentFragment fragment = open(2, PresentFragment.class);
        fragment.getView().findViewById(R.id.fragment_present_layout_presenter_im).performClick();
        // nextStarted() takes the intent that the plus icon started, so the screen is built from
        // it.
        AddPresetActivity add = Robolectric.buildActivity(AddPresetActivity.class, nextStarted()).setup().get();
        ((EditText) add.findViewById(R.id.activity_add_present_layout_present_title_tv)).setText("旧书一箱");
        ((EditText) add.findViewById(R.id.activity_add_present_layout_content_et)).setText("小学课外读物");
        ((EditText) add.findViewById(R.id.activity_add_present_layout_present_phone_tv)).setText("13888888888");
        add.findViewById(R.id.activity_add_present_layout_submit_im).performClick();
        waitFor(() -> alert(add.getSupportFragmentManager(), add) != null);
        DialogFragment alert = alert(add.getSupportFragmentManager(), add);
        assertEquals("发布成功", text(alert));
        // The new item is expected at index 0 of the server's donations.
        JsonObject stored = server.collection("donations").get(0);
        assertEquals("旧书一箱", stored.get("title").getAsString());
        assertEquals("小学课外读物", stored.get("detail").getAsString());
        assertEquals("13888888888", stored.get("phone").getAsString());
        // The item is stored under the logged-in user, id 1, although the form has no owner field.
        assertEquals(1, stored.get("userId").getAsInt());
        confirm(alert);
        assertTrue(add.isFinishing());
    }

    /** J42: my donation's row → detail with its applicants; handing it to one marks 已领取 and closes the screen */
    @Test
    public void handsDonationToApplicant() {
        login();
        JsonObject gift = gift(1, "自行车一辆");
        // Adds an application from user 3 that is under review for this item; the item's id goes
        // into the JSON as a number.
        JsonObject apply = server.add("donaApply", json("{donationId:" + gift.get("id") + ",userId:3,title:'王五',status:'审核中',"
                + "createTime:'2024-05-02 09:00:00'}"));
        PresentFragment fragment = open(2, PresentFragment.class);
        RecyclerView rv = gifts(fragment);
        // Tapping the row itself, rather than its status area, opens the detail screen.
        row(rv, 0).performClick();
        Intent intent = nextStarted();
        assertEquals(PresenterDetailActivity.class.getName(), intent.getComponent().getClassName());
        PresenterDetailActivity detail = Robolectric.buildActivity(PresenterDetailActivity.class, intent).setup().get();
        // The owner-only group shows because this item's userId is 1.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_presenter_detail_layout_self_group_layout).getVisibility());
        RecyclerView applicants = detail.findViewById(R.id.activity_presenter_detail_layout_rv);
        waitFor(() -> applicants.getAdapter().getItemCount() == 1);
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("自行车一辆", "咨询电话：13900000002", "九成新")));
        // The applicant row shows createTime reformatted, so 2024-05-02 09:00:00 appears as
        // 2024年05月02日.
        assertTrue(texts(row(applicants, 0)).containsAll(java.util.Arrays.asList("王五", "2024年05月02日")));

        row(applicants, 0).findViewById(R.id.activity_presenter_detail_list_item_layout_handle_wrapper_layout).performClick();
        waitFor(() -> alert(detail.getSupportFragmentManager(), detail) != null);
        // These values are checked once the alert is up, by which point the server has set both
        // the application and the item to the handed-over status and recorded applicant 3 as
        // receiver.
        assertEquals("已领取", apply.get("status").getAsString());
        assertEquals("已领取", gift.get("status").getAsString());
        assertEquals(3, gift.get("receiverId").getAsInt());
        confirm(alert(detail.getSupportFragmentManager(), detail));
        // Confirming the alert finishes the detail screen.
        assertTrue(detail.isFinishing());
    }
}
