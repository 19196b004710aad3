/*
 * Writes a bitmap to a path as JPEG, creating missing parent folders, and then asks the media
 * scanner to index the file. It returns false if compression fails or an IOException is thrown,
 * and true once the broadcast has been sent.
 */
package com.example.sunng.mzxf.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存工具
 */
public class BitmapUtils {

    /**
     * 保存为 JPEG 文件后通知媒体库扫描，成功返回 true
     */
    public static boolean saveJPGE_After(Context context, Bitmap bitmap, String path, int quality) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if the folder is still missing, opening the
            // stream throws FileNotFoundException, which the catch turns into false.
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // quality goes straight to Bitmap.compress, which takes 0 to 100; a false return from
            // compress means nothing usable was written.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return false;
            }
            out.flush();
        } catch (IOException e) {
            LogUtils.d("保存图片失败" + e.getMessage());
            return false;
        }
        // Reached only after a successful write, with the stream already closed by
        // try-with-resources.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
