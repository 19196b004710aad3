/*
 * Shows a dialog whose layout supplies all of its content, with a single image acting as the
 * confirm button. The window is given a transparent background and, in onStart, is sized to the
 * screen width minus 37 dp on each side, with wrapping height. Tapping the image calls
 * onClickConfirm on the listener set by setOnClickDialogListener, if any, and then dismisses while
 * allowing state loss. show adds the fragment through commitAllowingStateLoss, and onDetach drops
 * the listener.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.utils.ScreenTools;

public class HintDialogFragment extends DialogFragment {

    /**
     * Only onClickConfirm is called here; this dialog has no cancel path, and onClickCancel is
     * never invoked.
     */
    private OnClickAlertDialogListener mOnClickDialogListener;

    public static HintDialogFragment newInstance() {
        return new HintDialogFragment();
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
        // For example, if dp2px(37) returns 111 on a 1080-px-wide screen, the window is 858 px
        // wide.
        int width = ScreenTools.getScreenWidth(MyApplication.getInstance()) -
                ScreenTools.dp2px(37) * 2;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // A transparent window background leaves only the layout's own background visible around
        // the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return initContent(inflater, container);
    }

    private View initContent(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_hint_dialog_layout, container, false);

        ImageView confirmBtn = view.findViewById(R.id.fragment_hint_dialog_layout_confirm_im);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickDialogListener != null) {
                    mOnClickDialogListener.onClickConfirm();
                }
                // The listener runs before dismissal, while the fragment is still attached and the
                // listener not yet cleared by onDetach.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Unlike commit, this does not throw when the host has already saved its state, though the
        // dialog may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mOnClickDialogListener != null) {
            mOnClickDialogListener = null;
        }
    }

    public void setOnClickDialogListener(OnClickAlertDialogListener onClickDialogListener) {
        this.mOnClickDialogListener = onClickDialogListener;
    }

}
