/*
 * Loads news lists and their category menus for a ChildNewsView, one request per call.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultMenu;
import com.example.sunng.mzxf.model.ResultYaoWen;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.ChildNewsView;

import java.util.List;

public class ChildNewsPresenter extends BasePresenter<ChildNewsView> {

    public ChildNewsPresenter(ChildNewsView baseView) {
        super(baseView);
    }

    /**
     * 动态列表页面获取
     * @param httpSecret 权限
     * @param siteid 站点ID
     * @param menuid 类目ID
     * @param pageno 页码
     * @param pagesize 每页个数
     * @param title 关键字
     */
    public void getNews(HttpSecret httpSecret,
                        Long siteid,
                        String menuid,
                        final Integer pageno,
                        final Integer pagesize,
                        String title){
        // Both the given siteid and the site ID held in httpSecret are sent with the request.
        addDisposable(HttpRequestManager.getInstance().create().
                getNews(httpSecret.getKeyCode(), siteid, menuid, httpSecret.getSiteId(), pageno, pagesize, title), new BaseObserver<List<ResultYaoWen>>() {
            // The paging arguments arrive in the observer's fixed order, whatever their names
            // here. The view gets the first three along with the requested pageno, and the fourth
            // paging value is not used.
            @Override
            public void onSuccess(List<ResultYaoWen> result, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex, String message) {
                baseView.onGetNews(result,totalPage,totalRecords,pageSize, pageno);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onError(code, msg);
            }
        });
    }

    /**
     * 分类列表获取
     * @param httpSecret 权限
     * @param type 分类
     */
    public void getMenus(HttpSecret httpSecret,
                         String type) {
        // Type "干部工作" is replaced by "任免动态" before the request. The replaced value is what the
        // view receives, so a caller passing the first sees the second in onGetMenus.
        if ("干部工作".equals(type)){
            type = "任免动态";
        }
        final String isTrends = type;
        addDisposable(HttpRequestManager.getInstance().create().
                getMenus(httpSecret.getKeyCode(), type), new BaseObserver<List<ResultMenu>>() {
            @Override
            public void onSuccess(List<ResultMenu> result, Integer totalCount, Integer pageNo, Integer totalPageCount, Integer pageSize, String message) {
                baseView.onGetMenus(result, isTrends);
            }

            // Failures are not reported, so the view receives no callback when the menu request
            // fails.
            @Override
            public void onError(String code, String msg) {

            }
        });
    }
}
