/*
 * Shows a message with two buttons, passing the user's choice to a listener. The message goes in
 * through the "content" argument, onCreate stores it in mContent, and onCreateView puts it in the
 * text view. Confirm calls onClickConfirm and then dismisses. Cancel dismisses first and then
 * calls onClickCancel. onStart sizes the window to the screen width less a margin on each side,
 * and onDetach clears the listener, so a recreated dialog needs a new one.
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

/**
 * 学习未满时长的提示：继续学习（onClickConfirm）或离开（onClickCancel），点击后关闭。
 */
public class StudyDialogFragment extends DialogFragment {

    /**
     * Null when the arguments or the "content" key are absent; onCreateView then shows empty text.
     */
    private String mContent;
    private OnClickAlertDialogListener mOnClickDialogListener;

    public static StudyDialogFragment newInstance(String content) {
        StudyDialogFragment fragment = new StudyDialogFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnClickDialogListener(OnClickAlertDialogListener listener) {
        mOnClickDialogListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        // The key "content" must match the one written in newInstance.
        mContent = getArguments().getString("content");
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // 屏幕宽度左右各留 37dp
        window.setLayout(ScreenTools.getScreenWidth(MyApplication.getInstance()) - ScreenTools.dp2px(37) * 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.fragment_study_dialog_layout, container, false);
        TextView contentTextView = view.findViewById(R.id.fragment_study_dialog_layout_content_tv);
        // A null message is shown as empty text rather than passed to setText.
        contentTextView.setText(mContent == null ? "" : mContent);
        view.findViewById(R.id.fragment_study_dialog_layout_confirm_tv).setOnClickListener(v -> {
            if (mOnClickDialogListener != null) {
                // Confirm calls the listener while the dialog is still attached, and only then
                // dismisses.
                mOnClickDialogListener.onClickConfirm();
            }
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.fragment_study_dialog_layout_cancel_tv).setOnClickListener(v -> {
            // 先关闭弹窗，监听方可能随后关闭界面
            OnClickAlertDialogListener listener = mOnClickDialogListener;
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onClickCancel();
            }
        });
        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Adds with commitAllowingStateLoss, so showing after the host saved its state does not
        // throw.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the host's listener once the fragment is detached.
        mOnClickDialogListener = null;
    }
}
