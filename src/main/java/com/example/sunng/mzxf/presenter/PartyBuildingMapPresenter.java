/*
 * Builds the data for a party map view from two chained requests wrapped in one Observable. It
 * fetches the sites for mySiteId and picks the one whose name equals locationCity. It then fetches
 * that site's children and packs both into a PartySite inside a SyncBaseResult. An HTTP failure,
 * an empty body or no city match ends the stream with ConnectException. A server code other than
 * "200" is emitted as a normal result carrying that code and message. Results are handed to
 * onGetPartySites and errors to onError.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.http.SyncBaseObserver;
import com.example.sunng.mzxf.model.BaseResult;
import com.example.sunng.mzxf.model.ResultPartySite;
import com.example.sunng.mzxf.model.SyncBaseResult;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.model.local.PartySite;
import com.example.sunng.mzxf.view.PartyBuildingMapView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.net.ConnectException;
import java.util.List;

import retrofit2.Response;

/**
 * 党建地图
 */
public class PartyBuildingMapPresenter extends BasePresenter<PartyBuildingMapView> {
    public PartyBuildingMapPresenter(PartyBuildingMapView baseView) {
        super(baseView);
    }


    public void showDjMap(HttpSecret httpSecret, Long mySiteId, String locationCity) {

        httpSecret.getKeyCode();
        // Observable.create runs this body once for each subscription, so both blocking execute()
        // calls happen on whatever thread that subscription runs on.
        Observable<SyncBaseResult<PartySite>> ob = Observable.create(new ObservableOnSubscribe<SyncBaseResult<PartySite>>() {

            @Override
            public void subscribe(ObservableEmitter<SyncBaseResult<PartySite>> e) throws Exception {

                // syncBaseResult is the single value emitted on every path that does not end in an
                // error. partySite is filled step by step and attached only when both requests
                // succeed.
                SyncBaseResult<PartySite> syncBaseResult = new SyncBaseResult<>();
                // view总实体类
                PartySite partySite = new PartySite();

                Response<BaseResult<List<ResultPartySite>>> firstResp = HttpRequestManager.getInstance().create().showDjMap(httpSecret.getKeyCode(), mySiteId).execute();

                // An HTTP status other than 200, or a missing body below, ends the stream with a
                // bare ConnectException, so no server message reaches the observer in these cases.
                if (firstResp.code() != 200) {
                    e.onError(new ConnectException());
                    return;
                }

                BaseResult<List<ResultPartySite>> firstBody = firstResp.body();
                if (firstBody == null) {
                    e.onError(new ConnectException());
                    return;
                }

                // The body's code is a String compared with "200"; any other value skips the site
                // search and the second request.
                if ("200".equals(firstBody.getCode())) {
                    List<ResultPartySite> partySiteList = firstBody.getData();

                    ResultPartySite targetPartySite = null;
                    // The match uses exact, case-sensitive equals on the site name, and the first
                    // match wins. For example, with sites named A, B and B and a locationCity of
                    // B, the first B is taken.
                    for (ResultPartySite tempSite : partySiteList) {
                        if (tempSite.getSiteName().equals(locationCity)) {
                            targetPartySite = tempSite;
                            break;
                        }
                    }
                    // Finding no matching site is also reported as ConnectException, the same as a
                    // network failure.
                    if (targetPartySite == null) {
                        e.onError(new ConnectException());
                        return;
                    }
                    // 定位到的site
                    partySite.setTargetPartySite(targetPartySite);

                    // second request start
                    Response<BaseResult<List<ResultPartySite>>> secondResp = HttpRequestManager.getInstance().create().showDjMap(httpSecret.getKeyCode(), targetPartySite.getId()).execute();

                    // The second response gets the same status and body checks as the first.
                    if (secondResp.code() != 200) {
                        e.onError(new ConnectException());
                        return;
                    }

                    BaseResult<List<ResultPartySite>> secondBody = secondResp.body();
                    if (secondBody == null) {
                        e.onError(new ConnectException());
                        return;
                    }

                    if ("200".equals(secondBody.getCode())) {
                        List<ResultPartySite> partySiteChildrenList = secondBody.getData();
                        // The child list from the second response is stored as it arrives,
                        // alongside the target site found in the first.
                        partySite.setChildrenPartySites(partySiteChildrenList);
                        syncBaseResult.setCode("200");
                        syncBaseResult.setData(partySite);

                        e.onNext(syncBaseResult);
                        e.onComplete();
                    } else {
                        // A null server message becomes an empty string, so the emitted result
                        // always has a non-null msg here; the code is copied as it is.
                        syncBaseResult.setMsg(secondBody.getMsg() == null ? "" : secondBody.getMsg());
                        syncBaseResult.setCode(secondBody.getCode());
                        e.onNext(syncBaseResult);
                        e.onComplete();
                    }
                } else {
                    // The first request's code and message are emitted in the same way, and the
                    // second request is never sent.
                    syncBaseResult.setMsg(firstBody.getMsg() == null ? "" : firstBody.getMsg());
                    syncBaseResult.setCode(firstBody.getCode());
                    e.onNext(syncBaseResult);
                    e.onComplete();
                }
            }
        });

        // The observer is typed on PartySite, the data carried by the SyncBaseResult emitted
        // above.
        addDisposable(ob, new SyncBaseObserver<PartySite>() {
            @Override
            public void onSuccess(PartySite data, Integer page, Integer pageSize, Integer total, Integer currentPage, String msg) {
                baseView.onGetPartySites(data);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                baseView.onError(errorCode, errorMsg);
            }
        });
    }
}
