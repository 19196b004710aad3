/*
 * Single callback that delivers a ResultInOutCheck result to the implementer.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultInOutCheck;

public interface MembershipCredentialsCheckView extends BaseView{
    void onInOutCheck(ResultInOutCheck result);
}
