/*
 * Lazily created singleton that builds one Retrofit ApiService on an OkHttp client with 30-second
 * timeouts, a body-level logging interceptor and a header interceptor. When an HTTP proxy is set
 * as a system property, a call is answered locally with an empty 404. The mzxf.server property can
 * replace the base URL's host, and callers reach the shared service through
 * getInstance().create().
 */
package com.example.sunng.mzxf.http;

import android.text.TextUtils;

import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.http.api.ApiService;
import com.example.sunng.mzxf.http.convert.MyGsonConverterFactory;
import com.example.sunng.mzxf.utils.TokenUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求
 */

public class HttpRequestManager {

    private HttpRequestManager(){

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            /**
             * 设置超时时间
             * */
            builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
            builder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
            builder.writeTimeout(DEFAULT_WRITE_TIME_OUT, TimeUnit.SECONDS);
            /**
             * 添加拦截器
             * */
            addInterceptor(builder);
            // Scalars is registered before Gson, so String and primitive types are converted as
            // plain text and every other type goes to the Gson-based converter.
            Retrofit retrofit  = new Retrofit.Builder()
                    .baseUrl(resolveUrl("http://api.example/m/"))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(MyGsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(builder.build())
                    .build();
            mApiServer = retrofit.create(ApiService.class);

    }

    private void addInterceptor(OkHttpClient.Builder builder){
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // This interceptor is added before the header interceptor, so it logs requests without the
        // token headers and also logs the locally built 404.
        builder.addInterceptor(loggingInterceptor);
        /**
         * 添加请求头
         * */
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                //先拦截抓包，如果抓包则不继续执行并返回信息
                if (isWifiProxy()){
                    MyApplication.makeGlobalToast("当前网络不可用");
                    // Nothing is sent to the network; Retrofit's Rx adapter turns this 404 into an
                    // HttpException, which the observers report as BAD_NETWORK.
                    return  new Response.Builder()
                            .code(404)
                            .protocol(Protocol.HTTP_2)
                            .message("")
                            .body(ResponseBody.create(MediaType.get("text/html; charset=utf-8"),""))
                            .request(chain.request())
                            .build();
                }

                // The same timestamp goes into a header and into the token, and both are computed
                // again for each request.
                String timestamp=TokenUtils.getTimeStamp();
                String token= TokenUtils.buildToken(timestamp);
                Request request = chain.request().newBuilder()
                        .header("token", token)
                        .header("timestamp", timestamp)
                        .build();
                return chain.proceed(request);
            }
        });



    }



    /**
     * 服务器地址设置：系统属性 mzxf.server（如 http://127.0.0.1:8080）替换写定地址的协议和主机，未设置时用原地址
     * */
    public static String resolveUrl(String url) {
        String server = System.getProperty("mzxf.server");
        return TextUtils.isEmpty(server) ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    public static HttpRequestManager getInstance(){
      return   SingletonHolder.httpRequestManager;
    }
    public ApiService create(){
        return mApiServer;
    }

    private static class SingletonHolder{
        /**
         * The holder class is loaded on the first getInstance call, so the client is built once,
         * lazily, without explicit locking.
         */
        private static HttpRequestManager httpRequestManager=new HttpRequestManager();
    }

    private static final int DEFAULT_TIME_OUT=30;
    private static final int DEFAULT_READ_TIME_OUT=30;
    private static final int DEFAULT_WRITE_TIME_OUT=30;
    private ApiService mApiServer;


    /**
     * 判断代理是否设置了
     * */
    private boolean isWifiProxy() {

        String proxyAddress = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        // A missing port counts as -1, so true needs both a host and a port; a non-numeric port
        // makes parseInt throw.
        int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);

    }
}
