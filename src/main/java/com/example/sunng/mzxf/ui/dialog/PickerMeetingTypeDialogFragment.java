/*
 * Lists meeting types in a bottom sheet and reports the picked type's name. newInstance stores the
 * list given by the caller, and setOnClickPickerListener sets the receiver. show adds the fragment
 * with a state-loss-tolerant commit. onCreateView builds one text row per type, and each row calls
 * the listener with its name before closing the sheet. onStart places the window at the bottom at
 * full width, and onDetach clears the listener.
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
import com.example.sunng.mzxf.model.ResultMeetingMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选择会议类型，点击一项回调其名称并关闭。
 */
public class PickerMeetingTypeDialogFragment extends DialogFragment {

    /**
     * Starts empty, so with no types the sheet shows only the cancel row.
     */
    private List<ResultMeetingMenu> mTypes = new ArrayList<>();
    private OnClickMeetingTypeListener mOnClickMeetingTypeListener;

    /**
     * 类型列表保存在字段中，重建后不会恢复
     */
    public static PickerMeetingTypeDialogFragment newInstance(List<ResultMeetingMenu> types) {
        PickerMeetingTypeDialogFragment fragment = new PickerMeetingTypeDialogFragment();
        if (types != null) {
            // The caller's list is stored by reference, not copied. Changes to it before
            // onCreateView show up in the rows; a null list keeps the empty default.
            fragment.mTypes = types;
        }
        return fragment;
    }

    public void setOnClickPickerListener(OnClickMeetingTypeListener listener) {
        mOnClickMeetingTypeListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // Done in onStart, once the dialog window exists, as in PickerDialogFragment.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // A transparent window background, so only the inflated layout is drawn, not the
            // default dialog background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.fragment_picker_meeting_type_dialog_layout, container, false);
        LinearLayout listLayout = view.findViewById(R.id.fragment_picker_meeting_type_dialog_layout_list_layout);
        for (ResultMeetingMenu type : mTypes) {
            // Captured per row, so each click reports its own type. A null name is passed to the
            // listener as null.
            final String name = type.getName();
            // Inflated with listLayout as parent for its layout params but not attached; addView
            // below attaches it.
            TextView itemView = (TextView) inflater.inflate(R.layout.fragment_picker_dialog_list_item_layout, listLayout, false);
            itemView.setText(name);
            itemView.setOnClickListener(v -> {
                if (mOnClickMeetingTypeListener != null) {
                    mOnClickMeetingTypeListener.onClickMeetingType(name);
                }
                // Closes after the callback, even when no listener is set.
                dismissAllowingStateLoss();
            });
            listLayout.addView(itemView);
        }
        // Cancel only closes the sheet and sends no callback.
        view.findViewById(R.id.fragment_picker_meeting_type_dialog_layout_cancel_tv).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Same add-and-commit as PickerDialogFragment.show: no exception after state is saved, but
        // the add can be lost.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the host's listener is no longer referenced; set it again if the
        // fragment is shown again.
        mOnClickMeetingTypeListener = null;
    }
}
