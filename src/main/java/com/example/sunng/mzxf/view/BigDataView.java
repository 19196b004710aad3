/*
 * Single-callback view contract that hands a ResultBigData object to its implementer.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultBigData;

//大数据
public interface BigDataView extends BaseView{
    void onGetBigData(ResultBigData result);
}
