/*
 * Shows a bottom sheet that lists the groups passed in and reports the one the user taps.
 * newInstance puts the list in the argument bundle, onCreate copies it into mGroups, and
 * onCreateView builds one text row per group from mGroups, so the list has to be in the arguments
 * before the view is created. A tap on a row calls the listener with that group and then
 * dismisses. The cancel row only dismisses. The listener is set through a setter rather than the
 * arguments and is cleared in onDetach, so a host that recreates the dialog has to set it again.
 */
package com.example.sunng.mzxf.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultSspGroup;

import java.util.ArrayList;

/**
 * 底部选择随手拍主题，点击一项回调该主题并关闭。
 */
public class PickerSnapshotGroupDialogFragment extends DialogFragment {

    /**
     * Starts as an empty list, so onCreateView builds no rows when the arguments or the "data"
     * entry are missing.
     */
    private ArrayList<ResultSspGroup> mGroups = new ArrayList<>();
    private OnClickPickerSnapShotGroupListener mOnClickPickerSnapShotGroupListener;

    public static PickerSnapshotGroupDialogFragment newInstance(ArrayList<ResultSspGroup> groups) {
        PickerSnapshotGroupDialogFragment fragment = new PickerSnapshotGroupDialogFragment();
        Bundle args = new Bundle();
        // The key "data" must match the one read back in onCreate.
        args.putParcelableArrayList("data", groups);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnClickPickerSnapShotGroupListener(OnClickPickerSnapShotGroupListener listener) {
        mOnClickPickerSnapShotGroupListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        // Only a non-null list replaces the empty default; an absent entry leaves mGroups empty.
        ArrayList<ResultSspGroup> groups = getArguments().getParcelableArrayList("data");
        if (groups != null) {
            mGroups = groups;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, once the dialog exists, so its window can be
        // anchored to the bottom at full width with height wrapping the rows.
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.fragment_picker_snapshot_group_dialog_layout, container, false);
        LinearLayout listLayout = view.findViewById(R.id.fragment_picker_snapshot_group_dialog_layout_list_layout);
        for (ResultSspGroup group : mGroups) {
            TextView itemView = (TextView) inflater.inflate(R.layout.fragment_picker_dialog_list_item_layout, listLayout, false);
            itemView.setText(group.getGroupName());
            // Each lambda captures its own group, so tapping the third row reports the third
            // element of mGroups; the listener runs before the dialog is dismissed.
            itemView.setOnClickListener(v -> {
                if (mOnClickPickerSnapShotGroupListener != null) {
                    mOnClickPickerSnapShotGroupListener.onClickGroup(group);
                }
                dismissAllowingStateLoss();
            });
            listLayout.addView(itemView);
        }
        // Cancel dismisses without calling the listener, so the host gets no callback in that
        // case.
        view.findViewById(R.id.fragment_picker_snapshot_group_dialog_layout_cancel_tv).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, rather than throwing; the add may then be lost if that state is restored.
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener on detach stops the fragment from keeping a reference to the host;
        // after this point a tap only dismisses.
        mOnClickPickerSnapShotGroupListener = null;
    }
}
