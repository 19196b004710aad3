/*
 * Robolectric tests of paying party dues, for oneself and for another member. openOwnDues logs in,
 * marks due 900 unpaid, opens the dues screen and waits for its 12 month cells; openOtherDues goes
 * on to the other-member screen through the Intent that screen starts. pickMonthAndConfirm taps a
 * month, submits, checks the question in the payment dialog and confirms; openPayActivity then
 * builds the bank's PayActivity from the next started Intent. PayGateway.paid decides whether the
 * gateway reports the order paid. A handler on OkHttp's logger collects request lines so tests can
 * check which endpoints were called, and @After resets the flag and removes the handler.
 */
package com.example.sunng.mzxf.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.google.gson.JsonObject;
import com.icbc.ndf.jft.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import stubserver.PayGateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J17 pay my own dues, J18 pay for another member: month grid, doPay2, the bank's channel page, the result */
public class DuesPaymentTest extends AppTest {
    /**
     * Read once when the class loads; tests step to years relative to it.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /** OkHttp's logger, held so it outlives this test's handler */
    private static final Logger HTTP_LOG = Logger.getLogger("okhttp3.OkHttpClient");
    /** the app's requests as its HTTP log writes them */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Handler log = new Handler() {
        @Override
        public void publish(LogRecord record) {
            // Only the record's message is kept; flush and close have nothing to do because
            // nothing is buffered.
            requests.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void logRequests() {
        // The handler belongs to this test instance, so each test sees only its own requests and
        // starts with an empty list.
        HTTP_LOG.addHandler(log);
    }

    @After
    public void notPaid() {
        // paid is static; resetting it stops a test that set it to true from leaking into later
        // tests.
        PayGateway.paid = false;
        HTTP_LOG.removeHandler(log);
    }

    /** J17: January picked, doPay2 opens an order, PayActivity lists the channels; the gateway says not paid */
    @Test
    public void paysOwnDuesNotPaid() {
        PaidThePartyDuesActivity activity = openOwnDues();
        pickMonthAndConfirm(activity, 1, "你要缴费的月份是1月");
        PayActivity pay = openPayActivity();
        JsonObject order = server.collection("orders").get(0);
        // "paids" carries the id of the due record being paid, here 900.
        assertEquals("900", order.get("paids").getAsString());
        assertEquals("本人缴纳", order.get("payType").getAsString());
        assertTrue(texts(pay).containsAll(List.of("银行卡支付", "微信支付", "支付宝支付", "￥20.00")));

        pay.findViewById(com.icbc.ndf.jft.R.id.bt_gopay).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.isFinishing());
        // On a failed payment the order is marked 未支付, the due stays 未交, the pay endpoint was
        // called but upPayApp never was, and the month can still be picked.
        assertEquals("未支付", order.get("state").getAsString());
        assertEquals("未交", due(900).get("state").getAsString());
        assertTrue(requests.stream().anyMatch(r -> r.contains("icbc_jft/pay")));
        assertTrue(requests.stream().noneMatch(r -> r.contains("upPayApp")));
        assertTrue(monthCell(activity, R.id.activity_paid_the_party_dues_layout_month_rv, 1).hasOnClickListeners());
    }

    /** J17: when the gateway reports the order paid, upPayApp marks the month paid and the grid and totals reload */
    @Test
    public void paysOwnDuesPaid() {
        PayGateway.paid = true;
        PaidThePartyDuesActivity activity = openOwnDues();
        // The total is checked at 80.0 before paying, so the later wait for 60.0 can only pass
        // once the reload after payment removes the 20 paid for January.
        waitForText(activity.getWindow().getDecorView(), "￥ 80.0");
        pickMonthAndConfirm(activity, 1, "你要缴费的月份是1月");
        openPayActivity().findViewById(com.icbc.ndf.jft.R.id.bt_gopay).performClick();

        waitFor(() -> "已交".equals(due(900).get("state").getAsString()));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        waitForText(activity.getWindow().getDecorView(), "￥ 60.0");
        waitFor(() -> paid(activity, R.id.activity_paid_the_party_dues_layout_month_rv, 1));
        assertEquals("已支付", server.collection("orders").get(0).get("state").getAsString());
    }

    /** J17: the months' amounts add up exactly: 10.1 and 20.2 send 30.3 */
    @Test
    public void sendsExactSumOfMonths() {
        // Dues 906 and 907 are set unpaid with 10.1 and 20.2. The asserted question shows them as
        // November and December of last year.
        for (int id : new int[]{906, 907}) {
            due(id).addProperty("state", "未交");
            due(id).addProperty("cash", id == 906 ? 10.1 : 20.2);
        }
        PaidThePartyDuesActivity activity = openOwnDues();
        // The last-year button reloads the grid, so the test waits for the year label before
        // tapping any cell.
        activity.findViewById(R.id.activity_paid_the_party_dues_layout_last_im).performClick();
        waitForText(activity.findViewById(R.id.activity_paid_the_party_dues_layout_year_tv), String.valueOf(YEAR - 1));
        int rv = R.id.activity_paid_the_party_dues_layout_month_rv;
        // November is tapped here, and pickMonthAndConfirm adds December, so both months go into
        // one order.
        monthCell(activity, rv, 11).performClick();
        pickMonthAndConfirm(activity, 12, "你要缴费的月份是11月、12月");
        waitFor(() -> requests.stream().anyMatch(r -> r.contains("icbc_jft/pay")));
        // The amount sent must read exactly 30.3, the sum of the two months.
        assertTrue(requests.stream().anyMatch(r -> r.contains("txnAmt=30.3")));
    }

    /** J17 error path: order params with a failed return code, or that can't be read, close the bank's page with 支付失败 */
    @Test
    public void badOrderParamsClosePayPage() {
        PaidThePartyDuesActivity activity = openOwnDues();
        pickMonthAndConfirm(activity, 1, "你要缴费的月份是1月");
        // A one-element array lets the lambda store the Intent it polls for, since lambdas can
        // capture only effectively final locals.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        for (String params : new String[]{"{\"return_code\":\"10100001\",\"return_msg\":\"订单已关闭\"}", "订单"}) {
            // Reset so each round's check sees only the toast from this PayActivity.
            ShadowToast.reset();
            // The started Intent is copied and its params are replaced, first with a reply
            // carrying a failing return code, then with text that is not JSON.
            Intent intent = new Intent(started[0]).putExtra("params", params);
            PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
            assertTrue(pay.isFinishing());
            assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        }
    }

