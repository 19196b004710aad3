/*
 * Returns the app's download folder, creating it when missing; when the external files area is
 * unavailable it uses a download folder under the cache instead.
 */
package com.example.sunng.mzxf.utils;

import android.os.Environment;

import com.example.sunng.mzxf.MyApplication;

import java.io.File;

/**
 * 文件路径工具
 */
public class FileUtils {

    /**
     * 应用自己的下载目录（无外部存储时用缓存目录）
     */
    public static String getDownloadPath() {
        File dir = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(MyApplication.getInstance().getCacheDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
