// Stand-in for XUpdate's IUpdateHttpService: the app-supplied HTTP client for the version check.
package com.xuexiang.xupdate.proxy;

import java.util.Map;

public interface IUpdateHttpService {

    void asyncGet(String url, Map<String, Object> params, Callback callback);

    void asyncPost(String url, Map<String, Object> params, Callback callback);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable error);
    }
}
