/*
 * Callbacks that deliver a ResultVersionCheck and an IntegralEntity, each through its own method.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.IntegralEntity;
import com.example.sunng.mzxf.model.ResultVersionCheck;

public interface MainView extends BaseView {
    void onVersionCheck(ResultVersionCheck result);
    void onIntegral(IntegralEntity entity);
}
