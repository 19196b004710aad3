/*
 * Loads course detail from five endpoints and reports course completion through five others, all
 * to one CourseDetailView. The five fetch methods differ only in the service call and in the reply
 * type. Each ResultCourseDetail or ResultOtherCourseDetail is wrapped in a LocalCourseDetail, so
 * the view handles one shape through onGetCourseDetail whatever the source. The completion methods
 * likewise share onCompleteCourse and onCompleteCourseError. Each request gets the caller's
 * HttpSecret key code and is registered through addDisposable. The check, record and isAuto
 * arguments are never sent, only echoed back to the view with the reply.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultCourseDetail;
import com.example.sunng.mzxf.model.ResultCourseRecord;
import com.example.sunng.mzxf.model.ResultOtherCourseDetail;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.model.local.LocalCourseDetail;
import com.example.sunng.mzxf.view.CourseDetailView;

public class CourseDetailPresenter extends BasePresenter<CourseDetailView> {
    public CourseDetailPresenter(CourseDetailView baseView) {
        super(baseView);
    }

    /**
     * This is the only fetch that sends a type. check and record are captured by the anonymous
     * observer, so they must stay unassigned in this method: check is declared final and record is
     * effectively final.
     */
    public void getCourseContent(HttpSecret httpSecret, Long id, String type,final Integer check,ResultCourseRecord record) {
        addDisposable(HttpRequestManager.getInstance().create().
                        getCourseContent(httpSecret.getKeyCode(),id,type),
                new BaseObserver<ResultCourseDetail>() {
                    @Override
                    public void onSuccess(ResultCourseDetail data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        // Converting here means the view never sees the raw reply type.
                        LocalCourseDetail localCourseDetail = new LocalCourseDetail(data);
                        baseView.onGetCourseDetail(localCourseDetail,check,record);
                    }

                    // None of the five fetch methods calls the view on failure, so the view hears
                    // nothing when loading fails.
                    @Override
                    public void onError(String code, String message) {

                    }
                });
    }

    /**
     * Same flow as getCourseContent, but with no type argument.
     */
    public void getSpecailCourseContent(HttpSecret httpSecret, Long id,final Integer check,ResultCourseRecord record) {
        addDisposable(HttpRequestManager.getInstance().create().
                        getSpecailCourseContent(httpSecret.getKeyCode(),id),
                new BaseObserver<ResultCourseDetail>() {
                    @Override
                    public void onSuccess(ResultCourseDetail data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        LocalCourseDetail localCourseDetail = new LocalCourseDetail(data);
                        baseView.onGetCourseDetail(localCourseDetail,check,record);
                    }

                    @Override
                    public void onError(String code, String message) {

                    }
                });
    }

    /**
     * Same flow again against the getHistoryCourseContent endpoint; check and record are echoed
     * the same way.
     */
    public void getHistoryCourseContent(HttpSecret httpSecret, Long id, final Integer check,ResultCourseRecord record) {
        addDisposable(HttpRequestManager.getInstance().create().
                        getHistoryCourseContent(httpSecret.getKeyCode(),id),
                new BaseObserver<ResultCourseDetail>() {
                    @Override
                    public void onSuccess(ResultCourseDetail data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        LocalCourseDetail localCourseDetail = new LocalCourseDetail(data);
                        baseView.onGetCourseDetail(localCourseDetail,check,record);
                    }

                    @Override
                    public void onError(String code, String message) {

                    }
                });
    }

    /**
     * Here and in getJpkcDetail the reply is a ResultOtherCourseDetail. It goes through a second
     * LocalCourseDetail constructor to reach the same onGetCourseDetail callback.
     */
    public void getZgCourseContent(HttpSecret httpSecret, Long id, final Integer check,ResultCourseRecord record) {
        addDisposable(HttpRequestManager.getInstance().create().
                        getZgCourseContent(httpSecret.getKeyCode(),id),
                new BaseObserver<ResultOtherCourseDetail>() {
                    @Override
                    public void onSuccess(ResultOtherCourseDetail data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        LocalCourseDetail localCourseDetail = new LocalCourseDetail(data);
                        baseView.onGetCourseDetail(localCourseDetail,check,record);
                    }

                    @Override
                    public void onError(String code, String message) {

                    }
                });
    }

    /**
     * Identical in shape to getZgCourseContent, differing only in the service method called.
     */
    public void getJpkcDetail(HttpSecret httpSecret, Long id, final Integer check,ResultCourseRecord record) {
        addDisposable(HttpRequestManager.getInstance().create().
                        getJpkcDetail(httpSecret.getKeyCode(),id),
                new BaseObserver<ResultOtherCourseDetail>() {
                    @Override
                    public void onSuccess(ResultOtherCourseDetail data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        LocalCourseDetail localCourseDetail = new LocalCourseDetail(data);
                        baseView.onGetCourseDetail(localCourseDetail,check,record);
                    }

                    @Override
                    public void onError(String code, String message) {

                    }
                });
    }

    /**
     * Marks item id complete. The request adds the site id from httpSecret ahead of id, strType
     * and code, and the Integer reply data is not used. Inside onError, code is the error string,
     * since the callback parameter shadows the Long code argument.
     */
    public void completeCourse(HttpSecret httpSecret, String id, String strType, Long code,final boolean isAuto) {
        addDisposable(HttpRequestManager.getInstance().create().
                        completeCourse(httpSecret.getKeyCode(), httpSecret.getSiteId(),id,strType,code),
                new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        // isAuto is only echoed on both outcomes; it never reaches the server.
                        baseView.onCompleteCourse(isAuto,message);
                    }

                    @Override
                    public void onError(String code, String message) {
                        baseView.onCompleteCourseError(isAuto,code,message);
                    }
                });
    }

    /**
     * Same request shape as completeCourse, sent to the completeSpecialCourse endpoint and
     * reported through the same two view callbacks.
     */
    public void completeSpecialCourse(HttpSecret httpSecret, String id, String strType, Long code,final boolean isAuto) {
        addDisposable(HttpRequestManager.getInstance().create().
                        completeSpecialCourse(httpSecret.getKeyCode(), httpSecret.getSiteId(),id,strType,code),
                new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        baseView.onCompleteCourse(isAuto,message);
                    }

                    @Override
                    public void onError(String code, String message) {
                        baseView.onCompleteCourseError(isAuto,code,message);
                    }
                });
    }

    /**
     * Likewise for the history endpoint. The callbacks carry no sign of which completion method
     * replied, so the view cannot tell them apart.
     */
    public void completeHistoryCourse(HttpSecret httpSecret, String id, String strType, Long code,final boolean isAuto) {
        addDisposable(HttpRequestManager.getInstance().create().
                        completeHistoryCourse(httpSecret.getKeyCode(), httpSecret.getSiteId(),id,strType,code),
                new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        baseView.onCompleteCourse(isAuto,message);
                    }

                    @Override
                    public void onError(String code, String message) {
                        baseView.onCompleteCourseError(isAuto,code,message);
                    }
                });
    }

    /**
     * Unlike the three methods above, this sends no site id, type or item id, only keCode.
     */
    public void completeGroupWork(HttpSecret httpSecret,Long keCode,final boolean isAuto) {
        addDisposable(HttpRequestManager.getInstance().create().
                        completeGroupWork(httpSecret.getKeyCode(),keCode),
                new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        baseView.onCompleteCourse(isAuto,message);
                    }

                    @Override
                    public void onError(String code, String message) {
                        baseView.onCompleteCourseError(isAuto,code,message);
                    }
                });
    }

    /**
     * Also reports through onCompleteCourse, though its reply data is a String rather than an
     * Integer; the data is discarded either way.
     */
    public void endStudy(HttpSecret secret, Long courseCode, final boolean isAuto) {
        addDisposable(HttpRequestManager.getInstance().create().
                        endStudy(secret.getKeyCode(),courseCode),
                new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data, Integer total, Integer page, Integer pageSize, Integer auth, String message) {
                        baseView.onCompleteCourse(isAuto,message);
                    }

                    @Override
                    public void onError(String code, String message) {
                        baseView.onCompleteCourseError(isAuto,code,message);
                    }
                });
    }
}
