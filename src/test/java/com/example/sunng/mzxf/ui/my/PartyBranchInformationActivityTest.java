/*
 * Runs the branch information screen end to end. It loads the branch, edits the phone through the
 * "edit" DialogFragment and the address through UpdateBranchLocationActivity. After each edit it
 * reads back both the server record and the shown text. The map screen's location is supplied
 * through system properties here; they are set only around the address part and cleared in
 * finally. The map screen's result is handed back by hand, because activities built one by one
 * under Robolectric do not pass results to each other.
 */
package com.example.sunng.mzxf.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.example.sunng.mzxf.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PartyBranchInformationActivityTest extends MyMenuBase {

    /** J63: 「支部信息」 shows getMySiteInfo; the phone edited in the dialog and the address picked on the map go by updateMySiteInfo and show */
    @Test
    public void editsBranchPhoneAndAddress() {
        PartyBranchInformationActivity activity = Robolectric.buildActivity(PartyBranchInformationActivity.class,
                menu("支部信息")).setup().get();
        // Waiting for name, phone and address together means the load has answered. site is the
        // live server record for branch 10001, so later reads of it see the updates.
        waitFor(() -> texts(activity).containsAll(java.util.Arrays.asList(
                "涪城区城郊街道第一党支部", "0816-2345678", "绵阳市涪城区城郊街道临园路8号")));
        JsonObject site = server.collection("sites").stream().filter(s -> s.get("id").getAsInt() == 10001).findFirst().get();

        activity.findViewById(R.id.activity_party_branch_information_layout_phone_edit_im).performClick();
        // The dialog is looked up by its "edit" tag; requireView would throw if its view had not
        // been created yet.
        DialogFragment edit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("edit");
        ((EditText) edit.requireView().findViewById(R.id.fragment_edit_dialog_layout_content_et)).setText("0816-8888999");
        edit.requireView().findViewById(R.id.fragment_edit_dialog_layout_submit_tv).performClick();
        waitFor(() -> texts(activity).contains("0816-8888999"));
        assertEquals("0816-8888999", site.get("tel").getAsString());

        System.setProperty("mzxf.location.address", "绵阳市涪城区测试路1号");
        System.setProperty("mzxf.location.lat", "31.5");
        System.setProperty("mzxf.location.lng", "104.7");
        try {
            activity.findViewById(R.id.activity_party_branch_information_layout_address_edit_im).performClick();
            Intent pick = nextStarted();
            assertEquals(UpdateBranchLocationActivity.class.getName(), pick.getComponent().getClassName());
            UpdateBranchLocationActivity map = Robolectric.buildActivity(UpdateBranchLocationActivity.class, pick).setup().get();
            waitFor(() -> true);
            map.findViewById(R.id.fragment_update_branch_location_layout_submit_tv).performClick();
            waitFor(map::isFinishing);
            assertEquals("绵阳市涪城区测试路1号", site.get("address").getAsString());
            assertEquals(31.5, site.get("latitude").getAsDouble(), 1e-6);
            assertEquals(104.7, site.get("longitude").getAsDouble(), 1e-6);
            // The phone is checked again to show that saving the address kept the earlier tel
            // value.
            assertEquals("0816-8888999", site.get("tel").getAsString());

            // Delivers the map screen's result intent to the branch screen for the request pick,
            // which redraws the address.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
            assertTrue(texts(activity).contains("绵阳市涪城区测试路1号"));
        } finally {
            // Cleared in finally so the location properties never leak into later tests, even when
            // an assertion above fails.
            System.clearProperty("mzxf.location.address");
            System.clearProperty("mzxf.location.lat");
            System.clearProperty("mzxf.location.lng");
        }
    }
}
