/*
 * Drives the points-detail screen under Robolectric against the test server. open logs in, builds
 * the activity and polls until the total field has text. The tests then read the three header
 * totals, collect row texts from the two list pages and tap the clickable span in the link text.
 * rows finds a page fragment by class and lays out its RecyclerView on every poll, because a
 * RecyclerView that has not been measured binds no rows. The second test changes the server's head
 * record before open, so the very first header load already carries the flag.
 */
package com.example.sunng.mzxf.ui.my;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.ui.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MyIntegralDetailActivityTest extends AppTest {

    /**
     * login() runs before the activity is built, so the screen's first requests go out as a
     * logged-in user. Waiting for any text in tv_total is taken as the header data having arrived.
     */
    private MyIntegralDetailActivity open() {
        login();
        MyIntegralDetailActivity a = Robolectric.buildActivity(MyIntegralDetailActivity.class).setup().get();
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_total)).getText().length() > 0);
        return a;
    }

    private static List<String> rows(MyIntegralDetailActivity a, Class<? extends Fragment> page, String expected) {
        // .get() throws NoSuchElementException when no attached fragment is an instance of page.
        Fragment f = a.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get();
        RecyclerView rv = f.getView().findViewById(R.id.activity_my_integral_detail_layout_rv);
        waitFor(() -> {
            // The list is re-measured at a fixed 1080x1920 on each poll so rows that loaded since
            // the last try get bound. The loop ends once some row text equals expected, so the
            // returned list contains it.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            return texts(rv).contains(expected);
        });
        return texts(rv);
    }

    /**
     * Takes the first ClickableSpan over the whole text and calls its onClick directly, as a tap
     * on the span would. It throws ArrayIndexOutOfBoundsException if the text carries no span.
     */
    private static void tapLink(MyIntegralDetailActivity a) {
        TextView link = a.findViewById(R.id.tv_exchange_url);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
    }

    /** J55: getJfHead totals, the points list and the exchange list; without an e-wallet the link opens its page */
    @Test
    public void showsPointsAndOpensEWallet() {
        MyIntegralDetailActivity a = open();
        // The expected values use a thousands separator, and they add up: 1,180 available plus 100
        // exchanged make the 1,280 total.
        assertEquals("1,280", ((TextView) a.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("1,180", ((TextView) a.findViewById(R.id.tv_available)).getText().toString());
        assertEquals("100", ((TextView) a.findViewById(R.id.tv_exchange)).getText().toString());

        // The wait ends on one known row; the absence check after it therefore runs against a list
        // that has already loaded.
        List<String> points = rows(a, IntegralDetailFragment.class, "操作类型：每日签到");
        assertTrue(points.contains("操作类型：学习课件《新时代党员教育》"));
        assertFalse(points.contains("操作类型：专题测评"));
        assertTrue(rows(a, ExchangeDetailFragment.class, "兑换积分：-100").contains("兑换积分：-100"));

        assertEquals("开通工行e钱包\n参与积分兑换", ((TextView) a.findViewById(R.id.tv_exchange_url)).getText().toString());
        tapLink(a);
        // Only the suffix of the page URL is checked, so the server base address can differ
        // between runs.
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("data").endsWith("/files/dsxx/h5/html/epay.html"));
        assertEquals("开通e钱包", web.getStringExtra("title"));
    }

    /** J55 branch: with an e-wallet (isHadEpay 1) the link goes to the WX mini program, never the web page */
    @Test
    public void withEWalletLinkGoesToMiniProgram() {
        // The record is changed under the server's lock, and before open, so the screen's first
        // header load reports isHadEpay 1.
        synchronized (server) {
            server.collection("jfHead").get(0).addProperty("isHadEpay", 1);
        }
        MyIntegralDetailActivity a = open();
        assertEquals("参加积分兑换", ((TextView) a.findViewById(R.id.tv_exchange_url)).getText().toString());
        tapLink(a);
        // No messaging app is installed under Robolectric, so this branch only toasts and starts
        // nothing. That is how the test tells it apart from the web-page branch.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
