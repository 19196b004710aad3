/*
 * Callbacks for refreshing the user, returning a ResultLogin or a (flag, msg) error.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultLogin;

public interface MaterialHelperView extends BaseView{
    void onRefreshUser(ResultLogin user);
    void onRefreshUserError(String flag, String msg);
}
