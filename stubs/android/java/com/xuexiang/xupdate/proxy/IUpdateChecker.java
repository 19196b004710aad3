// Stand-in for XUpdate's IUpdateChecker: the app-supplied judge of the version-check reply (runs on the main thread).
package com.xuexiang.xupdate.proxy;

import android.content.Context;

public interface IUpdateChecker {
    /**
     * Handles the reply of the update URL, e.g. prompts when a newer version exists.
     * Throwing reports the reply as unusable to the failure listener.
     */
    void processCheckResult(Context context, String result) throws Exception;
}
