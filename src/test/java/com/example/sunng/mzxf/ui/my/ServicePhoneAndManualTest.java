/*
 * Covers two [我的] menu entries that draw on the same server "others" record. One shows a field of
 * that record in a phone dialog held by MyFragment's child fragment manager. The other passes a
 * label to AgreementActivity, which loads another field into its WebView. Each test writes its
 * value into the record before opening, so the screen's first fetch returns it.
 */
package com.example.sunng.mzxf.ui.my;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.ui.AgreementActivity;
import com.example.sunng.mzxf.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServicePhoneAndManualTest extends MyMenuBase {

    /** J59: 「服务电话」 → getOthers' fwzx in PhoneDialogFragment; a tap opens the dialer with it and closes the dialog */
    @Test
    public void callsTheServicePhone() {
        server.collection("others").get(0).addProperty("fwzx", "0816-6666888");
        MainActivity main = openMy();
        tap(main, "服务电话");
        // The dialog lives in MyFragment's child fragment manager, not the activity's, so the page
        // fragment is found first; a null arg matches it by class alone.
        Fragment my = page(main, MyFragment.class, null);
        // The one-element array lets the lambda hand the found dialog out of the wait. The wait
        // also requires getDialog to be non-null, meaning the dialog has been created.
        DialogFragment[] phone = new DialogFragment[1];
        waitFor(() -> (phone[0] = (DialogFragment) my.getChildFragmentManager().findFragmentByTag("phone")) != null
                && phone[0].getDialog() != null);
        TextView number = phone[0].requireView().findViewById(R.id.fragment_phone_dialog_layout_phone_tv);
        assertEquals("0816-6666888", number.getText().toString());

        // The click goes on the dialog's root view; the dial intent carries the number as a tel:
        // URI.
        phone[0].requireView().performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0816-6666888", dial.getDataString());
        // Polled because the dialog is removed through a fragment transaction after the dialer
        // starts.
        waitFor(() -> my.getChildFragmentManager().findFragmentByTag("phone") == null);
    }

    /** J60: 「使用手册」 → AgreementActivity {data=使用手册} titled so, showing getOthers' sysc */
    @Test
    public void readsTheUserManual() {
        server.collection("others").get(0).addProperty("sysc", "<p>测试使用手册正文</p>");
        Intent intent = menu("使用手册");
        assertEquals("使用手册", intent.getStringExtra("data"));
        AgreementActivity manual = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        WebView page = manual.findViewById(R.id.activity_agreement_layout_wv);
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call; it is polled
        // because the text arrives from the server after setup.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<p>测试使用手册正文</p>"));
        // The label passed as data is also shown as the screen's title.
        assertTrue(texts(manual).contains("使用手册"));
    }
}
