// Stand-in for XUpdate's UpdateManager: runs the version check through the app's http service and checker; downloads are not available.
package com.xuexiang.xupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.util.LinkedHashMap;

public class UpdateManager {
    private final Context context;
    private final String updateUrl;

    private UpdateManager(Builder builder) {
        this.context = builder.context;
        this.updateUrl = builder.updateUrl;
    }

    public void update() {
        final XUpdate xUpdate = XUpdate.get();
        final IUpdateChecker checker = xUpdate.checker;
        IUpdateHttpService httpService = xUpdate.httpService;
        if (checker == null || httpService == null || TextUtils.isEmpty(updateUrl)) {
            xUpdate.onFailure(new UpdateError(UpdateError.CHECK_NOT_READY, "版本检查未初始化"));
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(final String result) {
                main.post(() -> {
                    try {
                        checker.processCheckResult(context, result);
                    } catch (Exception e) {
                        xUpdate.onFailure(new UpdateError(UpdateError.CHECK_PARSE, String.valueOf(e.getMessage())));
                    }
                });
            }

            @Override
            public void onError(final Throwable error) {
                main.post(() -> xUpdate.onFailure(new UpdateError(UpdateError.CHECK_NET_REQUEST, String.valueOf(error.getMessage()))));
            }
        };
        if (xUpdate.isGet) {
            httpService.asyncGet(updateUrl, new LinkedHashMap<>(xUpdate.params), callback);
        } else {
            httpService.asyncPost(updateUrl, new LinkedHashMap<>(xUpdate.params), callback);
        }
    }

    /**
     * Download always fails in this stub, handing the listener an UnsupportedOperationException,
     * unlike XUpdate, which downloads the file.
     */
    public void download(String downloadUrl, OnFileDownloadListener listener) {
        if (listener != null) {
            listener.onError(new UnsupportedOperationException("下载不可用"));
        }
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /**
         * Auto mode and the APK cache directory are ignored in this stub, while XUpdate uses them
         * for unattended updates and as the download folder.
         */
        public Builder isAutoMode(boolean autoMode) {
            return this;
        }

        public Builder apkCacheDir(String dir) {
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }

        public void update() {
            build().update();
        }
    }
}
