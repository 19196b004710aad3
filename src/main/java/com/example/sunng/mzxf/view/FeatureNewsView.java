/*
 * Callbacks that deliver paged ResultZhuanTi lists and paged ResultZhuanTiGroup lists. Each comes
 * with page, pageSize, totalPage and totalCount as boxed Integers.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultZhuanTi;
import com.example.sunng.mzxf.model.ResultZhuanTiGroup;

import java.util.List;

public interface FeatureNewsView extends BaseView {
    void onGetZtList(List<ResultZhuanTi> specialResults,Integer page, Integer pageSize, Integer totalPage, Integer totalCount);
    void onGetZtGroup(List<ResultZhuanTiGroup> featureNewsResults,Integer page, Integer pageSize, Integer totalPage, Integer totalCount);
}
