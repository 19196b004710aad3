/*
 * Shows a bottom sheet with three choices and forwards each click to a listener. A caller creates
 * it with newInstance, sets the listener, then calls show. That adds the fragment in a transaction
 * that tolerates state loss. onCreateView wires the buttons, onStart sizes and places the window,
 * and onDetach drops the listener.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.sunng.mzxf.R;

/**
 * 底部选择：拍摄 / 从相册选择 / 取消。拍摄和相册由监听方自行关闭弹窗，取消时这里关闭。
 */
public class PickerDialogFragment extends DialogFragment {

    /**
     * Not kept in arguments, so after the fragment is recreated it stays null until set again, and
     * the buttons then do nothing.
     */
    private OnClickPickerListener mOnClickPickerListener;

    public static PickerDialogFragment newInstance() {
        return new PickerDialogFragment();
    }

    public void setOnClickPickerListener(OnClickPickerListener onClickPickerListener) {
        mOnClickPickerListener = onClickPickerListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null, for example when the fragment has no dialog, so the window
        // changes are skipped then.
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // Done in onStart, once the dialog window exists. The sheet is pinned to the bottom at
        // full width and content height.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // A transparent window background, so the default dialog background does not show
            // around the inflated layout.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.fragment_picker_dialog_layout, container, false);
        view.findViewById(R.id.fragment_picker_dialog_layout_camera_tv).setOnClickListener(v -> {
            if (mOnClickPickerListener != null) {
                mOnClickPickerListener.onClickCamera();
            }
        });
        view.findViewById(R.id.fragment_picker_dialog_layout_photo_tv).setOnClickListener(v -> {
            if (mOnClickPickerListener != null) {
                mOnClickPickerListener.onClickPhoto();
            }
        });
        view.findViewById(R.id.fragment_picker_dialog_layout_cancel_tv).setOnClickListener(v -> {
            if (mOnClickPickerListener != null) {
                mOnClickPickerListener.onClickCancel();
            }
            // Dismisses after the callback, whether or not a listener is set.
            dismissAllowingStateLoss();
        });
        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Committing with state loss allowed means a call after the host saved its state does not
        // throw. The add may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment no longer refers to the host's listener. It must be
        // set again if the fragment is reused.
        mOnClickPickerListener = null;
    }
}
