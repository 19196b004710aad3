/*
 * Shared helpers for the charity tab tests. open() builds a new MainActivity, selects the charity
 * item in the bottom navigation, and waits for CharityFragment to have a view. It then selects a
 * tab in that fragment's TabLayout and waits for the requested child page; the subclasses use 0
 * for volunteering, 1 for the wish wall and 2 for donations. row() gives a RecyclerView a fixed
 * layout so its rows can be read without a real screen, while alert(), text() and confirm() read
 * and press the alert dialog fragments that screens add.
 */
package com.example.sunng.mzxf.ui.charity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.ui.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

/** Base of the charity screens' tests: the [公益] tab of MainActivity, list rows, alerts. */
abstract class CharityTestBase extends AppTest {

    /**
     * Returns the first fragment of the given type that already has a view, which skips ones that
     * are added but not yet created. Returns null when no such fragment exists.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** opens MainActivity, [公益], then the tab at index; answers its page once shown */
    static <T extends Fragment> T open(int tab, Class<T> type) {
        // Each call builds a fresh MainActivity, so calling it a second time starts again from a
        // new screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.activity_main_layout_bnv)).setSelectedItemId(R.id.activity_home_layout_gongyi_menu);
        waitFor(() -> find(main.getSupportFragmentManager(), CharityFragment.class) != null);
        CharityFragment charity = find(main.getSupportFragmentManager(), CharityFragment.class);
        ((TabLayout) charity.getView().findViewById(R.id.fragment_charity_layout_tl)).getTabAt(tab).select();
        waitFor(() -> find(charity.getChildFragmentManager(), type) != null);
        return find(charity.getChildFragmentManager(), type);
    }

    /** lays the whole list out and answers one row */
    static View row(RecyclerView rv, int position) {
        // The width is exactly 1080 and the height is unspecified, and the layout height is at
        // least 1920. For example, a measured height of 3000 lays out at 3000, while one of 500
        // lays out at 1920.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, Math.max(1920, rv.getMeasuredHeight()));
        // findViewHolderForAdapterPosition returns null for a position with no laid-out row, so
        // callers first wait for the adapter to have that many items.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** the shown alert of a screen (BaseActivity/BaseFragment showAlertDialog), or null */
    static DialogFragment alert(FragmentManager fm, Object screen) {
        DialogFragment f = (DialogFragment) fm.findFragmentByTag("alert_" + screen.getClass().getName());
        // Also returns null when the manager still finds the fragment but it is no longer added,
        // so a dismissed alert reads as absent.
        return f == null || !f.isAdded() ? null : f;
    }

    /**
     * Gson's parseString is lenient, which is why the tests can use unquoted keys and
     * single-quoted strings.
     */
    static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    static String text(DialogFragment alert) {
        return ((TextView) alert.getDialog().findViewById(R.id.alert_dialog_content_txt)).getText().toString();
    }

    /**
     * Presses the alert's confirm button; the tests then check the screen's response, such as a
     * reload or finishing.
     */
    static void confirm(DialogFragment alert) {
        alert.getDialog().findViewById(R.id.alert_dialog_confirm_btn).performClick();
    }
}