    /** J17 rules: paid, record-less, future and pre-2020 months can't be picked; submit without a month alerts */
    @Test
    public void onlyDueMonthsArePayable() {
        // Adds dues for user 1 in February of last year, in January of next year and in January of
        // 2019, all unpaid; only the one from last year may be pickable.
        server.add("dues", due(1, YEAR - 1, 2, "未交"));
        server.add("dues", due(1, YEAR + 1, 1, "未交"));
        server.add("dues", due(1, 2019, 1, "未交"));
        PaidThePartyDuesActivity activity = openOwnDues();
        activity.findViewById(R.id.activity_paid_the_party_dues_layout_submit_im).performClick();
        // Submitting with no month picked shows an alert instead of the payment dialog.
        assertEquals("请选择交纳月份", alertText(activity));

        int rv = R.id.activity_paid_the_party_dues_layout_month_rv;
        activity.findViewById(R.id.activity_paid_the_party_dues_layout_next_im).performClick();
        waitForText(activity.findViewById(R.id.activity_paid_the_party_dues_layout_year_tv), String.valueOf(YEAR + 1));
        assertFalse(monthCell(activity, rv, 1).hasOnClickListeners()); // future year
        // The grid starts on next year, so each click steps back one year and the year checked
        // matches the loop variable. The loop ends showing 2019, whose January is unpaid yet
        // refused.
        for (int year = YEAR; year >= 2019; year--) {
            activity.findViewById(R.id.activity_paid_the_party_dues_layout_last_im).performClick();
            waitForText(activity.findViewById(R.id.activity_paid_the_party_dues_layout_year_tv), String.valueOf(year));
            if (year == YEAR - 1) {
                assertTrue(monthCell(activity, rv, 2).hasOnClickListeners()); // 未交
                assertFalse(monthCell(activity, rv, 1).hasOnClickListeners()); // no record: 未开始
                assertFalse(monthCell(activity, rv, 11).hasOnClickListeners()); // 已交
            }
        }
        assertFalse(monthCell(activity, rv, 1).hasOnClickListeners()); // before 2020
    }

