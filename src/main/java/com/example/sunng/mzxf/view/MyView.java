/*
 * Callbacks for a ResultLogin user, a phone string and a ResultMyIntegral, plus a (flag, msg) user
 * error.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultLogin;
import com.example.sunng.mzxf.model.ResultMyIntegral;

public interface MyView extends BaseView {
    void onGetUser(ResultLogin user);
    void onGetPhone(String phone);
    void onGetMyselfIntegral(ResultMyIntegral result);
    void onGetUserError(String flag, String msg);
}
