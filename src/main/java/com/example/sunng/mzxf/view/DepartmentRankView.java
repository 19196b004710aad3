/*
 * Single callback that delivers a ResultDepartmentRank to the implementer.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultDepartmentRank;

public interface DepartmentRankView extends BaseView{
    void onGetDepartmentRank(ResultDepartmentRank result);
}
