/*
 * Presenter for the study screen. It can load the whole page in one background sequence of six
 * requests, or refresh one course list at a time. All lists go to the view through onGetCourseBxk
 * with a numeric category: 1 for required, 2 or 3 from getCourseOther depending on type, and 4 for
 * the course list from getCourseSpecial. Each single-list method passes the view whether the page
 * loaded is the first one.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.http.SyncBaseObserver;
import com.example.sunng.mzxf.model.ResultMyStudyScore;
import com.example.sunng.mzxf.model.ResultStudyCourse;
import com.example.sunng.mzxf.model.ResultStudyStatics;
import com.example.sunng.mzxf.model.SyncBaseResult;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.model.local.RequestGetOtherCourse;
import com.example.sunng.mzxf.model.local.RequestRequiredCourse;
import com.example.sunng.mzxf.model.local.StudyPageData;
import com.example.sunng.mzxf.view.StudyView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import retrofit2.Response;

public class StudyPresenter extends BasePresenter<StudyView> {

    public StudyPresenter(StudyView baseView) {
        super(baseView);
    }

    public void getStudyPageData(HttpSecret httpSecret, RequestRequiredCourse requestRequiredCourse, RequestGetOtherCourse requestGetChooseCourse, RequestGetOtherCourse requestGetOtherCourse) {
        // The six requests run one after another on one emitter, and each result fills one field
        // of StudyPageData. If any call or parseResponse throws, RxJava routes the exception to
        // the observer's error path and nothing is emitted.
        addDisposable(Observable.create(new ObservableOnSubscribe<SyncBaseResult<StudyPageData>>() {
            @Override
            public void subscribe(ObservableEmitter<SyncBaseResult<StudyPageData>> emitter) throws Exception {
                SyncBaseResult<StudyPageData> syncBaseResult = new SyncBaseResult<>();
                StudyPageData pageData = new StudyPageData();
                // Raw Response types are used, so parseResponse returns an untyped value that is
                // cast to the field's type at each step.
                Response getStudyStaticsRes = HttpRequestManager.getInstance().create().getStudyStaticsSync(httpSecret.getKeyCode()).execute();
                pageData.setStudyStatics((ResultStudyStatics) parseResponse(getStudyStaticsRes));

                Response getJfRankRes = HttpRequestManager.getInstance().create().getJfRankSync(httpSecret.getKeyCode()).execute();
                pageData.setMyStudyScore((ResultMyStudyScore) parseResponse(getJfRankRes));

                Response getJpkcMenuRes = HttpRequestManager.getInstance().create().getJpkcMenuSync(httpSecret.getKeyCode()).execute();
                pageData.setExcellentCourse((List) parseResponse(getJpkcMenuRes));

                // The required-course request also sends the site id and a state type, which the
                // other course requests do not take.
                Response reqRequiredRes = HttpRequestManager.getInstance().create().getCourseBxkSync(
                        httpSecret.getKeyCode(),
                        httpSecret.getSiteId(),
                        requestRequiredCourse.getType(),
                        requestRequiredCourse.getStateType(),
                        requestRequiredCourse.getSearchStr(),
                        requestRequiredCourse.getPage(),
                        requestRequiredCourse.getRows()
                ).execute();
                pageData.setRequiredCourse((List) parseResponse(reqRequiredRes));

                // The choose and party lists use the same endpoint and differ only in the request
                // object supplied by the caller.
                Response getChooseCourseRes = HttpRequestManager.getInstance().create().getCourseOtherSync(
                        httpSecret.getKeyCode(),
                        httpSecret.getSiteId(),
                        requestGetChooseCourse.getType(),
                        requestGetChooseCourse.getSearchStr(),
                        requestGetChooseCourse.getPage(),
                        requestGetChooseCourse.getRows()
                ).execute();
                pageData.setChooseCourse((List) parseResponse(getChooseCourseRes));

                Response getPartyCourseRes = HttpRequestManager.getInstance().create().getCourseOtherSync(
                        httpSecret.getKeyCode(),
                        httpSecret.getSiteId(),
                        requestGetOtherCourse.getType(),
                        requestGetOtherCourse.getSearchStr(),
                        requestGetOtherCourse.getPage(),
                        requestGetOtherCourse.getRows()
                ).execute();
                pageData.setPartyCourse((List) parseResponse(getPartyCourseRes));

                // Code "200" is set without checking the individual responses; any failure has to
                // surface as an exception before this point.
                syncBaseResult.setCode("200");
                syncBaseResult.setData(pageData);
                emitter.onNext(syncBaseResult);
                emitter.onComplete();
            }
        }), new SyncBaseObserver<StudyPageData>(){
            @Override
            public void onSuccess(StudyPageData returnData, Integer total, Integer pageCount, Integer pageNo, Integer pageSize, String msg) {
                baseView.onGetStudyPageData(returnData);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onError(code, msg);
            }
        });
    }

    public void getCourseBxk(HttpSecret httpSecret, final String type, String stateType, String searchStr, Integer page, final Integer rows, final Integer currentPage) {
        addDisposable(HttpRequestManager.getInstance().create().getCourseBxk(httpSecret.getKeyCode(), httpSecret.getSiteId(), type, stateType, searchStr, page, rows), new BaseObserver<List<ResultStudyCourse>>() {
            @Override
            public void onSuccess(List<ResultStudyCourse> returnData, Integer total, Integer pageCount, Integer pageNo, Integer pageSize, String msg) {
                // When more than 10 rows were requested, the view receives currentPage in place of
                // the server's pageSize. For example, rows 20 and currentPage 3 pass 3, while rows
                // 10 passes the response pageSize. page == 1 marks a first-page load.
                baseView.onGetCourseBxk(returnData, 1, total, pageCount, pageNo,rows > 10 ? currentPage : pageSize, page == 1);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onError(code, msg);
            }
        });
    }

    public void getCourseOther(HttpSecret httpSecret, final String type, final String searchStr, final Integer page, final Integer rows, final Integer currentPage) {
        addDisposable(HttpRequestManager.getInstance().create().getCourseOther(httpSecret.getKeyCode(), httpSecret.getSiteId(), type, searchStr, page, rows), new BaseObserver<List<ResultStudyCourse>>() {
            @Override
            public void onSuccess(List<ResultStudyCourse> returnData, Integer total, Integer pageCount, Integer pageNo, Integer pageSize, String msg) {
                // Category 2 is used only when type equals the literal compared here, and any
                // other type gives 3. A null type would throw in equals.
                baseView.onGetCourseBxk(returnData, type.equals("选修课") ? 2 : 3, total, pageCount, pageNo,rows > 10 ? currentPage : pageSize, page == 1);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onError(code, msg);
            }
        });
    }

    public void getCourseSpecial(HttpSecret httpSecret, final Integer page, final Integer rows, final Integer currentPage) {
        addDisposable(HttpRequestManager.getInstance().create().getCourseSpecial(httpSecret.getKeyCode(), page, rows), new BaseObserver<List<ResultStudyCourse>>() {
            @Override
            public void onSuccess(List<ResultStudyCourse> returnData, Integer total, Integer pageCount, Integer pageNo, Integer pageSize, String msg) {
                // Same paging rule as getCourseBxk, reported under category 4.
                baseView.onGetCourseBxk(returnData, 4, total, pageCount, pageNo,rows > 10 ? currentPage : pageSize, page == 1);
            }

            @Override
            public void onError(String code, String msg) {
                baseView.onError(code, msg);
            }
        });
    }
}
