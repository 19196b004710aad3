/*
 * Drives NewsListActivity under Robolectric against the test server fixture. open() builds the
 * screen from an intent carrying an empty ResultYaoWen and a title. rows() reads how many articles
 * the list adapter holds, and the tests poll it until the server's answer arrives. One test checks
 * that the title decides which list loads and that tapping a row starts the article screen. The
 * other adds 21 headlines and walks refresh and load-more through the pages until the last page
 * stops further loading.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultYaoWen;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.example.sunng.mzxf.ui.home.HomeFragmentTest.json;
import static com.example.sunng.mzxf.ui.home.HomeFragmentTest.layout;
import static com.example.sunng.mzxf.ui.home.HomeFragmentTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsListActivityTest extends AppTest {

    /** as the home page's "more" icons open it */
    private NewsListActivity open(String title) {
        // login() runs before the activity is built, so whatever it sets up is in place when
        // setup() drives the activity through create, start and resume; each call returns a
        // separate new screen.
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class)
                .putExtra("data", new ResultYaoWen()).putExtra("title", title);
        return Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
    }

    private static int rows(NewsListActivity activity) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.activity_news_list_item_layout)).getAdapter();
        // Returns -1 while no adapter or another adapter is set, so a wait such as rows(...) == 4
        // keeps polling instead of matching some other adapter's count.
        return adapter instanceof NewsRecyclerViewAdapter ? adapter.getItemCount() : -1;
    }

    /** J14: all headlines, a row opens the article; all notices */
    @Test
    public void listsAllHeadlinesAndNotices() {
        NewsListActivity headlines = open("要闻");
        // Waits for the first page to land; with the seed data the headline list has four rows.
        waitFor(() -> rows(headlines) == 4);
        RecyclerView list = headlines.findViewById(R.id.activity_news_list_item_layout);
        // The list is laid out before its texts and view holders are read, since a RecyclerView
        // creates no rows until it has been laid out.
        layout(list);
        assertTrue(texts(list).contains("我市推进基层党组织标准化建设"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent started by the click names the article screen, and its parcelable carries the
        // first row's article, id 102 in the seed data.
        Intent article = started();
        assertEquals(NewsHtmlActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(102L, (long) ((ResultYaoWen) article.getParcelableExtra("data")).getId());

        // A second open with another title yields a separate activity that loads the notice list
        // instead, two rows in the seed data.
        NewsListActivity notices = open("通知公告");
        waitFor(() -> rows(notices) == 2);
        RecyclerView noticeList = notices.findViewById(R.id.activity_news_list_item_layout);
        layout(noticeList);
        assertTrue(texts(noticeList).contains("关于做好党费收缴工作的通知"));
    }

    /** paging of a news list: refresh replaces page 1, load more appends the next page, the last page stops it */
    @Test
    public void refreshReplacesLoadMoreAppendsLastPageStops() {
        // With the four seeded headlines this makes 25 rows, which the checks below expect in
        // pages of 10, 10 and 5.
        for (int i = 0; i < 21; i++) {
            server.add("news", json("{title:'要闻" + i + "',ztType:'普通',modelName:'资讯',isTop:'2',img:''}"));
        }
        NewsListActivity activity = open("要闻");
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        waitFor(() -> rows(activity) == 10);
        // Each pass asks for the next page: 10 → 20, then 20 → 25; after the short page of 5 the
        // layout refuses further loading.
        for (int expected : new int[]{20, 25}) {
            assertTrue(refresh.autoLoadMore());
            // idleFor moves the paused main looper on so the load-more callback fires; the later 2
            // s idle lets the finish settle so the next autoLoadMore is accepted and returns true.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitFor(() -> rows(activity) == expected);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertEquals(RefreshState.None, refresh.getState());
        assertFalse(refresh.autoLoadMore());

        // One more record, then a refresh: the count drops back to 10, so the refresh replaces the
        // loaded pages with page 1 instead of appending, and the new headline is on it.
        server.add("news", json("{title:'最新要闻',ztType:'普通',modelName:'资讯',isTop:'2',img:''}"));
        assertTrue(refresh.autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = activity.findViewById(R.id.activity_news_list_item_layout);
        waitFor(() -> rows(activity) == 10);
        layout(list);
        assertTrue(texts(list).contains("最新要闻"));
        // Once the refresh has settled, load more works again, so refreshing clears the
        // end-of-data state reached above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.autoLoadMore());
    }
}
