/*
 * Exercises the article screen: the body in a WebView, paged comments, likes, comments sent for
 * review, sharing and the font size setting. open seeds an article with 12 approved comments,
 * passes it as a Gson-made ResultYaoWen in the data extra, and waits for the title and the first
 * 10 comments. The record stays in article so that stored can read the counters the server
 * changes, under the server's lock. page returns the HTML last loaded into the WebView with
 * loadDataWithBaseURL.
 */
package com.example.sunng.mzxf.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultYaoWen;
import com.example.sunng.mzxf.ui.dialog.FontSettingDialogFragment;
import com.example.sunng.mzxf.utils.CacheUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.example.sunng.mzxf.ui.home.HomeFragmentTest.json;
import static com.example.sunng.mzxf.ui.home.HomeFragmentTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsHtmlActivityTest extends AppTest {

    /**
     * The seeded article record, which the server updates in place: stored reads viewNum, zanNum
     * and shareNum rising from it.
     */
    private JsonObject article;

    /** a list row's article with 12 approved comments, opened as the news lists open it */
    private NewsHtmlActivity open(int readTime) {
        login();
        // The starting counters are zanNum 3, comsNum 12 and viewNum 5. The tests expect 4, 13 and
        // 6 after a like, a comment and a read. readTime sets how long reading lasts before
        // credit.
        article = server.add("news", json("{title:'测试文章',detail:'<p>正文内容</p>',source:'来源',createTime:'2024-01-01 09:00:00',"
                + "isComment:1,readTime:" + readTime + ",zanNum:3,comsNum:12,viewNum:5,shareNum:0,ztType:'普通',modelName:'资讯',img:''}"));
        // Each comment points to the article by currencyId and is 已通过, so all 12 are listed.
        for (int i = 1; i <= 12; i++) {
            server.add("comments", json("{currencyId:" + article.get("id") + ",type:'新闻',status:'已通过',userName:'李四',"
                    + "detail:'评论" + i + "',zanNums:0,createTime:'2024-01-02 09:00:00'}"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsHtmlActivity.class)
                .putExtra("data", new Gson().fromJson(article, ResultYaoWen.class));
        NewsHtmlActivity activity = Robolectric.buildActivity(NewsHtmlActivity.class, intent).setup().get();
        RecyclerView comments = activity.findViewById(R.id.fragment_news_html_layout_rv);
        // 10 rows means the first page holds 10 comments, which leaves 2 for loading more.
        waitFor(() -> texts(activity).contains("测试文章") && comments.getAdapter().getItemCount() == 10);
        return activity;
    }

    /** a number of the stored article, as the server keeps it */
    private int stored(String field) {
        synchronized (server) {
            // This uses the same monitor the server's edits take, so the read does not interleave
            // with an update to the record.
            return article.get(field).getAsInt();
        }
    }

    private static String page(NewsHtmlActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.fragment_news_html_layout_wv)).getLastLoadDataWithBaseURL().data;
    }

    /** J10: body, first comment page, load more to the last page, read credit after readTime */
    @Test
    public void readsArticleWithCommentsAndGetsReadCredit() {
        NewsHtmlActivity activity = open(1);
        assertTrue(page(activity).contains("<p>正文内容</p>"));
        assertEquals("3", ((TextView) activity.findViewById(R.id.activity_html_layout_good_tv)).getText().toString());
        RecyclerView comments = activity.findViewById(R.id.fragment_news_html_layout_rv);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // Loading more starts, and the idle second runs its animation until the list reaches 12,
        // which is 10 plus 2.
        assertTrue(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> comments.getAdapter().getItemCount() == 12);
        // After two more idle seconds the footer must be back to None. autoLoadMore then returns
        // false, so no further page is offered once all 12 are listed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, refresh.getState());
        assertFalse(refresh.autoLoadMore());

        // With readTime 1, the read credit raises viewNum from 5 to 6 and is followed by the 阅读已记录
        // toast.
        waitFor(() -> stored("viewNum") == 6);
        waitFor(() -> "阅读已记录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J11: comment (sent for review; the article's comment count rises), like once (twice is refused), like a comment, share */
    @Test
    public void commentsLikesAndShares() {
        NewsHtmlActivity activity = open(0);
        assertEquals("12", ((TextView) activity.findViewById(R.id.activity_html_layout_message_tv)).getText().toString());
        // Tapping the comment bar must reveal the input area before text can be entered.
        activity.findViewById(R.id.activity_html_layout_comment_wrapper_layout).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_html_layout_publish_comment_wrapper_layout).getVisibility());
        ((EditText) activity.findViewById(R.id.activity_html_layout_comment_et)).setText("说得好");
        activity.findViewById(R.id.activity_html_layout_comment_publish_im).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new comment is expected at the head of the collection, ahead of the 12 seeded ones.
        JsonObject sent = server.collection("comments").get(0);
        assertEquals("说得好", sent.get("detail").getAsString());
        // A new comment is stored as 未通过 and waits for review.
        assertEquals("未通过", sent.get("status").getAsString());
        assertEquals(article.get("id").getAsLong(), sent.get("currencyId").getAsLong());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_html_layout_option_layout).getVisibility());
        // A second activity built from the same Intent reloads the article, so its count shows the
        // server's comsNum of 13.
        NewsHtmlActivity reopened = Robolectric.buildActivity(NewsHtmlActivity.class, activity.getIntent()).setup().get();
        TextView count = reopened.findViewById(R.id.activity_html_layout_message_tv);
        waitFor(() -> "13".equals(count.getText().toString()));

        TextView good = activity.findViewById(R.id.activity_html_layout_good_tv);
        good.performClick();
        waitFor(() -> "4".equals(good.getText().toString()));
        assertEquals(4, stored("zanNum"));
        // A second like must be refused with a toast and leave the count at 4.
        good.performClick();
        waitFor(() -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", good.getText().toString());

        RecyclerView comments = activity.findViewById(R.id.fragment_news_html_layout_rv);
        layout(comments);
        TextView commentGood = comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fragment_news_html_list_item_layout_good_tv);
        commentGood.performClick();
        // The row is laid out again on each poll, because the like rebinds it and the holder can
        // change.
        waitFor(() -> {
            layout(comments);
            return "1".equals(((TextView) comments.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.fragment_news_html_list_item_layout_good_tv)).getText().toString());
        });

        activity.findViewById(R.id.activity_html_layout_share_tv).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // The 微信 choice only shows a toast. The later 新浪 choice is what must raise shareNum to 1.
        share.findViewById(R.id.dialog_share_layout_weixin_tv).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.activity_html_layout_share_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_layout_sina_tv).performClick();
        waitFor(() -> stored("shareNum") == 1);
    }

    /** J12: the picked size is stored and the body reloaded with it; the next article opens with it */
    @Test
    public void fontSizeIsStoredAndApplied() {
        NewsHtmlActivity activity = open(0);
        // The body starts at 16px before any size is picked.
        assertTrue(page(activity).contains("font-size:16px"));
        activity.findViewById(R.id.navigation_bar_layout_option_im).performClick();
        // The dialog is looked up by a tag made of the prefix and the activity's class name.
        FontSettingDialogFragment dialog = (FontSettingDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("font_setting_" + NewsHtmlActivity.class.getName());
        dialog.getView().findViewById(R.id.fragment_font_setting_dialog_layout_large_layout).performClick();
        // The large option stores 24 under FONT_SIZE, and the 0 is only the default returned when
        // nothing is stored.
        assertEquals(24, CacheUtils.read(activity, "FONT_SIZE", "FONT_SIZE", 0));
        assertTrue(page(activity).contains("font-size:24px"));
        // open(0) seeds and opens a fresh article, which must read the stored size and load its
        // body at 24px.
        assertTrue(page(open(0)).contains("font-size:24px"));
    }
}
