/*
 * Single callback that delivers a ResultOthers object together with a flag string.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultOthers;

public interface MyOthersView extends BaseView {
    void onGetOthers(ResultOthers result, String flag);
}
