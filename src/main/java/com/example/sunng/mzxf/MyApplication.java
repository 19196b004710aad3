/*
 * Sets up process-wide state when the app starts. onCreate stores the instance for static access
 * and configures the Album picker so that its thumbnails load through Glide. makeGlobalToast can
 * be called from any thread because it posts the toast to a Handler on the main looper.
 */
package com.example.sunng.mzxf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;


import java.util.Locale;

/**
 * 应用入口：保存全局实例，并初始化启动时需要的第三方库
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    private static MyApplication instance;

    /**
     * Bound to the main looper when the instance is constructed, so posted work runs on the UI
     * thread whatever thread posts it.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // 相册选择器用 Glide 加载图片
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new AlbumLoader() {
                    @Override
                    public void load(ImageView imageView, AlbumFile albumFile) {
                        // Loads an album file by its path through the string overload.
                        load(imageView, albumFile.getPath());
                    }

                    @Override
                    public void load(ImageView imageView, String url) {
                        Glide.with(imageView.getContext()).load(url).into(imageView);
                    }
                })
                .setLocale(Locale.getDefault())
                .build());
    }

    /**
     * 在任意线程弹出提示（网络拦截器在后台线程调用）
     */
    public static void makeGlobalToast(String msg) {
        // Messages sent before onCreate are dropped silently.
        if (instance == null) {
            return;
        }
        instance.mMainHandler.post(() -> Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show());
    }
}
