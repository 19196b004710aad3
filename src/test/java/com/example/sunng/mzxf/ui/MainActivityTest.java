/*
 * Checks MainActivity's shell after login. The bottom navigation has four items that drive a
 * ViewPager2 the user cannot swipe, and an e-wallet dialog appears when the server's epay record
 * has show set. Each test edits the first epay record before building the Activity, so the values
 * are in place when the screen requests them. hadEpay decides whether the dialog's iv_sure view is
 * visible. The dialog is found by the tag main_ plus MainActivity's class name, and the second
 * test checks that it comes back with that state after recreate().
 */
package com.example.sunng.mzxf.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.ui.charity.CharityFragment;
import com.example.sunng.mzxf.ui.home.HomeFragment;
import com.example.sunng.mzxf.ui.my.MyFragment;
import com.example.sunng.mzxf.ui.study.StudyFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    /** J4: four tabs without swiping; getIntegral show → the e-wallet dialog, whose button opens the e-wallet page */
    @Test
    public void landsInTheMainShell() {
        login();
        // The properties are set on the record the server's collection returns, and the test
        // relies on them appearing in the server's replies.
        JsonObject epay = server.collection("epay").get(0);
        epay.addProperty("show", true);
        epay.addProperty("hadEpay", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.activity_main_layout_bnv);
        ViewPager2 pager = activity.findViewById(R.id.activity_main_layout_vp);
        Menu menu = nav.getMenu();
        assertEquals(4, menu.size());
        String[] titles = {"首页", "学习", "公益", "我的"};
        Class<?>[] pages = {HomeFragment.class, StudyFragment.class, CharityFragment.class, MyFragment.class};
        // Walks the items from last to first, so every step moves the selection away from the
        // previously shown item and the walk ends on the first tab.
        for (int i = 3; i >= 0; i--) {
            assertEquals(titles[i], menu.getItem(i).getTitle().toString());
            nav.setSelectedItemId(menu.getItem(i).getItemId());
            // The pager must follow the navigation index for index; for example, item 2 selects
            // page 2.
            assertEquals(i, pager.getCurrentItem());
            Class<?> page = pages[i];
            // page is copied into an effectively final local because the lambda cannot capture the
            // loop variable i. The wait ends when a fragment of that class is resumed.
            waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> page.isInstance(f) && f.isResumed()));
        }
        // With user input off, the navigation is the only way pages change.
        assertFalse(pager.isUserInputEnabled());

        String tag = "main_" + MainActivity.class.getName();
        // The dialog appears only after the epay reply, so the test waits first for the fragment
        // and then for its dialog to be showing.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        waitFor(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertFalse(dialog.isCancelable());
        // With hadEpay false, iv_sure is hidden. The recreation test expects it to be visible when
        // hadEpay is true.
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.iv_sure).getVisibility());
        dialog.getDialog().findViewById(R.id.iv_open).performClick();
        // The iv_open click must start WebActivity for the epay page, with the logged-in KEY_CODE
        // appended as keyCode.
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("开通e钱包", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("data").endsWith("/files/dsxx/h5/html/epay.html?keyCode=" + KEY_CODE));
        // Opening the page must also dismiss the dialog.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) == null);
    }

    /** J4: the e-wallet dialog is rebuilt with its button when the screen is recreated, e.g. on rotation */
    @Test
    public void eWalletDialogSurvivesRecreation() {
        login();
        JsonObject epay = server.collection("epay").get(0);
        epay.addProperty("show", true);
        epay.addProperty("hadEpay", true);
        // The controller is kept so recreate() can rebuild the Activity; afterwards
        // controller.get() returns the new instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        String tag = "main_" + MainActivity.class.getName();
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag(tag) != null);
        // recreate() hands the saved state to the new Activity, so its fragment manager restores
        // the dialog fragment under the same tag.
        controller.recreate();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(tag);
        // There is no wait here, because the restored dialog must already show iv_sure, as hadEpay
        // true requires.
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.iv_sure).getVisibility());
    }
}
