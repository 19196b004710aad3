/*
 * Shows a phone number, and when any part of the content is tapped it opens the phone's dialer
 * with that number filled in, then dismisses. The number arrives in the arguments under the title
 * key, and onCreate copies it into mTitle. Both the label and call() read that field.
 */
package com.example.sunng.mzxf.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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

public class PhoneDialogFragment extends DialogFragment {

    /**
     * Phone number text, used both as the label and as the body of the tel: URI; it is null if the
     * arguments had no title.
     */
    private String mTitle;

    public static PhoneDialogFragment newInstance(String content){
        PhoneDialogFragment fragment = new PhoneDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title",content);
        fragment.setArguments(bundle);
        return fragment;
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
        // content.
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
        final View contentView = inflater.inflate(R.layout.fragment_phone_dialog_layout, container, false);
        final TextView tv = contentView.findViewById(R.id.fragment_phone_dialog_layout_phone_tv);
        tv.setText(mTitle == null? "" : mTitle);
        // The whole content view is the tap target. call() runs first, while the fragment is still
        // attached, because Fragment.startActivity throws once the fragment has no host.
        contentView.setOnClickListener(view -> {
            call();
            dismissAllowingStateLoss();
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
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    private void call() {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call and no call permission is needed.
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The text is used as it is, without trimming, so a number 12345 becomes the URI
        // tel:12345.
        intent.setData(Uri.parse("tel:" + mTitle));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
