/*
 * Tests the home page of MainActivity and holds static helpers that the sibling screen tests
 * import: json parses loose record text, layout sizes a view to 1080 by 1920, and started waits
 * for the next started Intent. openHome logs in, builds MainActivity and returns its
 * HomeFragment's view. The tests expect records already present in the server's collections, then
 * add or edit records before they drive a refresh, a banner swipe or a menu tap. The refresh test
 * takes the server's lock for its edits and records the page at the first RefreshFinish, so a
 * missing answer would show up as a stale value.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultJiaoDianTu;
import com.example.sunng.mzxf.model.ResultZhuanTi;
import com.example.sunng.mzxf.ui.MainActivity;
import com.example.sunng.mzxf.ui.WebActivity;
import com.example.sunng.mzxf.ui.education.PartyHistoryEducationActivity;
import com.example.sunng.mzxf.ui.snapshot.SnapshotActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.time.Year;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTest {

    /** L → [首页]: the home page of MainActivity */
    private View openHome() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page is found by fragment type rather than by position, and finding none fails
        // the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home page");
    }

    /** a record written loosely (single quotes, bare names) */
    static JsonObject json(String text) {
        // Gson's JsonParser.parseString reads leniently, which accepts single quotes and bare
        // names. Text that is not an object throws from getAsJsonObject.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** lays a view out at phone size, so its lists bind their rows */
    static void layout(View view) {
        // Both EXACTLY specs force the size whatever the view's layout params say. The layout call
        // that follows places the children, which measure alone does not do.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** the started Activity's Intent, once it comes */
    static Intent started() {
        // A one-element array lets the lambda keep the Intent it polled, because a captured local
        // must be effectively final. The assignment inside the condition keeps the first non-null
        // result.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /**
     * J7: banner, headline, notice, scrolling notice, news rows, points, menu; pull-to-refresh asks all six again
     * and the spinner stops only when all six have answered
     */
    @Test
    public void showsDashboardAndRefreshRepeatsAllSix() {
        View home = openHome();
        RecyclerView news = home.findViewById(R.id.fragment_recommend_layout_news_rv);
        // The expected values come from the seeded data: 6, the meeting headline, 1280 and exactly
        // 3 news rows.
        waitFor(() -> texts(home).containsAll(Arrays.asList("6", "全市党建工作会议召开", "1280"))
                && news.getAdapter().getItemCount() == 3);
        layout(home);
        // The expected title is built with Year.now(), so the seeded notice text has to contain
        // the current year.
        assertTrue(texts(home).contains("关于开展" + Year.now() + "年度党员组织关系排查的通知"));
        // startsWith allows more text after the title in the same view.
        assertTrue(texts(home).stream().anyMatch(t -> t.startsWith("关于做好" + Year.now() + "年度党费收缴工作的通知")));
        assertTrue(texts(home).containsAll(Arrays.asList("基层党建", "干部工作", "绵州人才", "党员远教", "党费交纳", "资料助手")));

        // All six edits are made while holding the server's monitor, so any reader that
        // synchronizes on it sees either none of them or all of them.
        synchronized (server) {
            server.add("banners", json("{type:'首页广告',title:'新图',img:'/files/banner/n.png',descb:'ssp'}"));
            // isTop 1 and 2 and newsTypeId 37397 place these items where the assertions later look
            // for 新头条, 新要闻 and 新通知.
            server.add("news", json("{title:'新头条',ztType:'普通',modelName:'资讯',isTop:'1',img:''}"));
            server.add("news", json("{title:'新要闻',ztType:'普通',modelName:'资讯',isTop:'2',img:''}"));
            server.add("news", json("{title:'新通知',ztType:'普通',modelName:'资讯',newsTypeId:37397,img:''}"));
            // These change the first existing record in place, so the texts and integral
            // collections must already hold at least one record.
            server.collection("texts").get(0).addProperty("value", "新公告");
            server.collection("integral").get(0).addProperty("allIntegral", 1300);
        }
        // what the page shows when the spinner stops
        List<String> atFinish = new ArrayList<>();
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        refresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout l, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Only the first RefreshFinish is recorded. A snapshot taken at that moment proves
                // the answers were on the page when the spinner stopped, and the isEmpty check
                // keeps a later finish from adding more.
                if (newState == RefreshState.RefreshFinish && atFinish.isEmpty()) {
                    layout(home);
                    atFinish.addAll(texts(home));
                }
            }
        });
        // autoRefresh returns true only when it starts a refresh. Idling the main looper for a
        // second then runs the posted animation steps.
        assertTrue(refresh.autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> !atFinish.isEmpty());
        // 7 is the six banners plus the one added, and 1300 replaces 1280.
        assertTrue(atFinish.toString(), atFinish.containsAll(Arrays.asList("7", "新头条", "新通知", "新公告", "1300")));
        // endsWith allows text before the key-news title.
        assertTrue(atFinish.toString(), atFinish.stream().anyMatch(t -> t.endsWith("新要闻")));
    }

    /** J8: each banner kind opens its screen */
    @Test
    public void bannerTapsOpenTheLinkedContent() {
        // This banner is added before the page opens, and the assertions expect it first among the
        // seven.
        server.add("banners", json("{type:'首页广告',title:'外链',img:'/files/banner/o.png',turnTo:'站外网页',url:'/files/web/out.html'}"));
        View home = openHome();
        Banner<?, ?> banner = home.findViewById(R.id.fragment_recommend_layout_banner);
        // getRealCount counts the banners without the extra loop pages.
        waitFor(() -> banner.getRealCount() == 7);
        Intent[] opened = new Intent[7];
        for (int i = 0; i < 7; i++) {
            // Real banner i sits at pager position i + 1 in the looping adapter. Passing false
            // jumps there without animation.
            banner.setCurrentItem(i + 1, false);
            layout(home);
            // ViewPager2's first child is its inner RecyclerView, and laying it out binds the page
            // at the new position so its holder is not null.
            RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
            layout(pages);
            pages.findViewHolderForAdapterPosition(i + 1).itemView.performClick();
            opened[i] = started();
        }
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        // The external page gets keycode appended as a query parameter, unlike the
        // remote-education page tested below.
        assertTrue(opened[0].getDataString().endsWith("/files/web/out.html?keycode=" + KEY_CODE));
        assertEquals(SnapshotActivity.class.getName(), opened[1].getComponent().getClassName());
        assertEquals(SpecialStudyPagerActivity.class.getName(), opened[2].getComponent().getClassName());
        assertEquals(PartyHistoryEducationActivity.class.getName(), opened[3].getComponent().getClassName());
        assertEquals(WebActivity.class.getName(), opened[4].getComponent().getClassName());
        assertTrue(opened[4].getStringExtra("data").endsWith("/files/web/notice.html"));
        assertEquals(NewsListActivity.class.getName(), opened[5].getComponent().getClassName());
        ResultZhuanTi topic = opened[5].getParcelableExtra("data");
        // The topic passed on must carry the seeded id 601.
        assertEquals(601L, (long) topic.getId());
        assertEquals(FeatureNewsSecondActivity.class.getName(), opened[6].getComponent().getClassName());
        assertEquals("乡村振兴", ((ResultJiaoDianTu) opened[6].getParcelableExtra("data")).getTitle());
    }

    /** J9: 「党员远教」 asks the server for the address and opens it without the key code */
    @Test
    public void remoteEducationOpensItsAddressWithoutKeyCode() {
        View home = openHome();
        layout(home);
        RecyclerView menus = home.findViewById(R.id.fragment_recommend_layout_menus_rv);
        // Position 3 is the fourth menu entry, 党员远教 in the order that the dashboard test asserts.
        menus.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent intent = started();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("noKeyCode", false));
        // The WebActivity is built from that Intent, which checks that the loaded URL really lacks
        // the key code and not only that the flag is set.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.customWebView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/files/ycjy/index.html"));
        assertFalse(url.contains("keycode"));
    }
}
