/*
 * Shows a confirm/cancel dialog whose message comes from the arguments. newInstance stores the
 * text, onCreate copies it into mContent, and initContent puts it in the view and wires the two
 * buttons. Confirm calls the listener's onClickConfirm when a listener is set and then dismisses.
 * Cancel only dismisses, and this class never calls onClickCancel.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.utils.ScreenTools;

public class PaymentDialogFragment extends DialogFragment {

    /**
     * The host sets it through the setter, and onDetach clears it. It is not kept in the
     * arguments, so it must be set again after the dialog is recreated.
     */
    private OnClickAlertDialogListener mOnClickDialogListener;
    private String mContent;

    public void setOnClickDialogListener(OnClickAlertDialogListener l) {
        mOnClickDialogListener = l;
    }


    public static PaymentDialogFragment newInstance(String content) {
        PaymentDialogFragment fragment = new PaymentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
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
        // Width is the screen width less a dp2px(37) margin on each side, and the height wraps the
        // content; this runs after super.onStart has shown the dialog.
        window.setLayout(ScreenTools.getScreenWidth(MyApplication.getInstance()) - ScreenTools.dp2px(37) * 2, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        // A missing key leaves mContent null, and initContent then shows empty text.
        mContent = getArguments().getString("content");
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
        // A transparent window background lets only the layout's own background show around the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return initContent(inflater, container);
    }

    private View initContent(LayoutInflater inflater, ViewGroup container) {
        final View contentView = inflater.inflate(R.layout.fragment_payment_dialog_layout, container, false);
        final TextView contentTxt = contentView.findViewById(R.id.payment_dialog_content_txt);
        contentTxt.setText(mContent == null ? "" : mContent);
        final TextView tv = contentView.findViewById(R.id.payment_dialog_confirm_btn);
        final TextView tvCancel = contentView.findViewById(R.id.payment_dialog_cancel_btn);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal, so the host reacts while the dialog is still
                // attached. Without a listener, confirm just closes the dialog.
                if (mOnClickDialogListener != null) {
                    mOnClickDialogListener.onClickConfirm();
                }
                dismissAllowingStateLoss();
            }
        });
        // The dialog keeps the default cancelable setting, so back press also closes it without
        // any callback.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        return contentView;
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
    public void onDetach() {
        super.onDetach();
        if (mOnClickDialogListener != null) {
            mOnClickDialogListener = null;
        }
    }


}
