package com.icbc.ndf.jft.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

// Stand-in for the bank pay SDK's DialogUtils: the waiting dialog around gateway requests.
public class DialogUtils {
    public static Dialog showProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static void hideProgressDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
