// Stand-in for XUpdate's OnUpdateFailureListener: told when a version check fails.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
