/*
 * Robolectric tests of the party-history education screen, one per tab. Each test seeds or edits
 * the test server's collections, then opens the activity after login through openTab, which
 * selects a tab by its title and returns that tab's list. It then waits for a seeded text before
 * asserting the rows in order, the Intent a tap starts, or the records written on the server. The
 * controller field keeps the built activity so a test can pause and resume that same instance
 * later.
 */
package com.example.sunng.mzxf.ui.education;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultYaoWen;
import com.example.sunng.mzxf.model.local.CourseDetail;
import com.example.sunng.mzxf.ui.WebActivity;
import com.example.sunng.mzxf.ui.home.NewsHtmlActivity;
import com.example.sunng.mzxf.ui.study.GlideLoads;
import com.example.sunng.mzxf.ui.study.StudyTestBase;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PartyHistoryEducationActivityTest extends StudyTestBase {

    /**
     * Kept after openTab returns so resumeAfterLoadMoreKeepsTheRows can drive pause and resume on
     * the activity whose list it is reading.
     */
    private ActivityController<PartyHistoryEducationActivity> controller;

    /** 党史学习教育 (opened from the home banner, no extras) on the tab of this title; the list of that tab */
    private RecyclerView openTab(String tab, int listId) {
        login();
        controller = Robolectric.buildActivity(PartyHistoryEducationActivity.class).setup();
        PartyHistoryEducationActivity a = controller.get();
        TabLayout tabs = a.findViewById(R.id.activity_party_history_education_layout_tl);
        // Each tab whose text matches is selected; if no title matches, nothing is selected and
        // the screen stays on its first tab.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // contentEquals compares the String with the tab's CharSequence text by content, which
            // String.equals would not do for a non-String CharSequence.
            if (tab.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        return shown(a, listId);
    }

    /** J43: 学习动态 lists the party-history news; a row opens the article */
    @Test
    public void readsPartyHistoryNews() {
        add("news", "id", 3601, "title", "党史动态测试", "ztType", "党史", "newsTypeId", 701, "modelName", "资讯");
        RecyclerView rv = openTab("学习动态", R.id.rv_list);
        waitForText(rv, "党史动态测试");
        int title = R.id.fragment_recommend_news_list_item_layout_title_tv;
        // The list must be exactly these two titles in this order, so the seeded row has to come
        // before the row already on the server.
        assertEquals(Arrays.asList("党史动态测试", "党史学习教育动态：重温入党誓词"), titles(rv, title));
        row(rv, title, "党史动态测试").performClick();
        Intent next = nextStarted();
        assertEquals(NewsHtmlActivity.class.getName(), next.getComponent().getClassName());
        // The id is read back as a long so it compares with the int 3601 that was seeded.
        assertEquals(3601L, (long) ((ResultYaoWen) next.getParcelableExtra("data")).getId());
    }

    /** J44: 图文学习 lists the text courses; a row opens the course as a party-history course (type 4) */
    @Test
    public void studiesPartyHistoryCourses() {
        add("courses", "id", 3701, "type", "党史图文", "title", "党史图文测试课", "studyTime", 1);
        RecyclerView rv = openTab("图文学习", R.id.rv_list);
        waitForText(rv, "党史图文测试课");
        assertEquals(Arrays.asList("党史图文测试课", "中国共产党简史（图文）"), titles(rv, R.id.tv_title));
        row(rv, R.id.tv_title, "党史图文测试课").performClick();
        CourseDetail detail = nextStarted().getParcelableExtra("data");
        // The seeded course type was 党史图文, so the type, the id and courseType 4 are what the
        // screen puts on the CourseDetail it starts, not the row's own type.
        assertEquals("党史学习", detail.getType());
        assertEquals(3701L, (long) detail.getId());
        assertEquals(4, detail.getCourseType());
    }

    /** J44: after load-more, coming back to the screen reloads the rows shown, once each (gaps (e) 11) */
    @Test
    public void resumeAfterLoadMoreKeepsTheRows() {
        // Eleven seeded videos plus one video course already on the server make 12 rows in all;
        // the first page holds 10 (checked below) and load-more brings the remaining 2.
        for (int i = 0; i < 11; i++) {
            add("courses", "type", "党史视频", "title", "党史视频" + i, "studyTime", 1);
        }
        RecyclerView rv = openTab("视频学习", R.id.rv_list);
        waitForText(rv, "党史视频10");
        assertEquals(10, titles(rv, R.id.tv_title).size());
        pull(rv, true);
        // Load-more is asynchronous, so the test waits for the adapter to reach all 12 rows before
        // it changes the server.
        waitFor(() -> rv.getAdapter().getItemCount() == 12);

        // The first course row is renamed on the server, so the new title can only show if
        // resuming fetches the rows again.
        server.collection("courses").get(0).addProperty("title", "党史视频10（新）");
        controller.pause().resume();
        waitForText(rv, "党史视频10（新）");
        List<String> titles = titles(rv, R.id.tv_title);
        assertEquals(12, titles.size());
        // A set of the titles as large as the list means no row shows twice after the reload, and
        // the next check keeps a second-page row present.
        assertEquals(12, new HashSet<>(titles).size());
        assertTrue(titles.contains("红色记忆（视频）"));
    }

    /** J45: 测评 lists the tests; a tap records the test's points; an "app_in_url" test opens its page, others none */
    @Test
    public void takesPartyHistoryTests() {
        RecyclerView rv = openTab("测评", R.id.rv_list);
        waitForText(rv, "党史知识竞答");
        int title = R.id.fragment_special_study_test_list_item_layout_title_tv;
        assertEquals(Arrays.asList("党史知识小测", "党史知识竞答"), titles(rv, title));

        row(rv, title, "党史知识竞答").performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The page address is the test server's base URL plus the test's path, so the link is
        // resolved against the server the app talks to.
        assertEquals(server.baseUrl() + "/files/web/test.html", web.getStringExtra("data"));
        // The points record is written in the background; the test waits until user 1 has exactly
        // one jfDetail row for test 295.
        waitFor(() -> points("295") == 1);

        row(rv, title, "党史知识小测").performClick();
        waitFor(() -> points("294") == 1);
        // The test without a page records its points but starts no activity.
        assertNull(nextStarted());
    }

    /**
     * Casts whatever view has the id to TextView; a missing id or another view type fails the test
     * with an exception.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Counts jfDetail rows whose cId string equals testId and whose userId is 1; rows with no cId
     * are skipped by the has check before get is called. The read is done while holding the server
     * object's lock.
     */
    private int points(String testId) {
        synchronized (server) {
            return (int) server.collection("jfDetail").stream()
                    .filter(r -> r.has("cId") && testId.equals(r.get("cId").getAsString()) && r.get("userId").getAsInt() == 1).count();
        }
    }

    /** J46: 积分 shows my totals and the ranking: medals for the first three, the rank number from the fourth */
    @Test
    public void seesPointsRankingWithMedals() {
        // Takes the first specialIntegral row whose module is 党史; get() throws if none exists,
        // failing the test. Its total is then set to 40 and a fourth ranking entry is appended to
        // its list.
        JsonObject mine = server.collection("specialIntegral").stream().filter(r -> "党史".equals(r.get("module").getAsString())).findFirst().get();
        mine.addProperty("totalJf", 40);
        JsonObject fourth = new JsonObject();
        fourth.addProperty("userName", "赵六");
        fourth.addProperty("siteName", "第二党支部");
        fourth.addProperty("jf", 3);
        fourth.addProperty("rank", 4);
        mine.getAsJsonArray("list").add(fourth);
        // The finally block calls stop even when an assertion fails.
        GlideLoads glide = GlideLoads.start();
        try {
            RecyclerView rv = openTab("积分", R.id.fragment_special_integral_layout_pacesetter_rv);
            waitForText(rv, "赵六");
            View page = rv.getRootView();
            assertEquals("40", text(page, R.id.fragment_special_integral_layout_total_integral_tv));
            // Only the total was changed, so the study points, test points and rank come from the
            // row as the server already holds it.
            assertEquals("12", text(page, R.id.fragment_special_integral_layout_study_tv));
            assertEquals("6", text(page, R.id.fragment_special_integral_layout_test_integral_tv));
            assertEquals("1", text(page, R.id.fragment_special_integral_layout_my_rank_tv));
            int name = R.id.activity_department_rank_list_item_layout_name_tv;
            assertEquals(Arrays.asList("张三", "李四", "王五", "赵六"), titles(rv, name));
            int medal = R.id.activity_department_rank_list_item_layout_rank_im;
            // Medal images load asynchronously; once the third row's image is known, the first
            // three are compared with the first, second and third medal resources.
            waitFor(() -> glide.of(rv.getChildAt(2).findViewById(medal)) != null);
            assertEquals(R.mipmap.icon_rank_first, glide.of(rv.getChildAt(0).findViewById(medal)));
            assertEquals(R.mipmap.icon_rank_second, glide.of(rv.getChildAt(1).findViewById(medal)));
            assertEquals(R.mipmap.icon_rank_third, glide.of(rv.getChildAt(2).findViewById(medal)));
            // From rank 4 on, the medal image is hidden and the row's texts read rank, name,
            // branch and points in that order.
            assertEquals(View.GONE, rv.getChildAt(3).findViewById(medal).getVisibility());
            assertEquals(Arrays.asList("4", "赵六", "第二党支部", "3"), texts(rv.getChildAt(3)));
        } finally {
            glide.stop();
        }
    }
}
