/*
 * Turns the version-check reply into an optional upgrade prompt. processCheckResult parses the
 * JSON, throws on a missing or non-200 reply, and shows a dialog only when the server flags an
 * update and compareVersion finds its version name strictly newer than the installed one. The
 * dialog passes the download address to whatever app can open it.
 */
package com.example.sunng.mzxf.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.sunng.mzxf.model.BaseResult;
import com.example.sunng.mzxf.model.ResultVersionCheck;
import com.example.sunng.mzxf.model.local.VersionCheck;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xupdate.proxy.IUpdateChecker;

/**
 * 版本检查：解析 sys/checkVersion 的返回（BaseResult&lt;ResultVersionCheck&gt;），
 * 服务端标记可升级且版本号高于本机版本时弹出升级提示。
 */
public class CustomUpdateChecker implements IUpdateChecker {

    @Override
    public void processCheckResult(Context context, String result) throws Exception {
        // The TypeToken keeps the generic type so Gson fills data as ResultVersionCheck; empty
        // input makes fromJson return null, which the next check turns into an exception.
        BaseResult<ResultVersionCheck> reply = new Gson().fromJson(result, new TypeToken<BaseResult<ResultVersionCheck>>() {
        }.getType());
        if (reply == null) {
            throw new JsonParseException("版本检查无返回");
        }
        if (!"200".equals(reply.getCode())) {
            throw new Exception(reply.getMsg());
        }
        // A successful reply with no data means there is nothing to offer, so it ends quietly
        // instead of failing.
        if (reply.getData() == null) {
            return;
        }
        VersionCheck versionCheck = new VersionCheck(reply.getData());
        String appVersion = SystemUtils.getAppVersion(context);
        // Example: server 1.3.0 against app 1.2.9 compares to 1, so the dialog shows. Equal
        // versions, or updateStatus 0, show nothing. An empty app version counts as 0.
        if (versionCheck.getUpdateStatus() == 0 || compareVersion(versionCheck.getVersionName(), appVersion) <= 0) {
            return;
        }
        showUpdateDialog(context, versionCheck);
    }

    private void showUpdateDialog(final Context context, final VersionCheck versionCheck) {
        // AlertDialog needs a live Activity window, so any other context, or a finishing Activity,
        // skips the prompt.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + versionCheck.getVersionName())
                .setMessage(versionCheck.getModifyContent())
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    // 交给浏览器下载安装包
                    if (TextUtils.isEmpty(versionCheck.getDownloadUrl())) {
                        return;
                    }
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionCheck.getDownloadUrl())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "无法打开下载地址", Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }

    /**
     * 按数字段比较版本号，如 1.2.10 &gt; 1.2.9；空版本号视为 0
     */
    static int compareVersion(String a, String b) {
        // Leading non-digits are dropped and the rest is split on runs of non-digits. So "V1.2.0"
        // becomes [1, 2, 0], which equals "1.2" because its missing third part counts as 0.
        String[] x = a == null ? new String[0] : a.replaceAll("^\\D+", "").split("\\D+");
        String[] y = b == null ? new String[0] : b.replaceAll("^\\D+", "").split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(part(x, i), part(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * A part that is empty or too long for a long reads as 0, such as the single empty part of "".
     */
    private static long part(String[] parts, int i) {
        try {
            return i < parts.length ? Long.parseLong(parts[i]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
