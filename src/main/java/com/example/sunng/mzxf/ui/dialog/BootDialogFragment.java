/*
 * Shows a consent dialog that the user can leave only through its confirm or cancel button. Its
 * body is a fixed string in which two bracketed document titles are colored, underlined and made
 * tappable. Each tap opens AgreementActivity with that title in the "data" extra. Confirm and
 * cancel call onClickConfirm or onClickCancel on the listener, if set, and then dismiss. Window
 * sizing, the transparent background and the state-loss-tolerant show work as in the other dialogs
 * of this package.
 */
package com.example.sunng.mzxf.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.ui.AgreementActivity;
import com.example.sunng.mzxf.utils.ScreenTools;

public class BootDialogFragment extends DialogFragment {

    //弹窗回调
    private OnClickAlertDialogListener mOnClickDialogListener;

    public void setOnClickDialogListener(OnClickAlertDialogListener onClickDialogListener) {
        mOnClickDialogListener = onClickDialogListener;
    }

    public static BootDialogFragment newInstance() {
        return new BootDialogFragment();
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
        int width = ScreenTools.getScreenWidth(MyApplication.getInstance()) -
                ScreenTools.dp2px(37) * 2;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Turns off back-key and outside-touch dismissal, so the dialog closes only through its
        // two buttons.
        setCancelable(false);
        if (dialog == null) {
            return initContent(inflater, container);
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return initContent(inflater, container);
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return initContent(inflater, container);
    }

    private View initContent(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_boot_dialog_layout, container, false);

        TextView confirmBtn = view.findViewById(R.id.alert_dialog_confirm_btn);
        TextView cancelBtn = view.findViewById(R.id.alert_dialog_cancel_btn);
        TextView contentTxt = view.findViewById(R.id.alert_dialog_content_txt);

        // The span offsets below index into this exact string, with exclusive ends: 19-25 covers
        // 《用户协议》 including its brackets, and 27-33 covers 《隐私政策》. Any edit to the text before or
        // inside these titles must move the offsets with it.
        SpannableString content = new SpannableString
                ("为您使用本软件和服务、你应当阅读并遵守《用户协议》以及《隐私政策》。请您务必审慎阅读、充分理解各条款内容，特别是免除或者限制本软件责任的条款、" +
                        "对用户权利进行限制的条款、约定争议解决方式和司法管辖的条款等，以及开通或使用某项服务的单独协议。限制、免责条款或者其他涉及您重大权益的条款可能以加粗、加下划线等形式提示您重点注意。\n" +
                        "如你同意，请点击“确定”开始接受我们的服务。");

        // Spans, link handling and the height cap all need a Context; without one the TextView
        // keeps whatever text the layout gives it, and nothing is tappable.
        if (getContext() != null) {
            int color = ContextCompat.getColor(getContext(), R.color.mainColor);
            content.setSpan(new ForegroundColorSpan(color), 19, 25, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            content.setSpan(new UnderlineSpan(), 19, 25, 0);
            content.setSpan(new ForegroundColorSpan(color), 27, 33, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            content.setSpan(new UnderlineSpan(), 27, 33, 0);

            //设置部分文字点击事件
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //以下代码为实现指定文字跳转功能
                    Intent intent = new Intent(getActivity(), AgreementActivity.class);
                    intent.putExtra("data", "用户协议");
                    startActivity(intent);
                }
            };
            content.setSpan(clickableSpan, 19, 25, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //以下代码为实现指定文字跳转功能
                    Intent intent = new Intent(getActivity(), AgreementActivity.class);
                    intent.putExtra("data", "隐私政策");
                    startActivity(intent);
                }
            };
            content.setSpan(clickableSpan2, 27, 33, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // The SpannableString is set after all spans are attached, so the TextView receives
            // the colored and clickable ranges together.
            contentTxt.setText(content);
            //设置部分文字点击事件可用
            contentTxt.setClickable(true);
            // Without a LinkMovementMethod the TextView does not route touches to the
            // ClickableSpans, so the titles would not respond.
            contentTxt.setMovementMethod(LinkMovementMethod.getInstance());
            // Caps the text box at one third of the display height, e.g. 780 px on a 2340-px-high
            // screen. The view is not attached yet, so the first layout pass uses this height.
            contentTxt.getLayoutParams().height =
                    getContext().getResources().getDisplayMetrics().heightPixels / 3;
        }

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickDialogListener != null) {
                    mOnClickDialogListener.onClickConfirm();
                }
                // Dismissal follows the callback, so the listener runs before onDetach clears it.
                dismissAllowingStateLoss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickDialogListener != null) {
                    // Cancel reports through onClickCancel rather than onClickConfirm; what
                    // declining means is left to the listener.
                    mOnClickDialogListener.onClickCancel();
                }
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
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
