/*
 * Sends the update library's version-check requests over one OkHttp client with 20-second connect
 * and read timeouts. Both entry points resolve the address through HttpRequestManager and report
 * an unparseable one straight to the callback. They drop null-valued parameters and hand the
 * request to enqueue, which maps the response to the callback's success or error. GET sends
 * parameters in the query string; POST sends them as a form body.
 */
package com.example.sunng.mzxf.utils;

import com.example.sunng.mzxf.http.HttpRequestManager;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本检查的网络请求（OkHttp），参数为空值的不发送
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callback) {
        HttpUrl httpUrl = HttpUrl.parse(HttpRequestManager.resolveUrl(url));
        if (httpUrl == null) {
            callback.onError(new IllegalArgumentException("无效的地址: " + url));
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        // params must not be null. Each value is sent as its String.valueOf text, encoded by the
        // URL builder.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callback) {
        HttpUrl httpUrl = HttpUrl.parse(HttpRequestManager.resolveUrl(url));
        if (httpUrl == null) {
            callback.onError(new IllegalArgumentException("无效的地址: " + url));
            return;
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(httpUrl).post(body.build()).build(), callback);
    }

    private void enqueue(Request request, final Callback callback) {
        // OkHttp runs these methods on its own worker thread, so the callback is not invoked on
        // the main thread.
        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path. A non-2xx status such as 404
                // reports "HTTP 404", and a failure while reading the text reports that
                // IOException.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onError(new IOException("HTTP " + response.code()));
                        return;
                    }
                    callback.onSuccess(body.string());
                } catch (IOException e) {
                    callback.onError(e);
                }
            }
        });
    }
}
