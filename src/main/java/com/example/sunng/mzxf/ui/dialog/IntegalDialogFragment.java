/*
 * Shows a popup that cannot be cancelled, with one of two image buttons chosen by a flag. When the
 * flag is set, its button hands off to a WeChat mini program through the WeChat SDK. Otherwise its
 * button opens an in-app web page with the key added to the page's query. The flag and key travel
 * in the fragment arguments, onCreate copies them into fields, and initContent reads those fields
 * when it builds the view. The close button only dismisses the dialog, and the other two buttons
 * also dismiss it after their hand-off.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.ui.WebActivity;
import com.icbc.ndf.jft.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Objects;

public class IntegalDialogFragment extends DialogFragment {


    /**
     * Decides which action button initContent shows; onCreate reads it back from the arguments.
     */
    private boolean hadEpay;

    /**
     * Added to the web page's query string when the open button is tapped; it is null if the
     * arguments held no key.
     */
    private String keyCode;

    /**
     * Used by the framework when it recreates the dialog; onCreate reads the values back from the
     * arguments.
     */
    public IntegalDialogFragment() {
    }

    /**
     * Writes the values to both the fields and the arguments, so a copy the framework rebuilds
     * through the empty constructor gets them back in onCreate.
     */
    public IntegalDialogFragment(boolean had, String key) {
        hadEpay = had;
        keyCode = key;
        Bundle args = new Bundle();
        args.putBoolean("hadEpay", had);
        args.putString("keyCode", key);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, so an instance
        // made with the empty constructor alone fails here.
        hadEpay = requireArguments().getBoolean("hadEpay");
        keyCode = requireArguments().getString("keyCode");
    }

    public static IntegalDialogFragment newInstance(boolean had, String key) {
        IntegalDialogFragment fragment = new IntegalDialogFragment(had, key);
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
        // Runs after super.onStart has shown the dialog, so the window exists; on every start it
        // sizes the window to its content.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        // Back press and outside taps no longer dismiss the dialog, so the buttons are the only
        // way to close it.
        setCancelable(false);
        if (dialog == null) {
            return initContent(inflater, container);
        }
        final Window window = dialog.getWindow();
        if (window == null) {
            return initContent(inflater, container);
        }
        // Clears the window's default background, so only the layout's own drawables show around
        // the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return initContent(inflater, container);
    }

    private View initContent(LayoutInflater inflater, ViewGroup container) {
        final View contentView = inflater.inflate(R.layout.fragment_integral_dialog_layout, container, false);

        ImageView ivSure = contentView.findViewById(R.id.iv_sure);
        ImageView ivOpen = contentView.findViewById(R.id.iv_open);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);

        // Exactly one action button is visible: the sure button when the flag is true, the open
        // button when it is false.
        if (hadEpay) {
            ivSure.setVisibility(View.VISIBLE);
            ivOpen.setVisibility(View.GONE);
        } else {
            ivSure.setVisibility(View.GONE);
            ivOpen.setVisibility(View.VISIBLE);
        }

        ivSure.setOnClickListener(v -> {
            // Without WeChat installed, the helper has already shown a toast, and returning here
            // keeps the dialog open for another try or for close.
            if (!isWxAppInstalled()) {
                return;
            }

            // getContext is null once the fragment is detached, and requireNonNull turns that into
            // an immediate NullPointerException.
            IWXAPI api = WXAPIFactory.createWXAPI(Objects.requireNonNull(getContext()), "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始 id
            String wxPath = "pages/index/main?scene=qrun,20220425105624108228"; //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            req.path = wxPath;
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            // The request is handed to WeChat, and the dialog is dismissed right after without
            // waiting for any result.
            api.sendReq(req);

            dismissAllowingStateLoss();
        });

        ivOpen.setOnClickListener(v -> {

            // Opens the e-wallet page with the key as its only query parameter; the address first
            // passes through resolveUrl before WebActivity gets it.
            WebActivity.Companion.start(Objects.requireNonNull(getContext()), com.example.sunng.mzxf.http.HttpRequestManager.resolveUrl("http://admin.example/files/dsxx/h5/html/epay.html?keyCode=" + keyCode), "开通e钱包", false);

            dismissAllowingStateLoss();
        });

        ivClose.setOnClickListener(v -> {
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
        // Overrides DialogFragment.show with a plain add-and-commit. commitAllowingStateLoss lets
        // it run after the host has saved its state, but the dialog may then be lost when the host
        // is restored.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private boolean isWxAppInstalled() {
        // Creates an SDK handle with no app id and registers the app id before asking whether
        // WeChat is installed. The toast on false uses the application context, so it does not
        // depend on this fragment's context.
        IWXAPI api = WXAPIFactory.createWXAPI(Objects.requireNonNull(getContext()), null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        final boolean installed = api.isWXAppInstalled();
        if (!installed) {
            ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "请先安装微信");
        }
        return installed;
    }

}
