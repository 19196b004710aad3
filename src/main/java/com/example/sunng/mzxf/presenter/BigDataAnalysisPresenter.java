/*
 * Loads the data for big-data analysis screens and hands each result to a BigDataAnalysisView.
 * Five methods each issue one request through the service interface and route success to a
 * matching view callback. getPMAnalysisPageData instead runs two blocking requests in turn inside
 * an Observable and merges them into one PartyMembersAnalysisData. Every failure goes to the
 * shared onGetAnalysisError, whose third argument is either the caller's isInit flag or a fixed
 * value. Each subscription is registered through addDisposable.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.http.SyncBaseObserver;
import com.example.sunng.mzxf.model.ResultActivityAnalysis;
import com.example.sunng.mzxf.model.ResultIntegralAnalysis;
import com.example.sunng.mzxf.model.ResultPMAnalysis;
import com.example.sunng.mzxf.model.ResultPMSDAnalysis;
import com.example.sunng.mzxf.model.ResultSAAnalysis;
import com.example.sunng.mzxf.model.SyncBaseResult;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.model.local.PartyMembersAnalysisData;
import com.example.sunng.mzxf.view.BigDataAnalysisView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.net.ConnectException;
import java.util.List;

import retrofit2.Response;

public class BigDataAnalysisPresenter extends BasePresenter<BigDataAnalysisView> {

    /**
     * The view passed here is handed to BasePresenter and is reached as baseView by every callback
     * below.
     */
    public BigDataAnalysisPresenter(BigDataAnalysisView baseView) {
        super(baseView);
    }

    /**
     * 大数据分析支部结构页面数据-同步
     * @param httpSecret 权限
     * @param siteId 站点ID
     * @param fssj 发生时间
     * @param jssj 结束时间
     */
    public void getPMAnalysisPageData(final HttpSecret httpSecret,
                                      final Long siteId,
                                      final Integer fssj,
                                      final Integer jssj){
        // Both requests run inside subscribe with execute(), so they block the thread the
        // observable is subscribed on. The second request starts only after the first has been
        // parsed.
        addDisposable(Observable.create(new ObservableOnSubscribe<SyncBaseResult<PartyMembersAnalysisData>>() {
            @Override
            public void subscribe(ObservableEmitter<SyncBaseResult<PartyMembersAnalysisData>> emitter) throws Exception {
                // result and data start empty and are filled only after both lists arrive.
                SyncBaseResult<PartyMembersAnalysisData> result = new SyncBaseResult<>();
                PartyMembersAnalysisData data = new PartyMembersAnalysisData();
                // The first call asks for the member analysis over the fssj to jssj range, with
                // the type fixed to "党员".
                Response response1 = HttpRequestManager.getInstance().create()
                        .getPartyMembersAnalysisSync(httpSecret.getKeyCode(), siteId, fssj, jssj, "党员").execute();
                // A null from parseResponse is taken as failure. The emitter gets a
                // ConnectException and returns, so the second request is never sent and no partial
                // data reaches the view.
                List pmAnalyses = (List) parseResponse(response1);
                if (pmAnalyses == null){
                    emitter.onError(new ConnectException());
                    return;
                }
                data.setAnalyses(pmAnalyses);
                // The second call takes only the key code and siteId, with no time range.
                Response response2 = HttpRequestManager.getInstance().
                        create().getPartyMembersPercentAnalysis(httpSecret.getKeyCode(), siteId).execute();
                List percentAnalyses = (List) parseResponse(response2);
                if (percentAnalyses == null){
                    emitter.onError(new ConnectException());
                    return;
                }
                data.setPercentAnalyses(percentAnalyses);
                // The wrapper is built locally with code "200", then emitted once before
                // completing.
                result.setCode("200");
                result.setData(data);
                emitter.onNext(result);
                emitter.onComplete();
            }
        }), new SyncBaseObserver<PartyMembersAnalysisData>() {
            @Override
            public void onSuccess(PartyMembersAnalysisData result, Integer totalCount, Integer pageNo, Integer totalPageCount, Integer pageSize, String message) {
                // siteId is unboxed here, so a null value throws at this point.
                baseView.onGetPartyMembersAnalysis(result,siteId.longValue());
            }

            @Override
            public void onError(String code, String msg) {
                // Failures of the combined load always pass true as the third argument.
                baseView.onGetAnalysisError(code,msg,true);
            }
        });
    }

    /**
     * 大数据分析支部结构-党员比例  党员情况
     * @param httpSecret 权限
     * @param siteId 站点ID
     * @param fssj 发生时间
     * @param jssj 结束时间
     * @param lx 类型
     */
    public void getPartyMembersAnalysis(final HttpSecret httpSecret,
                                        final Long siteId,
                                        final Integer fssj,
                                        final Integer jssj,
                                        final String lx){
        // In this single-request variant the view receives the list alone, with no site ID, and
        // errors pass false.
        addDisposable(HttpRequestManager.getInstance().create().
                getPartyMembersAnalysis(httpSecret.getKeyCode(),siteId,fssj,jssj,lx), new BaseObserver<List<ResultPMAnalysis>>() {
            @Override
            public void onSuccess(List<ResultPMAnalysis> result, Integer totalCount, Integer pageNo, Integer totalPageCount, Integer pageSize, String message) {
                baseView.onGetPartyMembersAnalysis(result);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onGetAnalysisError(code,msg,false);
            }
        });
    }

    /**
     * 大数据分析 交纳党费
     * @param httpSecret 权限
     * @param siteId 站点ID
     * @param lx 类型
     * @param fssj2 发生时间
     * @param jssj2 结束时间
     * @param isInit 是否第一次请求
     */
    public void getPartyMembersShipDuesAnalysis(final HttpSecret httpSecret,
                                                final Long siteId,
                                                final String lx,
                                                final Integer fssj2,
                                                final Integer jssj2,
                                                final boolean isInit){
        // lx selects the numeric type sent to the server: "年" gives 2, and any other value,
        // including null, gives 1. For example, lx "月" sends 1.
        int i;
        if ("年".equals(lx)) {
            i = 2;
        } else {
            i = 1;
        }
        // A final copy is needed because the anonymous observer reads it, and the view gets the
        // same number back with the list.
        final int code = i;
        addDisposable(HttpRequestManager.getInstance().create().
                getPartyMembersShipDuesAnalysis(httpSecret.getKeyCode(),siteId,i,fssj2,fssj2,jssj2), new BaseObserver<List<ResultPMSDAnalysis>>() {
            @Override
            public void onSuccess(List<ResultPMSDAnalysis> result, Integer totalCount, Integer pageNo, Integer totalPageCount, Integer pageSize, String message) {
                baseView.onGetPartyMembersShipDuesAnalysis(result,code, isInit);
            }

            @Override
            public void onError(String code, String msg) {
                // isInit is forwarded on failure as well, so the view sees the same flag on both
                // paths.
                baseView.onGetAnalysisError(code,msg,isInit);
            }
        });
    }

    /**
     * 大数据分析 组织生活
     * @param httpSecret 权限
     * @param siteId 站点ID
     * @param fssj2 发生时间
     * @param jssj2 结束时间
     * @param isInit 是否第一次请求
     */
    public void getSiteActivationAnalysis(final HttpSecret httpSecret,
                                          final Long siteId,
                                          final Integer fssj2,
                                          final Integer jssj2,
                                          final boolean isInit){
        // The trailing argument is always 1. The list and isInit go back to the view unchanged.
        addDisposable(HttpRequestManager.getInstance().create().
                getSiteActivationAnalysis(httpSecret.getKeyCode(),siteId,fssj2,jssj2,1), new BaseObserver<List<ResultSAAnalysis>>() {
            @Override
            public void onSuccess(List<ResultSAAnalysis> result, Integer totalCount, Integer pageNo, Integer totalPageCount, Integer pageSize, String message) {
                baseView.onGetSiteActivationAnalysis(result,isInit);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onGetAnalysisError(code,msg,isInit);
            }
        });
    }

    /**
     * 大数据分析 活动
     * @param httpSecret 权限
     * @param siteId 站点ID
     * @param fssj 发生时间
     * @param isInit 是否第一次请求
     */
    public void getActivityAnalysis(final HttpSecret httpSecret,
                                    final Long siteId,
                                    final Integer fssj,
                                    final boolean isInit){
        // Only a single time value, fssj, is sent for this analysis.
        addDisposable(HttpRequestManager.getInstance().create().
                getActivityAnalysis(httpSecret.getKeyCode(),siteId,fssj), new BaseObserver<List<ResultActivityAnalysis>>() {
            @Override
            public void onSuccess(List<ResultActivityAnalysis> result, Integer totalCount, Integer pageNo, Integer totalPageCount, Integer pageSize, String message) {
                baseView.onGetActivityAnalysis(result,isInit);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onGetAnalysisError(code,msg,isInit);
            }
        });
    }

    /**
     * 大数据分析 积分信息
     * @param httpSecret 权限
     * @param year 年份
     * @param siteid 站点ID
     */
    public void getIntegralAnalysis(final HttpSecret httpSecret,
                                    final Integer year,
                                    final Long siteid){
        // The constant 100 leads the argument list, and the key code comes third here rather than
        // first as in the other calls. Errors pass false.
        addDisposable(HttpRequestManager.getInstance().create().
                getIntegralAnalysis(100,year,httpSecret.getKeyCode(),siteid), new BaseObserver<List<ResultIntegralAnalysis>>() {
            @Override
            public void onSuccess(List<ResultIntegralAnalysis> result, Integer totalCount, Integer pageNo, Integer totalPageCount, Integer pageSize, String message) {
                baseView.onGetIntegralAnalysis(result);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onGetAnalysisError(code,msg,false);
            }
        });
    }
}
