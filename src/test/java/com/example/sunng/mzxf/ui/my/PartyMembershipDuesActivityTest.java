/*
 * Tests the dues screen, which lists branch members for a month. Members are either ticked or
 * picked one at a time through a row's edit icon. The "edit" dialog then takes an amount, and
 * success or failure is shown in the screen's alert fragment. The helpers lay out the RecyclerView
 * to find a member's row by its name view, walk a dialog's view tree for NumberPickers, and fetch
 * the dues record the server stored for a user in YEAR and MONTH. The screen is expected to open
 * on the current month, which is why the dialog shows MONTH.
 */
package com.example.sunng.mzxf.ui.my;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J19 set dues amounts for branch members: 党费管理 list, the dues dialog, setPay */
public class PartyMembershipDuesActivityTest extends AppTest {
    /**
     * Read once when the class loads; due() matches stored records against these values.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH is zero-based, so one is added: March is 2, and 2 + 1 = 3.
     */
    private static final int MONTH = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /** J19: tick 李四 and 王五, amount 30 for this month → "设置成功", stored, the list reloads with it */
    @Test
    public void setsDuesForTickedMembers() {
        PartyMembershipDuesActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.activity_party_membership_dues_layout_rv);
        ((CheckBox) row(rv, "李四").findViewById(R.id.activity_party_membership_dues_list_item_layout_cb)).setChecked(true);
        ((CheckBox) row(rv, "王五").findViewById(R.id.activity_party_membership_dues_list_item_layout_cb)).setChecked(true);
        // With rows ticked, submit opens a single dialog for every ticked member at once.
        activity.findViewById(R.id.activity_party_membership_dues_layout_submit_im).performClick();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("edit");
        View content = dialog.getView();
        // The dialog lists each ticked member and the current month label.
        assertTrue(texts(content).containsAll(List.of("李四", "王五", MONTH + "月")));
        content.findViewById(R.id.fragment_party_membersship_dues_dialog_layout_submit_tv).performClick();
        assertTrue(dialog.isAdded()); // no amount: nothing sent
        ((EditText) content.findViewById(R.id.fragment_party_membersship_dues_dialog_content_layout)).setText("30");
        content.findViewById(R.id.fragment_party_membersship_dues_dialog_layout_submit_tv).performClick();

