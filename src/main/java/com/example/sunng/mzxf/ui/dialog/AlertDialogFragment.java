/*
 * Shows a one-button message dialog whose text comes from the "title" argument that newInstance
 * stores and onCreate reads back. onCreateView clears the window background and inflates the
 * layout. onStart then sizes the window to the screen width minus a 37 dp margin on each side,
 * with wrapping height. Pressing confirm calls the listener passed to setOnClickDialogListener, if
 * any, and then dismisses. Both show and the confirm button tolerate state loss, so they can run
 * after the host has saved its state.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.utils.ScreenTools;

public class AlertDialogFragment extends DialogFragment {

    private String mTitle;
    /**
     * Held only in this field and cleared in onDetach, so a fragment recreated by the system has
     * no listener until one is set again; the button then only dismisses.
     */
    private OnClickAlertDialogListener mOnClickDialogListener;

    public void setOnClickDialogListener(OnClickAlertDialogListener onClickDialogListener) {
        mOnClickDialogListener = onClickDialogListener;
    }

    /**
     * @param title 弹窗的提示语内容
     */
    public static AlertDialogFragment newInstance(String title) {
        // The title travels in the arguments Bundle so it survives the framework recreating the
        // fragment; a null title is stored as is and later shown as empty text.
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Runs after super.onStart has shown the dialog, so the size applies to the visible
        // window. For example, if dp2px(37) returns 111 on a 1080-px-wide screen, the width is
        // 1080 - 222 = 858 px.
        int width = ScreenTools.getScreenWidth(MyApplication.getInstance()) -
                ScreenTools.dp2px(37) * 2;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        mTitle = getArguments().getString("title");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return initContent(inflater, container);
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return initContent(inflater, container);
        }
        // Clears the window's default background so only the inflated layout's own background is
        // drawn; with no dialog or window the content is returned without this step.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return initContent(inflater, container);
    }

    private View initContent(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_alert_dialog_layout, container, false);
        TextView contentTxt = view.findViewById(R.id.alert_dialog_content_txt);
        contentTxt.setText(mTitle == null ? "" : mTitle);
        TextView confirmBtn = view.findViewById(R.id.alert_dialog_confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickDialogListener != null) {
                    mOnClickDialogListener.onClickConfirm();
                }
                // The callback runs before dismissal, while the fragment is still attached and its
                // listener not yet cleared.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Unlike commit, this does not throw when the host's state is already saved, but the added
        // dialog may then be lost if the host is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mOnClickDialogListener != null) {
            mOnClickDialogListener = null;
        }
    }

}
