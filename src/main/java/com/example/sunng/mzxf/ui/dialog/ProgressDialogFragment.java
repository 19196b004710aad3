/*
 * Shows a loading spinner that the user cannot close. onCreate turns off cancelling. onCreateView
 * builds the content in code, with no layout file: a padded FrameLayout holding a 48dp ProgressBar
 * on a transparent window. Only a dismiss from the host closes it, and show adds it with a commit
 * that tolerates saved state.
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
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.sunng.mzxf.utils.ScreenTools;

/**
 * Loading dialog: a spinner on a transparent window. It can't be cancelled by the user; the
 * host hides it.
 */
public class ProgressDialogFragment extends DialogFragment {

    public static ProgressDialogFragment newInstance() {
        return new ProgressDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelling off, neither the back key nor a touch outside the dialog closes it; the
        // host must call dismiss.
        setCancelable(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The transparent background removes the default dialog frame, so only the spinner
                // and its padding are visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // 16dp is converted to pixels through ScreenTools and used on all four sides around the
        // spinner.
        int padding = ScreenTools.dp2px(16);
        layout.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(inflater.getContext());
        // The spinner gets a fixed 48dp by 48dp size instead of its default size.
        layout.addView(progressBar, new FrameLayout.LayoutParams(ScreenTools.dp2px(48), ScreenTools.dp2px(48)));
        return layout;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Same state-loss-tolerant add as the other dialogs.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
