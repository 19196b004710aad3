/*
 * Robolectric tests of the 我的 tab of MainActivity, opened by logging in, building MainActivity and
 * tapping the tab. The first checks the points, ranks and site taken from the server fixture, and
 * that the avatar and four menu entries each start their screen with no extras. The second edits
 * the logged-in user's roles and integral records between pause and resume, and watches the
 * secretary grid and the failure text follow. Edits made through me() are what the later resumes
 * are expected to pick up.
 */
package com.example.sunng.mzxf.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.ui.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MyFragmentTest extends AppTest {

    private ActivityController<MainActivity> openMyTab() {
        login();
        // setup drives the activity through create, start and resume before the tab is tapped.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.activity_home_layout_wode_menu).performClick();
        return controller;
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JsonObject me() {
        // Finds user 1, the logged-in user; get() throws if no such user exists.
        return server.collection("users").stream().filter(u -> u.get("id").getAsInt() == 1).findFirst().get();
    }

    /** J47: [我的] shows the points and ranks from getJfInfo, the site from refreshUser and the secretary grid */
    @Test
    public void showsMyPointsRanksAndSite() {
        // The site name is set before the screen opens, so the first load must show it.
        me().addProperty("siteName", "涪城区新建党支部");
        MainActivity a = openMyTab().get();

        waitFor(() -> text(a, R.id.fragment_my_layout_use_name_tv).equals("涪城区新建党支部"));
        assertEquals("张三", text(a, R.id.fragment_my_layout_user_integral_tv));
        assertEquals("356", text(a, R.id.fragment_my_layout_my_year_integral_tv));
        assertEquals("1280", text(a, R.id.fragment_my_layout_my_year_total_integral_tv));
        assertEquals("8", text(a, R.id.fragment_my_layout_year_rank_tv));
        assertEquals("12", text(a, R.id.fragment_my_layout_total_rank_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fragment_my_layout_group_2_wrapper_layout).getVisibility());

        // the screens of J48, J54-J57 open from the avatar and the menu titles, with no extras
        a.findViewById(R.id.fragment_my_layout_use_photo_im).performClick();
        assertEquals(UserInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        RecyclerView menus = a.findViewById(R.id.fragment_my_layout_group_1_rv);
        // Measuring and laying out the menu grid binds its rows so their texts can be searched.
        menus.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        menus.layout(0, 0, 1080, 1920);
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("设置", SettingActivity.class);
        screens.put("积分兑换", MyIntegralDetailActivity.class);
        screens.put("部门排名", DepartmentRankActivity.class);
        screens.put("签到", SignInActivity.class);
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            for (int i = 0; i < menus.getChildCount(); i++) {
                // Clicks every row whose texts contain the title; nextStarted then returns the one
                // screen expected for it.
                if (texts(menus.getChildAt(i)).contains(screen.getKey())) {
                    menus.getChildAt(i).performClick();
                }
            }
            Intent next = nextStarted();
            assertEquals(screen.getValue().getName(), next.getComponent().getClassName());
            // getExtras is null only when the intent carries no extras at all.
            assertNull(next.getExtras());
        }
    }

    /** J47 rules: the second grid follows role SECRETARY_SPACE (roles list or roleName) on each resume; failure shows 获取失败 */
    @Test
    public void secretaryGridFollowsRoleAndFailureShowsText() {
        ActivityController<MainActivity> controller = openMyTab();
        MainActivity a = controller.get();
        View grid = a.findViewById(R.id.fragment_my_layout_group_2_wrapper_layout);
        // Waits for the first load to finish before the data is changed.
        waitFor(() -> text(a, R.id.fragment_my_layout_my_year_integral_tv).equals("356"));

        synchronized (server) {
            // An empty roles list and a roleName without SECRETARY_SPACE must hide the grid.
            me().add("roles", new JsonArray());
            me().addProperty("roleName", "BIG_DATA");
        }
        // The user data is read again on resume, so pausing and resuming applies the edit.
        controller.pause().resume();
        waitFor(() -> grid.getVisibility() == View.GONE);

        synchronized (server) {
            // SECRETARY_SPACE inside a comma-separated roleName is enough to show the grid again.
            me().addProperty("roleName", "BIG_DATA,SECRETARY_SPACE");
        }
        controller.pause().resume();
        waitFor(() -> grid.getVisibility() == View.VISIBLE);

        synchronized (server) {
            // Removing user 1's integral records makes the points load fail; the points, ranks and
            // site fields then read 获取失败 while the name text stays 张三.
            server.collection("integral").removeIf(r -> r.get("userId").getAsInt() == 1);
        }
        controller.pause().resume();
        waitFor(() -> text(a, R.id.fragment_my_layout_use_name_tv).equals("获取失败"));
        assertEquals("获取失败", text(a, R.id.fragment_my_layout_my_year_integral_tv));
        assertEquals("获取失败", text(a, R.id.fragment_my_layout_total_rank_tv));
        assertEquals("张三", text(a, R.id.fragment_my_layout_user_integral_tv));
    }
}
