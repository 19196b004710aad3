/*
 * Drives the topic list screen against records seeded into the server's collections, and checks
 * where each topic row leads and what the opened pages list. Topics are seeded with the relyId
 * from the cached USER record, so each test calls login before it calls topic. The tap helper lays
 * out the list until a bound row shows the text, clicks that row and returns the next started
 * Intent. The second test passes that Intent straight to buildActivity to open the target screen.
 * The json, layout and started helpers are imported from HomeFragmentTest.
 */
package com.example.sunng.mzxf.ui.home;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultZhuanTi;
import com.example.sunng.mzxf.model.ResultZhuanTiGroup;
import com.example.sunng.mzxf.ui.education.PartyHistoryEducationActivity;
import com.example.sunng.mzxf.ui.snapshot.SnapshotActivity;
import com.example.sunng.mzxf.utils.CacheUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.example.sunng.mzxf.ui.home.HomeFragmentTest.json;
import static com.example.sunng.mzxf.ui.home.HomeFragmentTest.layout;
import static com.example.sunng.mzxf.ui.home.HomeFragmentTest.started;
import static org.junit.Assert.assertEquals;

public class FeatureNewsActivityTest extends AppTest {

    /** a topic of the user's own relyId (getZt sends it) */
    private JsonObject topic(String name, String secondType, String detail) {
        // The cached USER record is read here, so a call before login has no relyId to read.
        int relyId = CacheUtils.read(RuntimeEnvironment.getApplication(), "USER", "USER").getRelyId();
        // The fields are pasted between single quotes without escaping, so a name, secondType or
        // detail must not contain a single quote. The returned record is the one the tests read
        // the id from and may change after adding it.
        return server.add("zt", json("{name:'" + name + "',relyId:" + relyId + ",state:'启用',secondType:'" + secondType
                + "',detail:'" + detail + "',createTime:'2024-01-01'}"));
    }

    /** taps the row showing the text and returns the Intent it starts */
    private static Intent tap(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        // Rows bind only during layout and the data arrives asynchronously, so each poll lays the
        // list out again before it looks for the text.
        waitFor(() -> {
            layout(list);
            return texts(list).contains(text);
        });
        // Every adapter position is tried, but a row that is not bound gives a null holder and is
        // skipped, so only rows that are laid out can match.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && texts(row.itemView).contains(text)) {
                row.itemView.performClick();
                return started();
            }
        }
        // No bound row showed the text, so the test fails with that text as the message.
        throw new AssertionError(text);
    }

    /** J16: a topic opens by its detail (dsxx, ssp, ztxx) or else by secondType */
    @Test
    public void topicsOpenByDetailOrSecondType() {
        login();
        // With an empty detail, secondType decides the screen: 否 leads to NewsListActivity and 是
        // to FeatureNewsSecondActivity. 专题学习 has secondType 是 and detail ztxx, yet it opens
        // SpecialStudyPagerActivity, which shows that detail wins.
        JsonObject plain = topic("专题甲", "否", "");
        JsonObject grouped = topic("专题乙", "是", "");
        topic("党史专题", "否", "dsxx");
        topic("拍一拍", "否", "ssp");
        topic("专题学习", "是", "ztxx");
        // The state is changed on the returned record after it was added, and the test then
        // expects this topic to be missing from the list.
        topic("停用专题", "否", "").addProperty("state", "停用");
        FeatureNewsActivity activity = Robolectric.buildActivity(FeatureNewsActivity.class).setup().get();
        int list = R.id.fragment_feature_news_layout_rv;

        // The same activity serves every tap, and started waits for the Intent that each click
        // begins.
        Intent intent = tap(activity, list, "专题甲");
        assertEquals(NewsListActivity.class.getName(), intent.getComponent().getClassName());
        // The data extra is a ResultZhuanTi, and its id must equal the id of the seeded record.
        assertEquals(plain.get("id").getAsLong(), (long) ((ResultZhuanTi) intent.getParcelableExtra("data")).getId());
        intent = tap(activity, list, "专题乙");
        assertEquals(FeatureNewsSecondActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(grouped.get("id").getAsLong(), (long) ((ResultZhuanTi) intent.getParcelableExtra("data")).getId());
        assertEquals(PartyHistoryEducationActivity.class.getName(), tap(activity, list, "党史专题").getComponent().getClassName());
        assertEquals(SnapshotActivity.class.getName(), tap(activity, list, "拍一拍").getComponent().getClassName());
        assertEquals(SpecialStudyPagerActivity.class.getName(), tap(activity, list, "专题学习").getComponent().getClassName());
        // This is checked after all the taps, against the texts the list currently shows.
        assertEquals(false, texts(activity.findViewById(list)).contains("停用专题"));
    }

    /** J16: a topic's news list; a grouped topic's groups with their news, and a group's "more" list */
    @Test
    public void topicPagesListTheirNews() {
        login();
        JsonObject plain = topic("专题甲", "否", "");
        JsonObject grouped = topic("专题乙", "是", "");
        // Plain-topic news is linked by newsTypeId. Grouped news is linked by ztTypeSecondId to
        // the group's secondTypeId 9101, and the group is linked to its topic by newsTypeId.
        server.add("news", json("{title:'甲的新闻',newsTypeId:" + plain.get("id") + ",ztType:'专题',img:''}"));
        server.add("ztGroups", json("{newsTypeId:" + grouped.get("id") + ",secondTypeId:9101,secondTypeName:'乙的分组'}"));
        server.add("news", json("{title:'分组的新闻',ztTypeSecondId:9101,ztType:'专题',img:''}"));
        FeatureNewsActivity topics = Robolectric.buildActivity(FeatureNewsActivity.class).setup().get();
        int list = R.id.fragment_feature_news_layout_rv;

        // The tapped row's Intent is reused, so the news list gets the same extras a real start
        // would give it.
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class, tap(topics, list, "专题甲")).setup().get();
        waitFor(() -> {
            layout(news.getWindow().getDecorView());
            return texts(news).contains("甲的新闻");
        });

        // containsAll needs the topic title, the group name and the group's news to be rendered
        // together.
        FeatureNewsSecondActivity second = Robolectric.buildActivity(FeatureNewsSecondActivity.class, tap(topics, list, "专题乙")).setup().get();
        waitFor(() -> {
            layout(second.getWindow().getDecorView());
            return texts(second).containsAll(java.util.Arrays.asList("专题乙", "乙的分组", "分组的新闻"));
        });
        // The header's more icon starts the group's list, and its data extra must be the
        // ResultZhuanTiGroup with secondTypeId 9101.
        second.findViewById(R.id.activity_feature_news_second_header_layout_more_im).performClick();
        Intent more = started();
        assertEquals(9101, (int) ((ResultZhuanTiGroup) more.getParcelableExtra("data")).getSecondTypeId());
        // The group's news list is opened from the more Intent and must show the group name and
        // its news.
        NewsListActivity groupNews = Robolectric.buildActivity(NewsListActivity.class, more).setup().get();
        waitFor(() -> {
            layout(groupNews.getWindow().getDecorView());
            return texts(groupNews).containsAll(java.util.Arrays.asList("乙的分组", "分组的新闻"));
        });
    }
}
