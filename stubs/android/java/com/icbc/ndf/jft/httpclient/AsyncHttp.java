/*
 * Posts the fields as an already-encoded form, with null sent as empty, through one shared
 * OkHttpClient; the handler runs on the main thread, success with a 2xx body, fail with an error
 * message or the HTTP status.
 */
package com.icbc.ndf.jft.httpclient;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// Stand-in for the bank pay SDK's AsyncHttp: posts a form to the gateway with OkHttp and answers on the main thread.
public class AsyncHttp {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface HttpHandler {
        void success(String body);

        void fail(String error);
    }

    /**
     * 表单提交；调用方已对参数值做 URL 编码
     */
    public void post(String url, Map<String, String> params, final HttpHandler handler) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.addEncoded(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        final Request request;
        try {
            request = new Request.Builder().url(url).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            // 地址无效（如订单未带网关地址）
            mainHandler.post(() -> handler.fail(e.getMessage()));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> handler.fail(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                final String body = response.body() == null ? "" : response.body().string();
                response.close();
                mainHandler.post(() -> {
                    if (ok) {
                        handler.success(body);
                    } else {
                        handler.fail("HTTP " + response.code());
                    }
                });
            }
        });
    }
}
