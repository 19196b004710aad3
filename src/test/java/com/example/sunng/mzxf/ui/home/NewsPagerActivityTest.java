/*
 * Checks that NewsPagerActivity builds one tab per menu the server returns for the channel title
 * in the intent, and what each tab shows. The test waits on the TabLayout and then on the
 * news-list tab's first article. It then selects the second tab and searches the fragment manager
 * for the HomeMenuContentFragment whose view exists, so it can read the URL that fragment's
 * WebView loaded. A second activity opened with another title gets its own tab set.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsPagerActivityTest extends AppTest {

    /**
     * Unlike the news-list helper this does not log in; the test calls login() itself before the
     * first open.
     */
    private NewsPagerActivity open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsPagerActivity.class).putExtra("title", title);
        return Robolectric.buildActivity(NewsPagerActivity.class, intent).setup().get();
    }

    /** J13: 「基层党建」 tabs from getMenus: a news list, and a url_app_in page with the key code; 干部工作 asks 任免动态 */
    @Test
    public void channelShowsTabsOfItsMenus() {
        login();
        NewsPagerActivity activity = open("基层党建");
        TabLayout tabs = activity.findViewById(R.id.activity_news_pager_layout_tl);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("工作动态", tabs.getTabAt(0).getText().toString());
        assertEquals("党建人才网", tabs.getTabAt(1).getText().toString());
        // The first tab's list loads without any tap, so its first article's title appears in the
        // window.
        waitForText(activity.getWindow().getDecorView(), "城郊街道党工委召开基层党建推进会");

        tabs.getTabAt(1).select();
        // Idles the main looper for a second so selecting the tab can create and attach that
        // page's fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A one-element array lets the lambda pass the found fragment out, since a lambda captures
        // only effectively final locals; fragments whose view is still null are skipped.
        HomeMenuContentFragment[] web = new HomeMenuContentFragment[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeMenuContentFragment && f.getView() != null) web[0] = (HomeMenuContentFragment) f;
            }
            return web[0] != null;
        });
        String url = shadowOf((WebView) web[0].getView().findViewById(R.id.fragment_home_menu_content_layout_wv)).getLastLoadedUrl();
        // The URL must end with the page path followed by the user's key code as the keycode
        // parameter; the URL doubles as the assertion message so a failure prints it.
        assertTrue(url, url.endsWith("/files/web/rencai.html?keycode=" + KEY_CODE));

        TabLayout cadreTabs = open("干部工作").findViewById(R.id.activity_news_pager_layout_tl);
        waitFor(() -> cadreTabs.getTabCount() == 1);
        assertEquals("任免公示", cadreTabs.getTabAt(0).getText().toString());
    }
}
