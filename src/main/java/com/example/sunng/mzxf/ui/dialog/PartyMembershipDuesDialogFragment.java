/*
 * Builds a dues form dialog. The passed members appear as name tags, and the user picks a year
 * (this year or next), a start month and an end month, and types text. Submit hands comma-joined
 * user ids, first-of-month start and end dates, and the text to the four-argument onClick of
 * OnClickDialogListener. The member list and a zero-based month index travel in the arguments, and
 * onCreate copies the list into mDataSource before onCreateView builds the form. The listener is
 * set from outside, is not stored in the arguments and is cleared on detach, so a recreated dialog
 * ignores submit until it is set again.
 */
package com.example.sunng.mzxf.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultSitePaidedList;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.utils.ScreenTools;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class PartyMembershipDuesDialogFragment extends DialogFragment {

    /**
     * Receives the submitted form; while it is null, submit does nothing.
     */
    private OnClickDialogListener mOnClickDialogListener;
    /**
     * Members shown as tags, whose ids are joined on submit; it is null when the arguments held no
     * list, and submit then stops early.
     */
    private ArrayList<ResultSitePaidedList> mDataSource;
    private TagFlowLayout mFlowLayout;

    public static PartyMembershipDuesDialogFragment newInstance(ArrayList<ResultSitePaidedList> list, int month) {
        PartyMembershipDuesDialogFragment fragment = new PartyMembershipDuesDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", list);
        // Stores a zero-based spinner index, so month 3 is saved as 2, which selects 3月. For 0 or
        // a negative month no key is written, and initContent falls back to index 5, which is 6月.
        if (month > 0) {
            bundle.putInt("month", month - 1);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Width is the screen width less two dp2px(37) margins, one on each side; the height
        // follows the content.
        window.setLayout(ScreenTools.getScreenWidth(MyApplication.getInstance()) - ScreenTools.dp2px(37) * 2, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return initContent(inflater, container);
        }
        final Window window = dialog.getWindow();
        if (window == null) {
            return initContent(inflater, container);
        }
        // A transparent window background lets only the layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return initContent(inflater, container);
    }

    private View initContent(LayoutInflater inflater, ViewGroup container) {
        final View contentView = inflater.inflate(R.layout.fragment_party_membersship_dues_dialog_layout, container, false);
        final EditText editText = contentView.findViewById(R.id.fragment_party_membersship_dues_dialog_content_layout);
        final TextView submitTV = contentView.findViewById(R.id.fragment_party_membersship_dues_dialog_layout_submit_tv);
        mFlowLayout = contentView.findViewById(R.id.fragment_party_members_ship_dues_dialog_content_layout_rv);
        final Spinner firstSpinner = contentView.findViewById(R.id.fragment_party_membersship_dues_dialog_layout_1_spinner);
        final Spinner secondSpinner = contentView.findViewById(R.id.fragment_party_membersship_dues_dialog_layout_2_spinner);
        final Spinner thirdSpinner = contentView.findViewById(R.id.fragment_party_membersship_dues_dialog_layout_3_spinner);
        final Calendar calendar = Calendar.getInstance();
        final int currentYear = calendar.get(Calendar.YEAR);
        // The year choices are only the current year and the next one, read from the device clock
        // each time the view is built.
        final ArrayAdapter<Integer> firstArrayAdapter = new ArrayAdapter<>(firstSpinner.getContext(), R.layout.spinner_item_layout, new Integer[]{currentYear, currentYear + 1});
        firstArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        firstSpinner.setAdapter(firstArrayAdapter);
        final String[] months = new String[12];
        // Builds the labels 1月 through 12月, where index i−1 holds month i; this is why the stored
        // month index is one less than the month number.
        for (int i = 1; i <= months.length; i++) {
            months[i - 1] = i + "月";
        }
        final ArrayAdapter<String> monthSecondAdapter = new ArrayAdapter<>(firstSpinner.getContext(), R.layout.spinner_item_layout, months);
        monthSecondAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        secondSpinner.setAdapter(monthSecondAdapter);
        // Both month spinners share one adapter, but each spinner keeps its own selection.
        thirdSpinner.setAdapter(monthSecondAdapter);
        if (getArguments() != null) {
            // The default 5 applies when no month was stored; passing false to setSelection skips
            // the animation, and both spinners start on the same month.
            int month = getArguments().getInt("month", 5);
            secondSpinner.setSelection(month, false);
            thirdSpinner.setSelection(month, false);
        }
        // Tags only display names; submit joins the ids of every member in mDataSource, not only
        // of tags the user touched.
        mFlowLayout.setAdapter(new TagAdapter<ResultSitePaidedList>(mDataSource) {
            @Override
            public View getView(FlowLayout parent, int position, ResultSitePaidedList paidedList) {
                TextView tv = (TextView) inflater.inflate(R.layout.party_membership_list_item_layout, mFlowLayout, false);
                tv.setText(paidedList.getName());
                return tv;
            }
        });
        submitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String content = editText.getText().toString();
                // Blank or whitespace-only text ends the click silently, and so does a missing
                // listener or list below.
                if (content.trim().length() == 0) {
                    return;
                }
                if (mOnClickDialogListener == null) {
                    return;
                }
                final Integer year = (Integer) firstSpinner.getSelectedItem();
                final String startMonth = (String) secondSpinner.getSelectedItem();
                final String endMonth = (String) thirdSpinner.getSelectedItem();
                if (mDataSource == null) {
                    return;
                }
                // Joins ids with commas, so users 7 and 9 give "7,9". An empty list leaves an
                // empty string, and the length check below keeps deleteCharAt from getting index
                // −1.
                final StringBuilder builder = new StringBuilder();
                for (ResultSitePaidedList paidedList : mDataSource) {
                    builder.append(paidedList.getUserId());
                    builder.append(",");
                }
                // drop the trailing comma
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                final String userIds = builder.toString();
                // Each month label is turned back into a number by removing 月 (3月 becomes 3) and
                // formatted as day 1 of that month in the chosen year. The dialog stays open after
                // the callback.
                mOnClickDialogListener.onClick(userIds,
                        DateUtils.format(year, Integer.parseInt(startMonth.replace("月", "")), 1), DateUtils.format(year, Integer.parseInt(endMonth.replace("月", "")), 1), content);
            }
        });
        return contentView;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        // This is an unchecked cast of whatever list newInstance stored under the data key.
        mDataSource = (ArrayList<ResultSitePaidedList>) getArguments().getSerializable("data");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Sets up a two-column vertical staggered grid. Nested scrolling is off, so an enclosing
     * scroll container handles scrolling, and fixed size tells the RecyclerView that adapter
     * changes do not alter its own size.
     */
    protected void initRecyclerView(RecyclerView rv, RecyclerView.Adapter adapter) {
        final RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL
        );
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the listener is null, so the dialog no longer refers to the host, and any
        // later submit does nothing.
        if (mOnClickDialogListener != null) {
            mOnClickDialogListener = null;
        }
    }

    /**
     * Show
     *
     * @param fragmentManager
     * @param tag
     */
    public void show(FragmentManager fragmentManager, String tag) {
        // Commits with state loss allowed, so showing after the host saved its state does not
        // throw, though the dialog may not be restored.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setOnClickDialogListener(OnClickDialogListener l) {
        mOnClickDialogListener = l;
    }


}
