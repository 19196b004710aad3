// Stand-in for XUpdate's UpdateError: why a version check failed, as a code and a message.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    // 未初始化（没有网络服务或检查器）
    public static final int CHECK_NOT_READY = 2000;
    // 版本检查请求失败
    public static final int CHECK_NET_REQUEST = 2001;
    // 检查器无法处理返回内容
    public static final int CHECK_PARSE = 2002;
    // 下载不可用
    public static final int DOWNLOAD_FAILED = 4000;

    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "UpdateError{code=" + code + ", message=" + getMessage() + "}";
    }
}