    /** J17 error path: a month paid meanwhile is refused by doPay2; no pay page opens */
    @Test
    public void refusedOrderShowsServerMessage() {
        PaidThePartyDuesActivity activity = openOwnDues();
        monthCell(activity, R.id.activity_paid_the_party_dues_layout_month_rv, 1).performClick();
        // The month is marked paid on the server after it was picked but before submit, so the
        // order request is refused.
        due(900).addProperty("state", "已交");
        activity.findViewById(R.id.activity_paid_the_party_dues_layout_submit_im).performClick();
        confirmPayment(activity);
        // utilcode's toast: the text is in its own view
        waitFor(() -> ShadowToast.getLatestToast() != null
                && texts(ShadowToast.getLatestToast().getView()).contains("所选月份无需交纳"));
        assertNull(nextStarted());
        // A refused request leaves no order on the server.
        assertTrue(server.collection("orders").isEmpty());
    }

    /** J18: 帮人代交, pick 李四 from the branch list, his January, the gateway says not paid */
    @Test
    public void paysForAnotherMember() {
        OtherPaidThePartyDuesActivity other = openOtherDues();
        pickMember(other, "李", "李四");
        pickMonthAndConfirm(other, 1, "你要缴费的月份是1月");
        PayActivity pay = openPayActivity();
        // Here the order pays due 908, a due of the other member.
        assertEquals("908", server.collection("orders").get(0).get("paids").getAsString());
        assertTrue(texts(pay).contains("￥15.00"));

        pay.findViewById(com.icbc.ndf.jft.R.id.bt_gopay).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未交", due(908).get("state").getAsString());
        assertTrue(requests.stream().noneMatch(r -> r.contains("upPayApp")));
    }

