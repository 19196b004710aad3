/*
 * Shows a dialog with a text field and a submit button, sized and styled like the other dialogs in
 * this package. Pressing submit reads the field's current text and passes it, possibly empty, to
 * the OnClickDialogListener set through setOnClickDialogListener. The dialog does not dismiss
 * itself on submit, so it stays open until the caller closes it.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.utils.ScreenTools;

public class EditDialogFragment extends DialogFragment {

    /**
     * Unlike in the other dialogs here, this is not cleared when the fragment detaches; it stays
     * set until replaced.
     */
    private OnClickDialogListener mOnClickDialogListener;

    public static EditDialogFragment newInstance() {
        return new EditDialogFragment();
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
        // For example, if dp2px(37) returns 111 on a 1080-px-wide screen, the window is 1080 - 222
        // = 858 px wide, with height following the content.
        int width = ScreenTools.getScreenWidth(MyApplication.getInstance()) -
                ScreenTools.dp2px(37) * 2;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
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
        // A transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return initContent(inflater, container);
    }

    private View initContent(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_edit_dialog_layout, container, false);

        EditText editText = view.findViewById(R.id.fragment_edit_dialog_layout_content_et);

        TextView submitTv = view.findViewById(R.id.fragment_edit_dialog_layout_submit_tv);
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read on each press rather than cached, so it reflects every edit up
                // to the tap; an empty field yields an empty string.
                @NonNull String content = editText.getText().toString();
                // With no listener set the press does nothing and the dialog stays open.
                if (mOnClickDialogListener == null) {
                    return;
                }
                mOnClickDialogListener.onClick(content);
            }
        });
        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Allows the add to go through after the host has saved its state, at the cost of the
        // dialog possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setOnClickDialogListener(OnClickDialogListener onClickDialogListener) {
        this.mOnClickDialogListener = onClickDialogListener;
    }

}
