// Stand-in for XUpdate's _XUpdate: apk installing is not available here.
package com.xuexiang.xupdate;

import android.content.Context;

import java.io.File;

public final class _XUpdate {

    /**
     * Installing is not available; always reports false.
     */
    public static boolean startInstallApk(Context context, File apkFile) {
        return false;
    }
}