    /** J18: paid at the gateway → upPayApp, and the picked member's grid reloads with the month paid */
    @Test
    public void paysForAnotherMemberPaid() {
        PayGateway.paid = true;
        OtherPaidThePartyDuesActivity other = openOtherDues();
        pickMember(other, "李", "李四");
        pickMonthAndConfirm(other, 1, "你要缴费的月份是1月");
        openPayActivity().findViewById(com.icbc.ndf.jft.R.id.bt_gopay).performClick();

        waitFor(() -> "已交".equals(due(908).get("state").getAsString()));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> paid(other, R.id.activity_other_paid_the_party_dues_layout_month_rv, 1));
    }

    /** J18 rules: submit asks for a member first; the member list is fetched once and filtered by name locally */
    @Test
    public void memberIsPickedFromBranchList() {
        OtherPaidThePartyDuesActivity other = openOtherDues();
        other.findViewById(R.id.activity_paid_the_party_dues_layout_submit_im).performClick();
        assertEquals("请选择代交人", alertText(other));

        RecyclerView results = other.findViewById(R.id.activity_other_paid_the_party_dues_activity_layout_search_result_rv);
        ((EditText) other.findViewById(R.id.activity_paid_the_party_dues_layout_search_et)).setText("李");
        waitFor(() -> results.getVisibility() == View.VISIBLE);
        // The users are cleared after the first search. The second search still finds a match, so
        // filtering works on the list fetched the first time.
        server.collection("users").clear();
        ((EditText) other.findViewById(R.id.activity_paid_the_party_dues_layout_search_et)).setText("王");
        waitForText(results, "王五");
        assertEquals(1, results.getAdapter().getItemCount());
    }

    private PaidThePartyDuesActivity openOwnDues() {
        login();
        due(900).addProperty("state", "未交");
        PaidThePartyDuesActivity activity = Robolectric.buildActivity(PaidThePartyDuesActivity.class).setup().get();
        waitFor(() -> monthsShown(activity, R.id.activity_paid_the_party_dues_layout_month_rv));
        return activity;
    }

    private OtherPaidThePartyDuesActivity openOtherDues() {
        PaidThePartyDuesActivity own = openOwnDues();
        own.findViewById(R.id.activity_paid_the_party_dues_layout_other_submit_layout).performClick();
        Intent intent = nextStarted();
        assertEquals(OtherPaidThePartyDuesActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OtherPaidThePartyDuesActivity.class, intent).setup().get();
    }

    private void pickMember(OtherPaidThePartyDuesActivity other, String query, String name) {
        ((EditText) other.findViewById(R.id.activity_paid_the_party_dues_layout_search_et)).setText(query);
        RecyclerView results = other.findViewById(R.id.activity_other_paid_the_party_dues_activity_layout_search_result_rv);
        waitForText(results, name);
        // The first result row is tapped; the query is expected to match the wanted name at
        // position 0.
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> monthsShown(other, R.id.activity_other_paid_the_party_dues_layout_month_rv));
    }

    /** taps the month cell, submit, checks the question and confirms */
    private void pickMonthAndConfirm(FragmentActivity activity, int month, String question) {
        // The month grid has a different id on each screen, so the id is chosen by the activity's
        // class.
        int rv = activity instanceof PaidThePartyDuesActivity ? R.id.activity_paid_the_party_dues_layout_month_rv
                : R.id.activity_other_paid_the_party_dues_layout_month_rv;
        monthCell(activity, rv, month).performClick();
        activity.findViewById(R.id.activity_paid_the_party_dues_layout_submit_im).performClick();
        // The dialog is found by the tag "payment_" plus the activity's class name.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("payment_" + activity.getClass().getName());
        assertTrue(texts(dialog.getView()).contains(question));
        confirmPayment(activity);
    }

    private static void confirmPayment(FragmentActivity activity) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("payment_" + activity.getClass().getName());
        dialog.getView().findViewById(R.id.payment_dialog_confirm_btn).performClick();
    }

    /** the bank's channel page the app started */
    private PayActivity openPayActivity() {
        // Same holder pattern as above: the wait keeps polling until some Intent has been started.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(PayActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(PayActivity.class, started[0]).setup().get();
    }

    private static View monthCell(Activity activity, int rvId, int month) {
        RecyclerView rv = activity.findViewById(rvId);
        // A null grid means the skeleton is still shown; callers such as paid treat that as not
        // ready.
        if (rv == null) {
            return null; // skeleton shown while loading
        }
        // Width is exactly 1080 and height at most 1920, then a layout, so view holders exist;
        // month 1 to 12 maps to adapter position month - 1.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(month - 1).itemView;
    }

    /** the 12 months are shown (the skeleton stands in for the grid while loading) */
    private static boolean monthsShown(Activity activity, int rvId) {
        RecyclerView rv = activity.findViewById(rvId);
        // Ready only when the grid exists and its adapter holds all 12 months.
        return rv != null && rv.getAdapter().getItemCount() == 12;
    }

    /** the grid is shown again and the month can't be picked any more */
    private static boolean paid(Activity activity, int rvId, int month) {
        View cell = monthCell(activity, rvId, month);
        // A cell with no click listener is locked, which is how a paid month shows; a missing grid
        // counts as not yet paid.
        return cell != null && !cell.hasOnClickListeners();
    }

    private static String alertText(FragmentActivity activity) {
        // The alert is found by the tag "alert_" plus the activity's class name, and its content
        // text is returned.
        DialogFragment alert = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("alert_" + activity.getClass().getName());
        return ((android.widget.TextView) alert.getView().findViewById(R.id.alert_dialog_content_txt)).getText().toString();
    }

    private JsonObject due(int id) {
        // Returns the dues row with this id; get() throws if none exists, failing the test.
        return server.collection("dues").stream().filter(d -> d.get("id").getAsInt() == id).findFirst().get();
    }

    /**
     * Builds a due of 20.0 without storing it; callers pass it to server.add.
     */
    private static JsonObject due(int userId, int year, int month, String state) {
        JsonObject due = new JsonObject();
        due.addProperty("userId", userId);
        due.addProperty("pYear", year);
        due.addProperty("pMonth", month);
        due.addProperty("cash", 20.0);
        due.addProperty("state", state);
        return due;
    }
}
