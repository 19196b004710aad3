/*
 * Tests the sign-in calendar. signedOn seeds sign records for user 1 in the server's signs
 * collection, and counts joins the two count labels as "month/total". marked lays out the calendar
 * and reads one day cell's mark icon. The first test seeds another day of this month, then signs
 * in today and expects both counts to rise by one. The second checks that a day already signed
 * leaves the button without a listener, and that the server refuses a tap made after a record for
 * today appeared.
 */
package com.example.sunng.mzxf.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SignInActivityTest extends AppTest {

    /**
     * The format is yyyy-MM-dd, so substring(0, 8) is the "yyyy-MM-" prefix used to build another
     * day of this month.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    private void signedOn(String day) {
        JsonObject sign = new JsonObject();
        sign.addProperty("userId", 1);
        // The fixed time keeps the date prefix intact; the second test counts today's records by
        // that prefix.
        sign.addProperty("createTime", day + " 08:00:00");
        synchronized (server) {
            server.add("signs", sign);
        }
    }

    private SignInActivity open() {
        login();
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Polls until the total label ends with "天", which is taken as the counts having loaded.
        waitFor(() -> counts(a).endsWith("天"));
        return a;
    }

    private static String counts(SignInActivity a) {
        return ((TextView) a.findViewById(R.id.activity_sign_in_layout_sign_in_tv)).getText() + "/"
                + ((TextView) a.findViewById(R.id.activity_sign_in_layout_sign_in_total_tv)).getText();
    }

    /** whether the calendar marks a day of this month as signed */
    private static boolean marked(SignInActivity a, int day) {
        RecyclerView rv = a.findViewById(R.id.activity_sign_in_layout_calender_rv);
        // The 3000-pixel exact height lays out every week row, so findViewHolderForAdapterPosition
        // can reach any day of the month.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Day d follows DAY_OF_WEEK - 1 leading cells. A month starting on Wednesday (4) puts day
        // 1 at 4 - 2 + 1 = 3, after three blanks. The assertion on the cell's number catches any
        // slip in this arithmetic.
        View cell = rv.findViewHolderForAdapterPosition(first.get(Calendar.DAY_OF_WEEK) - 2 + day).itemView;
        assertEquals(String.valueOf(day), ((TextView) cell.findViewById(R.id.activity_sign_in_month_list_item_layout_month_tv)).getText().toString());
        return cell.findViewById(R.id.activity_sign_in_month_list_item_layout_month_im).getVisibility() == View.VISIBLE;
    }

    /** J57: this month's calendar and counts from getUserSign; signing in marks today and raises both counts */
    @Test
    public void signsInToday() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Picks another day of the same month: day 1, or day 2 when today is the 1st.
        int other = today == 1 ? 2 : 1;
        signedOn(TODAY.substring(0, 8) + String.format("%02d", other));
        SignInActivity a = open();
        // The total is higher than the monthly count, so the server fixture already holds other
        // signs for this user.
        assertEquals("1天/3天", counts(a));
        assertEquals(true, marked(a, other));
        assertFalse(marked(a, today));

        a.findViewById(R.id.activity_sign_in_layout_apply_sign_im).performClick();
        waitFor(() -> counts(a).equals("2天/4天"));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals(true, marked(a, today));
        // Once signed, the button's click listener is removed, which blocks a repeat tap on the
        // client.
        assertFalse(a.findViewById(R.id.activity_sign_in_layout_apply_sign_im).hasOnClickListeners());
    }

    /** J57 rule: no second sign-in a day: the button is off once signed, and the server refuses a late tap */
    @Test
    public void secondSignInRefused() {
        signedOn(TODAY);
        assertFalse(open().findViewById(R.id.activity_sign_in_layout_apply_sign_im).hasOnClickListeners());

        synchronized (server) {
            // remove(0) is expected to drop today's record, so the next screen loads unsigned. The
            // record is added back only after open, so the tap reaches the server and must be
            // refused there.
            server.collection("signs").remove(0);
        }
        SignInActivity a = open();
        signedOn(TODAY);
        a.findViewById(R.id.activity_sign_in_layout_apply_sign_im).performClick();
        waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one record dated today shows the refused tap stored nothing.
        assertEquals(1, server.collection("signs").stream().filter(s -> s.get("createTime").getAsString().startsWith(TODAY)).count());
    }
}
