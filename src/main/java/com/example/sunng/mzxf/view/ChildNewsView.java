/*
 * Callbacks for a paged ResultYaoWen news list and a ResultMenu list. onGetMenus also receives a
 * flag string.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultMenu;
import com.example.sunng.mzxf.model.ResultYaoWen;

import java.util.List;

public interface ChildNewsView extends BaseView {
    void onGetNews(List<ResultYaoWen> results, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex);
    void onGetMenus(List<ResultMenu> results, String flag);
}
