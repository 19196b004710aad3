/*
 * Follows logout from the main shell. The test selects [我的] in the bottom navigation, finds the
 * settings row in the first menu grid by its text, builds SettingActivity from the captured intent
 * and taps logout. The stored user record is checked before and after the tap. Both earlier
 * activities must be finishing once LoginActivity has been set up with the intent the logout
 * started.
 */
package com.example.sunng.mzxf.ui.my;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.ui.MainActivity;
import com.example.sunng.mzxf.ui.login.LoginActivity;
import com.example.sunng.mzxf.utils.CacheUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingActivityTest extends AppTest {

    /** J6: [我的] 「设置」 → 退出: login record cleared, LoginActivity {login_out=1}; the main shell and settings close */
    @Test
    public void logsOut() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.activity_main_layout_bnv)).setSelectedItemId(R.id.activity_home_layout_wode_menu);
        RecyclerView menus = main.findViewById(R.id.fragment_my_layout_group_1_rv);
        // Exact width and AT_MOST height make the grid bind its visible items before they are
        // searched.
        menus.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        menus.layout(0, 0, 1080, 1920);
        View settings = null;
        for (int i = 0; i < menus.getChildCount(); i++) {
            // When several rows contain the label, the last one wins. If none does, settings stays
            // null and the click below throws NullPointerException.
            if (texts(menus.getChildAt(i)).contains("设置")) {
                settings = menus.getChildAt(i);
            }
        }
        settings.performClick();
        Intent next = nextStarted();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        // Before logout the record is present under key USER in the USER cache, so login() wrote
        // it.
        assertNotNull(CacheUtils.read(setting, "USER", "USER"));
        setting.findViewById(R.id.activity_setting_layout_logout_iv).performClick();
        assertNull(CacheUtils.read(setting, "USER", "USER"));
        Intent relogin = nextStarted();
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        assertEquals(1, relogin.getIntExtra("login_out", 0));

        // The finishing checks run only after LoginActivity is set up. The test therefore passes
        // whether the screens are closed by that start or earlier.
        Robolectric.buildActivity(LoginActivity.class, relogin).setup();
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
    }
}
