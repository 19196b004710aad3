/*
 * Runs two searches through one NewsSearchActivity. Each time, text goes into the search field, a
 * click on the search icon sends it, and the test polls the result list's adapter until it holds
 * the expected count. A query matching two articles lists both titles and keeps the hint hidden. A
 * query with no match leaves the list empty and shows the not-found hint.
 */
package com.example.sunng.mzxf.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.example.sunng.mzxf.ui.home.HomeFragmentTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewsSearchActivityTest extends AppTest {

    /** J15: found articles are listed; a search without hits says so */
    @Test
    public void searchesNewsAndSaysWhenNothingIsFound() {
        login();
        NewsSearchActivity activity = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.activity_news_search_layout_search_et);
        RecyclerView list = activity.findViewById(R.id.activity_news_search_layout_rv);
        TextView hint = activity.findViewById(R.id.activity_news_search_layout_hint_tv);

        input.setText("党费收缴");
        activity.findViewById(R.id.activity_news_search_layout_search_im).performClick();
        // The instanceof check keeps the wait from reading a count before the news adapter has
        // been set.
        waitFor(() -> list.getAdapter() instanceof NewsRecyclerViewAdapter && list.getAdapter().getItemCount() == 2);
        layout(list);
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("我市开展党费收缴专项检查", "关于做好党费收缴工作的通知")));
        assertEquals(View.GONE, hint.getVisibility());

        input.setText("没有这样的词");
        activity.findViewById(R.id.activity_news_search_layout_search_im).performClick();
        // The same screen is reused, so the count must fall from 2 to 0; the earlier results are
        // not kept alongside the new ones.
        waitFor(() -> list.getAdapter() instanceof NewsRecyclerViewAdapter && list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("没有搜索到相关内容", hint.getText().toString());
    }
}
