package com.example.sunng.mzxf.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.ui.MainActivity;

import org.robolectric.Robolectric;

/** Jobs started from a menu of [我的]: logs in, opens the tab and taps a menu title as the user does. */
abstract class MyMenuBase extends AppTest {

    /** the main shell on [我的], the secretary grid shown */
    MainActivity openMy() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_home_layout_wode_menu).performClick();
        waitFor(() -> main.findViewById(R.id.fragment_my_layout_group_2_wrapper_layout).getVisibility() == View.VISIBLE);
        return main;
    }

    /** taps a menu of [我的] (either grid) */
    static void tap(MainActivity main, String title) {
        for (int id : new int[]{R.id.fragment_my_layout_group_1_rv, R.id.fragment_my_layout_group_2_rv}) {
            RecyclerView menus = main.findViewById(id);
            layout(menus);
            for (int i = 0; i < menus.getChildCount(); i++) {
                if (texts(menus.getChildAt(i)).contains(title)) {
                    menus.getChildAt(i).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no menu " + title);
    }

    /** the Intent the menu starts */
    Intent menu(String title) {
        tap(openMy(), title);
        Intent next = nextStarted();
        if (next == null) {
            throw new AssertionError(title + " started nothing");
        }
        return next;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** the message of the screen's alert, or null */
    static String alert(FragmentActivity activity) {
        DialogFragment f = alertFragment(activity);
        return f == null || f.getDialog() == null ? null
                : ((TextView) f.getDialog().findViewById(R.id.alert_dialog_content_txt)).getText().toString();
    }

    /** taps 确定 on the screen's alert */
    static void confirmAlert(FragmentActivity activity) {
        alertFragment(activity).getDialog().findViewById(R.id.alert_dialog_confirm_btn).performClick();
    }

    private static DialogFragment alertFragment(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alert_" + activity.getClass().getName());
    }

    /** a page of a ViewPager2 screen by its class and "type" argument, null until created */
    static <F extends Fragment> F page(FragmentActivity activity, Class<F> type, String arg) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && (arg == null || arg.equals(f.getArguments().getString("type")))) {
                return type.cast(f);
            }
        }
        return null;
    }
}
