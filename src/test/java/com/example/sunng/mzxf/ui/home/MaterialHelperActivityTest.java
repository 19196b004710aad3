/*
 * Tests the screen with the 大数据 and 党建地图 tabs, the map of party sites and navigation to a site.
 * Tests add or edit records in the server's bigData and sites collections before the activity is
 * built, so the screens show those values. page finds a tab's fragment by class once its view
 * exists, which is how the tests wait for a tab to appear. The navigation test builds
 * PartyBuildingMapActivity directly from stored site records converted by Gson, and follows its
 * progress through the sequence of toasts.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Intent;
import android.os.Environment;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.MapView;
import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultPartySite;
import com.example.sunng.mzxf.ui.MapNavigtionActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MaterialHelperActivityTest extends AppTest {

    /**
     * Returns the first fragment of that type whose view has been created, or null. This lets it
     * serve as a readiness check inside waitFor.
     */
    private static <T extends Fragment> T page(MaterialHelperActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** J20: with role BIG_DATA the 大数据 tab comes first and shows the server's counters; an icon opens its statistic */
    @Test
    public void showsBigDataCounters() {
        login();
        // The first bigData record is changed in place: allCash 1200 shows as 1,200.00, factCash
        // 300 shows as 300.00, and 300 / 1200 gives 25.00%.
        JsonObject bigData = server.collection("bigData").get(0);
        bigData.addProperty("allCash", 1200.0);
        bigData.addProperty("factCash", 300.0);
        MaterialHelperActivity activity = Robolectric.buildActivity(MaterialHelperActivity.class).setup().get();
        waitFor(() -> page(activity, BigDataFragment.class) != null);
        TabLayout tabs = activity.findViewById(R.id.activity_news_pager_layout_tl);
        assertEquals("大数据", tabs.getTabAt(0).getText());
        assertEquals("党建地图", tabs.getTabAt(1).getText());

        View view = page(activity, BigDataFragment.class).getView();
        // The text 绵阳市委 marks that the counters have loaded before the values are checked.
        waitForText(view, "绵阳市委");
        assertTrue(texts(view).containsAll(Arrays.asList("3520", "1,200.00", "300.00", "25.00%", "120人",
                "应学课程36门", "本年信息发布：3520", "累计发布：320", "180次", "86%", "82.39%")));

        view.findViewById(R.id.fragment_big_data_layout_party_membership_dues_detail_im).performClick();
        // nextStarted is read once, without waiting, so the click must start the activity
        // synchronously.
        Intent next = nextStarted();
        assertEquals(BigDataStaticsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("党费统计", next.getStringExtra("title"));
        // The long data extra must be 5470, and a missing extra would read as the default 0.
        assertEquals(5470L, next.getLongExtra("data", 0));
    }

    /**
     * Adds a site under a parent pid at fixed coordinates and returns the stored record. The pid
     * is written as a string while the id stays a number.
     */
    private JsonObject site(long id, String name, long pid, String intro) {
        JsonObject site = new JsonObject();
        site.addProperty("id", id);
        site.addProperty("siteName", name);
        site.addProperty("pid", String.valueOf(pid));
        site.addProperty("longitude", 104.56);
        site.addProperty("latitude", 31.53);
        site.addProperty("mapIntro", intro);
        server.add("sites", site);
        return site;
    }

    /** J23: 党建地图 tab, tap the 安州 area: its sub-sites become markers; a marker tap shows its name and intro */
    @Test
    public void findsSiteOnMap() {
        login();
        // Both sites share pid 5473, and the map later expects exactly these two as markers.
        site(20001, "安州区花荄镇党委", 5473, "花荄镇党群服务中心");
        site(20002, "安州区界牌镇党委", 5473, "界牌镇党员活动室");
        MaterialHelperActivity activity = Robolectric.buildActivity(MaterialHelperActivity.class).setup().get();
        waitFor(() -> page(activity, BigDataFragment.class) != null);
        TabLayout tabs = activity.findViewById(R.id.activity_news_pager_layout_tl);
        tabs.getTabAt(1).select();
        waitFor(() -> page(activity, PartyBuildingMapFragment.class) != null);
        page(activity, PartyBuildingMapFragment.class).getView().findViewById(R.id.fragment_party_building_map_layout_anzhou).performClick();
        // This is the same polling as HomeFragmentTest.started, written inline.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(PartyBuildingMapActivity.class.getName(), next[0].getComponent().getClassName());

        PartyBuildingMapActivity map = Robolectric.buildActivity(PartyBuildingMapActivity.class, next[0]).setup().get();
        // The expand tap reveals the area and parent texts that are asserted next.
        map.findViewById(R.id.activity_party_building_map_layout_expand_tv).performClick();
        assertTrue(texts(map).containsAll(Arrays.asList("安州", "安州区委", "安州区委机关党组织")));
        MapView mapView = map.findViewById(R.id.activity_party_building_map_layout_mv);
        // Two child views means one marker view for each seeded sub-site.
        assertEquals(2, mapView.getChildCount());
        assertTrue(texts(mapView).containsAll(Arrays.asList("安州区花荄镇党委", "安州区界牌镇党委")));
        // Only the marker whose texts include the 界牌镇 site is clicked, so the detail views must
        // then show that site.
        for (int i = 0; i < 2; i++) {
            if (texts(mapView.getChildAt(i)).contains("安州区界牌镇党委")) mapView.getChildAt(i).performClick();
        }
        assertEquals("安州区界牌镇党委", ((TextView) map.findViewById(R.id.activity_party_building_map_layout_name_tv)).getText().toString());
        // The intro is trimmed because the view may pad the text with whitespace.
        assertEquals("界牌镇党员活动室", ((TextView) map.findViewById(R.id.activity_party_building_map_layout_introduction_tv)).getText().toString().trim());
    }

    /** J24: the navigate icon: without storage the tap ends at "正在启动导航"; with it the navigation engine starts, plans
     * the route from the own location to the site and MapNavigtionActivity shows that route */
    @Test
    public void navigatesToSite() {
        Gson gson = new Gson();
        ArrayList<Parcelable> children = new ArrayList<>();
        // Stored records are turned into ResultPartySite by Gson. Record 10001 is the single child
        // and record 5471 is the title site.
        children.add(gson.fromJson(siteRecord(10001), ResultPartySite.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartyBuildingMapActivity.class)
                .putParcelableArrayListExtra("data", children).putExtra("title", gson.fromJson(siteRecord(5471), ResultPartySite.class));
        PartyBuildingMapActivity map = Robolectric.buildActivity(PartyBuildingMapActivity.class, intent).setup().get();
        // A condition that is true at once makes waitFor return on its first check.
        waitFor(() -> true);
        // With storage removed, the tap must show exactly one toast and go no further.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        map.findViewById(R.id.activity_party_building_map_layout_navigation_im).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("正在启动导航", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        map.findViewById(R.id.activity_party_building_map_layout_navigation_im).performClick();
        waitFor(() -> true);
        // showedToast searches every toast shown, while the latest toast must be the route success
        // that precedes the start of MapNavigtionActivity.
        assertTrue(ShadowToast.showedToast("key校验成功!"));
        assertTrue(ShadowToast.showedToast("百度导航引擎初始化成功"));
        assertTrue(ShadowToast.showedToast("算路开始"));
        assertEquals("算路成功准备进入导航", ShadowToast.getTextOfLatestToast());
        Intent next = nextStarted();
        assertEquals(MapNavigtionActivity.class.getName(), next.getComponent().getClassName());

        MapNavigtionActivity guide = Robolectric.buildActivity(MapNavigtionActivity.class, next).setup().get();
        // The guide text holds the start at the own location and the end at the title site, each
        // with its coordinates.
        assertTrue(texts(guide).toString(), texts(guide).contains("起点：我的位置\n31.467500, 104.679600\n\n终点：涪城区委\n31.460000, 104.740000"));
    }

    private JsonObject siteRecord(long id) {
        // findFirst().get() throws when no site has the id, which fails the test.
        return server.collection("sites").stream().filter(s -> s.get("id").getAsLong() == id).findFirst().get();
    }
}
