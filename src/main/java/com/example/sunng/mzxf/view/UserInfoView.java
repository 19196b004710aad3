/*
 * Callbacks for updating and fetching user info, for a photo update that returns a url, and for
 * SMS sending. The update-info callbacks take errMsg before tag, while the others take flag before
 * msg.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultLogin;

public interface UserInfoView extends BaseView {
    void onUpdateUserInfo(String errMsg, String tag);
    void onUpdateUserInfoError(String errMsg, String tag);
    void onGetUserInfo(ResultLogin user);
    void onGetUserInfoError(String flag, String msg );
    void onUpdatePhoto(String url);
    void onUpdatePhotoError(String flag, String msg);
    void onSendSmsSuccess(String flag, String msg);
    void onSendSmsError(String flag, String msg);

}
