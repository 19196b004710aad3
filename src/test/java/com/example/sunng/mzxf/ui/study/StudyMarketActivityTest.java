/*
 * Checks the study market screen's pages with Robolectric against the server's data: the
 * group-work list, which only a cached profile with isLaw 1 may use, and the local party history
 * news tab. Each test seeds records with add, waits for a known title, reads the rows through
 * titles and clicks one by its title to check the Intent it starts. The second test also pulls to
 * load more and then pulls to refresh. It checks that a refresh replaces the rows rather than
 * appending to them.
 */
package com.example.sunng.mzxf.ui.study;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultYaoWen;
import com.example.sunng.mzxf.model.local.CourseDetail;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.ui.home.NewsHtmlActivity;
import com.example.sunng.mzxf.utils.CacheUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class StudyMarketActivityTest extends StudyTestBase {

    /** J31: a 组工 cadre (isLaw 1) sees the group-work lessons of type 1; a lesson opens as course type 1 */
    @Test
    public void cadreStudiesGroupWorkLessons() {
        login();
        // These two lessons have different types; only the type 1 lesson may appear in the list.
        add("groupWork", "id", 3401, "type", 1, "title", "组工测试课", "createTime", "2024-05-01 09:00:00");
        add("groupWork", "id", 3402, "type", 2, "title", "别类课程", "createTime", "2024-05-01 09:00:00");
        StudyMarketActivity a = Robolectric.buildActivity(StudyMarketActivity.class).setup().get();
        RecyclerView rv = shown(a, R.id.fragment_group_work_layout_rv);
        waitForText(rv, "组工测试课");
        int title = R.id.fragment_group_work_list_item_layout_title_tv;
        // The new lesson comes first, followed by the two lessons already on the server; the type
        // 2 lesson is absent.
        assertEquals(Arrays.asList("组工测试课", "组织工作条例学习", "干部选拔任用工作"), titles(rv, title));

        row(rv, title, "组工测试课").performClick();
        CourseDetail detail = nextStarted().getParcelableExtra("data");
        assertEquals("组工业务", detail.getType());
        assertEquals(3401L, (long) detail.getId());
        assertEquals(1, detail.getCourseType());
    }

    /** J31: not a cadre (isLaw 0): no lessons, the disabled placeholder instead; a cadre's refresh after load-more keeps one copy of each row (gaps (e) 10) */
    @Test
    public void groupWorkOnlyForCadresAndRefreshDoesNotRepeat() {
        HttpSecret member = new HttpSecret(KEY_CODE, 10001L, 5471, "涪城区城郊街道第一党支部", "张三", "", 1L, 0,
                "BIG_DATA,SECRETARY_SPACE", "", "", "5470,5471,10001"); // login() but isLaw 0
        // The profile must be cached before the activity is built, so the screen sees a non-cadre
        // from its first load.
        CacheUtils.write(RuntimeEnvironment.getApplication(), "USER", "USER", new Gson().toJson(member));
        StudyMarketActivity a = Robolectric.buildActivity(StudyMarketActivity.class).setup().get();
        RecyclerView rv = shown(a, R.id.fragment_group_work_layout_rv);
        // The looper runs for a second so that any list response would already be shown before the
        // test checks the rows are absent.
        idle(1000);
        assertFalse(texts(rv).contains("组织工作条例学习"));
        layOut(rv);
        // First row, its first child, then that child's first child: the grey bar of the disabled
        // placeholder.
        View bar = ((ViewGroup) ((ViewGroup) rv.getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals(0xFFEEEEEE, ((ColorDrawable) bar.getBackground()).getColor()); // activity_group_work_disable_skeleton_layout

        // The test switches to a cadre and builds a fresh activity, because the first one was set
        // up for the non-cadre.
        login();
        // Ten more type 1 lessons plus the two seeded ones make twelve: ten on the first page and
        // two more after load more.
        for (int i = 0; i < 10; i++) {
            add("groupWork", "type", 1, "title", "组工分页课" + i);
        }
        a = Robolectric.buildActivity(StudyMarketActivity.class).setup().get();
        RecyclerView cadre = shown(a, R.id.fragment_group_work_layout_rv);
        waitForText(cadre, "组工分页课9");
        pull(cadre, true);
        // Twelve rows means the second page was appended.
        waitFor(() -> cadre.getAdapter().getItemCount() == 12);
        // Renaming a record lets the test wait for the refresh's own response rather than matching
        // the old rows.
        server.collection("groupWork").get(0).addProperty("title", "组工分页课9（新）");
        pull(cadre, false);
        waitForText(cadre, "组工分页课9（新）");
        List<String> titles = titles(cadre, R.id.fragment_group_work_list_item_layout_title_tv);
        // After the refresh only the first page's ten rows remain, each title once, instead of a
        // new page added to the twelve old rows.
        assertEquals(10, titles.size());
        assertEquals(10, new HashSet<>(titles).size());
    }

    /** J32: the 绵阳党史 tab lists the news of type 501120; a row opens the article */
    @Test
    public void readsLocalPartyHistoryNews() {
        login();
        add("news", "id", 3501, "title", "绵阳党史测试文章", "newsTypeId", 501120, "modelName", "基层党建", "ztType", "普通");
        // Tab 1 is the 绵阳党史 page.
        StudyMarketActivity a = Robolectric.buildActivity(StudyMarketActivity.class).setup().get();
        ((TabLayout) a.findViewById(R.id.fragment_study_market_layout_tl)).getTabAt(1).select();
        RecyclerView rv = shown(a, R.id.fragment_news_list_layout_rv);
        // This article was already on the server; seeing it means the list has loaded.
        waitForText(rv, "绵阳党史：红军长征过绵阳");
        int title = R.id.fragment_recommend_news_list_item_layout_title_tv;
        // Two rows: the server's article and the one seeded above.
        assertEquals(2, titles(rv, title).size());

        row(rv, title, "绵阳党史测试文章").performClick();
        android.content.Intent next = nextStarted();
        assertEquals(NewsHtmlActivity.class.getName(), next.getComponent().getClassName());
        // The row passes its article as a ResultYaoWen extra carrying the seeded id.
        assertEquals(3501L, (long) ((ResultYaoWen) next.getParcelableExtra("data")).getId());
    }
}