        // alertText is polled because setPay answers asynchronously; it returns null until the
        // alert fragment and its view exist.
        waitFor(() -> "设置成功".equals(alertText(activity)));
        // User ids 2 and 3 are the two ticked members in the server fixture. Both must get the
        // same amount and the unpaid state.
        for (int userId : new int[]{2, 3}) {
            JsonObject due = due(userId);
            // Delta 0: the amount must be stored as exactly 30.0.
            assertEquals(30.0, due.get("cash").getAsDouble(), 0);
            assertEquals("未交", due.get("state").getAsString());
        }
        // The list is checked only after the alert is confirmed. The row is looked up again on
        // every poll, because rows are rebound when the list reloads.
        alert(activity).getView().findViewById(R.id.alert_dialog_confirm_btn).performClick();
        // row can be null while the list reloads, so it is checked before texts is called on it.
        // Amounts are shown with one decimal, so 30 appears as "30.0".
        waitFor(() -> row(rv, "李四") != null && texts(row(rv, "李四")).contains("30.0"));
        assertTrue(texts(row(rv, "王五")).containsAll(List.of("30.0", "未交")));
    }

    /** J19 error path: setPay can't reach the server → "设置失败" */
    @Test
    public void failedSetPayIsShown() {
        PartyMembershipDuesActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.activity_party_membership_dues_layout_rv);
        // The edit icon opens the same dialog for that one row, so no tick is needed.
        row(rv, "李四").findViewById(R.id.activity_party_membership_dues_list_item_layout_edit_im).performClick();
        View content = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("edit")).getView();
        ((EditText) content.findViewById(R.id.fragment_party_membersship_dues_dialog_content_layout)).setText("30");
        // Stopping the server before the submit makes the setPay request fail, which must surface
        // as the failure alert.
        server.stop();
        content.findViewById(R.id.fragment_party_membersship_dues_dialog_layout_submit_tv).performClick();
        waitFor(() -> "设置失败".equals(alertText(activity)));
    }

    /** J19 rules: the edit icon opens the dialog for its row only; ticks don't carry over to another month */
    @Test
    public void editIconAndMonthChange() {
        PartyMembershipDuesActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.activity_party_membership_dues_layout_rv);
        row(rv, "张三").findViewById(R.id.activity_party_membership_dues_list_item_layout_edit_im).performClick();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("edit");
        // The dialog's member list holds only the row whose icon was tapped, although other rows
        // exist.
        List<String> tags = texts(dialog.getView().findViewById(R.id.fragment_party_members_ship_dues_dialog_content_layout_rv));
        assertEquals(List.of("张三"), tags);
        dialog.dismiss();
        // The dismiss is a pending fragment transaction; executing it now removes the old dialog
        // before the next taps.
        activity.getSupportFragmentManager().executePendingTransactions();

        ((CheckBox) row(rv, "李四").findViewById(R.id.activity_party_membership_dues_list_item_layout_cb)).setChecked(true);
        // The date card opens a platform AlertDialog built from NumberPickers. The first picker
        // found in tree order is set as the year.
        activity.findViewById(R.id.activity_party_membership_dues_layout_cv).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        findPickers(picker.getWindow().getDecorView(), wheels);
        // Moving to last year changes the period, and the list reloads without the earlier tick.
        wheels.get(0).setValue(YEAR - 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForText(activity.findViewById(R.id.activity_party_membership_dues_layout_date_tv), (YEAR - 1) + "年");
        // Waiting for a member to show again means the reloaded list is bound before the submit.
        waitForText(rv, "李四");
        activity.findViewById(R.id.activity_party_membership_dues_layout_submit_im).performClick();
        // With the tick gone after the change, submit finds nothing selected and alerts with the
        // no-selection message.
        assertEquals("请选择要设置的数据", alertText(activity));
    }

    /**
     * Rows are looked up only after a member's name shows in the list.
     */
    private PartyMembershipDuesActivity open() {
        login();
        PartyMembershipDuesActivity activity = Robolectric.buildActivity(PartyMembershipDuesActivity.class).setup().get();
        waitForText(activity.findViewById(R.id.activity_party_membership_dues_layout_rv), "王五");
        return activity;
    }

    /** the shown row of a member, null while the list loads */
    private static View row(RecyclerView rv, String name) {
        // The list is measured on each call so newly loaded rows get bound. Only rows that fit
        // within the 1920-pixel height become children, so a member further down returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView nameView = row.findViewById(R.id.activity_party_membership_dues_list_item_layout_name_tv);
            // The whole name must match, so a partial name finds no row.
            if (nameView != null && name.equals(nameView.getText().toString())) {
                return row;
            }
        }
        return null; // still loading
    }

    /**
     * Depth-first over the view tree: out receives pickers in the layout's child order.
     */
    private static void findPickers(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findPickers(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Alerts are tagged "alert_" plus the activity's class name, so this finds the alert belonging
     * to this screen.
     */
    private static DialogFragment alert(PartyMembershipDuesActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("alert_" + PartyMembershipDuesActivity.class.getName());
    }

    private static String alertText(PartyMembershipDuesActivity activity) {
        DialogFragment alert = alert(activity);
        // Returns null both before the fragment is added and before its view exists, so waitFor
        // can poll without exceptions.
        return alert == null || alert.getView() == null ? null
                : ((TextView) alert.getView().findViewById(R.id.alert_dialog_content_txt)).getText().toString();
    }

    /**
     * .get() throws NoSuchElementException when no record matches user, year and month, so a
     * missing save fails the test here.
     */
    private JsonObject due(int userId) {
        return server.collection("dues").stream().filter(d -> d.get("userId").getAsInt() == userId
                && d.get("pYear").getAsInt() == YEAR && d.get("pMonth").getAsInt() == MONTH).findFirst().get();
    }
}
