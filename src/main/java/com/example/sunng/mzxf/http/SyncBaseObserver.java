/*
 * Rx observer for SyncBaseResult that follows the same path as BaseObserver. Code "200" goes to
 * onSuccess, any other code to onError(String, String) as OPTION_ERROR, and "keycode_valid" also
 * posts ExpiredKeyCodeEvent. It differs by passing 0 for all four paging arguments and by only
 * logging exceptions, without UMCrash. onError(Throwable) maps failures to the same code strings.
 */
package com.example.sunng.mzxf.http;

import com.example.sunng.mzxf.event.ExpiredKeyCodeEvent;
import com.example.sunng.mzxf.model.SyncBaseResult;
import com.example.sunng.mzxf.utils.LogUtils;
import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 解析提交后的结果
 */

public abstract class SyncBaseObserver<T> extends DisposableObserver<SyncBaseResult<T>> {


    /**
     * 解析数据失败
     */
    public static final String PARSE_ERROR = "1001";
    /**
     * 网络问题
     */
    public static final String BAD_NETWORK = "1002";
    /**
     * 连接错误
     */
    public static final String CONNECT_ERROR = "1003";
    /**
     * 连接超时
     */
    public static final String CONNECT_TIMEOUT = "1004";
    /**
     * 未知错误
     */
    public static final String UNKONW = "1005";
    /**
     * 业务失败
     */
    public static final String OPTION_ERROR = "1006";


    @Override
    protected void onStart() {
    }

    /**
     * 数据请求返回
     *
     * @param t
     */
    @Override
    public void onNext(SyncBaseResult<T> t) {
        // A null code or any exception from the subclass's onSuccess lands in the catch and is
        // reported as PARSE_ERROR with a null message.
        try {
            //登录凭证失效时发出通知
            if (t.getCode().equals("keycode_valid")){
                EventBus.getDefault().post(new ExpiredKeyCodeEvent());
            }
            if ("200".equals(t.getCode())) {

                // SyncBaseResult is read only for data and message, so subclasses always receive 0
                // for totalPage, totalRecords, pageSize and pageIndex.
                onSuccess(t.getData(),0,0,0,0, t.getMsg());

            } else {
                onError(OPTION_ERROR, t.getMsg());
            }
        } catch (Exception e) {
            LogUtils.d("接收到返回值但发生异常" + e.getMessage());
            onError(PARSE_ERROR, null);
        }
    }

    /**
     * 数据请求产生异常
     *
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        LogUtils.d("发生异常" + e.getMessage());
        // The first matching branch wins: non-2xx HTTP responses, then connection failures, then
        // timeouts through InterruptedIOException, then parse errors; anything else becomes
        // UNKONW.
        if (e instanceof HttpException) {     //   HTTP错误
            onError(BAD_NETWORK, null);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {   //   连接错误
            onError(CONNECT_ERROR, null);
        } else if (e instanceof InterruptedIOException) {   //  连接超时
            onError(CONNECT_TIMEOUT, null);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {   //  解析错误
            onError(PARSE_ERROR, null);
        } else {
            onError(UNKONW, null);
        }
    }

    /**
     * Nothing to do on completion, since onNext has already delivered the result.
     */
    @Override
    public void onComplete() {
    }

    /**
     * 数据接收成功
     *
     * @param data
     */
    abstract public void onSuccess(T data, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex,  String msg);

    /**
     * 数据接收失败，典型的如网络错误、token时效等
     *
     * @param code
     * @param message
     */
    abstract public void onError(String code, String message);
}
