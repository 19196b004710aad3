/*
 * Callbacks that deliver a ResultSpecialIntegral or a (flag, msg) error for it.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultSpecialIntegral;

public interface SpecialIntegralView extends BaseView{
    void onGetSpecialIntegral(ResultSpecialIntegral result);
    void onGetSpecialIntegralError(String flag, String msg);
}
