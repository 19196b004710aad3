/*
 * Declares the app's HTTP endpoints for Retrofit: each abstract method pairs an HTTP verb and a
 * path relative to BASE_URL with @Query values, and Retrofit turns every call into one request.
 * Most methods send the user's keyCode and read the reply into BaseResult, whose type argument
 * tells the registered converter what to build from the body. Methods returning an RxJava
 * Observable need an RxJava call adapter on the Retrofit instance and start the request on
 * subscription, while methods returning a retrofit2 Call run through execute() or enqueue().
 * Several paths are declared twice, once per return style, so reactive and blocking callers reach
 * the same server endpoint. updateInfo sends an arbitrary map of query pairs, uploadImage posts
 * multipart parts, and downloadFile takes a full URL through @Url and is marked @Streaming so the
 * body is read as a stream instead of being buffered whole.
 */
package com.example.sunng.mzxf.http.api;

import com.example.sunng.mzxf.model.BaseResult;
import com.example.sunng.mzxf.model.IntegralEntity;
import com.example.sunng.mzxf.model.JfHeadEntity;
import com.example.sunng.mzxf.model.ResultActivityAnalysis;
import com.example.sunng.mzxf.model.ResultActivityStatics;
import com.example.sunng.mzxf.model.ResultAddWish;
import com.example.sunng.mzxf.model.ResultBigData;
import com.example.sunng.mzxf.model.ResultBranchActivity;
import com.example.sunng.mzxf.model.ResultComment;
import com.example.sunng.mzxf.model.ResultCourseDetail;
import com.example.sunng.mzxf.model.ResultDepartmentRank;
import com.example.sunng.mzxf.model.ResultDuesStatics;
import com.example.sunng.mzxf.model.ResultExcellentCourse;
import com.example.sunng.mzxf.model.ResultExcellentCourseList;
import com.example.sunng.mzxf.model.ResultGroupRank;
import com.example.sunng.mzxf.model.ResultGroupWork;
import com.example.sunng.mzxf.model.ResultInOutCheck;
import com.example.sunng.mzxf.model.ResultIntegralAnalysis;
import com.example.sunng.mzxf.model.ResultJiaoDianTu;
import com.example.sunng.mzxf.model.ResultLogin;
import com.example.sunng.mzxf.model.ResultMeetingDetail;
import com.example.sunng.mzxf.model.ResultMeetingItem;
import com.example.sunng.mzxf.model.ResultMeetingMenu;
import com.example.sunng.mzxf.model.ResultMembershipCredentials;
import com.example.sunng.mzxf.model.ResultMenu;
import com.example.sunng.mzxf.model.ResultMenuOption;
import com.example.sunng.mzxf.model.ResultMyIntegral;
import com.example.sunng.mzxf.model.ResultMyIntegralDetail;
import com.example.sunng.mzxf.model.ResultMySite;
import com.example.sunng.mzxf.model.ResultMyStudyScore;
import com.example.sunng.mzxf.model.ResultNewsContent;
import com.example.sunng.mzxf.model.ResultOtherCourseDetail;
import com.example.sunng.mzxf.model.ResultOthers;
import com.example.sunng.mzxf.model.ResultPMAnalysis;
import com.example.sunng.mzxf.model.ResultPMPAnalysis;
import com.example.sunng.mzxf.model.ResultPMSDAnalysis;
import com.example.sunng.mzxf.model.ResultPartyMembersStatics;
import com.example.sunng.mzxf.model.ResultPartySite;
import com.example.sunng.mzxf.model.ResultPresentApply;
import com.example.sunng.mzxf.model.ResultPresenterGift;
import com.example.sunng.mzxf.model.ResultPublishMessageStatics;
import com.example.sunng.mzxf.model.ResultSAAnalysis;
import com.example.sunng.mzxf.model.ResultSetPay;
import com.example.sunng.mzxf.model.ResultSite;
import com.example.sunng.mzxf.model.ResultSiteActivationStatics;
import com.example.sunng.mzxf.model.ResultSiteIntegralStatics;
import com.example.sunng.mzxf.model.ResultSitePaidedList;
import com.example.sunng.mzxf.model.ResultSiteUser;
import com.example.sunng.mzxf.model.ResultSnapshotCommentItem;
import com.example.sunng.mzxf.model.ResultSpecialIntegral;
import com.example.sunng.mzxf.model.ResultSpecialStudyTestItem;
import com.example.sunng.mzxf.model.ResultSspGroup;
import com.example.sunng.mzxf.model.ResultSspListItem;
import com.example.sunng.mzxf.model.ResultStudyCourse;
import com.example.sunng.mzxf.model.ResultStudyStatics;
import com.example.sunng.mzxf.model.ResultSubmitFeedback;
import com.example.sunng.mzxf.model.ResultTeacher;
import com.example.sunng.mzxf.model.ResultTeacherList;
import com.example.sunng.mzxf.model.ResultTestQuestionItem;
import com.example.sunng.mzxf.model.ResultTrainingCourse;
import com.example.sunng.mzxf.model.ResultUserPaid;
import com.example.sunng.mzxf.model.ResultUserPaidTotal;
import com.example.sunng.mzxf.model.ResultUserSign;
import com.example.sunng.mzxf.model.ResultVersionCheck;
import com.example.sunng.mzxf.model.ResultVolunteerService;
import com.example.sunng.mzxf.model.ResultWishWall;
import com.example.sunng.mzxf.model.ResultYaoWen;
import com.example.sunng.mzxf.model.ResultZgJf;
import com.example.sunng.mzxf.model.ResultZhuanTi;
import com.example.sunng.mzxf.model.ResultZhuanTiGroup;
import com.example.sunng.mzxf.model.local.SiteStaticsPageData;
import com.example.sunng.mzxf.presenter.PayParams;
import com.example.sunng.mzxf.presenter.ResultMeetingSiteUser;
import com.example.sunng.mzxf.presenter.ResultPayParams;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Interface fields are implicitly public static final. The trailing slash is required:
     * endpoint paths here have no leading slash, so a path such as sys/login resolves beneath the
     * last segment of this URL. Without the slash, resolution would replace that last segment
     * instead of appending to it, and Retrofit's Builder rejects a base URL whose path does not
     * end in a slash.
     */
    String BASE_URL = "http://service.example/m/";
    /**
     * A String constant sent verbatim as a query value. Its type matches the String isTop
     * parameter of yaoWen and yaoWenSync, so passing it there puts isTop=1 into the request.
     * Because it is a compile-time constant, any code using it holds a copy of the value fixed at
     * compile time.
     */
    String YAOWEN_TOP = "1";
    /**
     * Companion to YAOWEN_TOP. Passing it as isTop sends isTop=2. Passing null instead omits the
     * isTop key from the query altogether, which makes a third, distinct request rather than
     * either of these two.
     */
    String YAOWEN_TOP_ELSE = "2";
    /**
     * 登录数据
     */
    @GET("sys/login")
    Observable<BaseResult<ResultLogin>> login(@Query("userName") String userName);


    /**
     * Takes an idNumber and a passWord instead of the single userName that login uses. It still
     * yields the same BaseResult<ResultLogin>, so both sign-in routes can share one result handler
     * downstream. Retrofit URL-encodes both strings into the GET query. A null for either drops
     * that key rather than sending an empty value, so the server sees a request with that
     * parameter absent.
     */
    @GET("sys/loginByPwd")
    Observable<BaseResult<ResultLogin>> loginByPwd(@Query("idNumber") String idNumber, @Query("passWord") String passWord);

    /**
     * 工作动态和通知数据
     */
    @GET("home/yaoWen")
    Observable<BaseResult<List<ResultYaoWen>>> yaoWen(@Query("keyCode") String userId, @Query("orgId") Long orgId, @Query("ztType") String ztType,@Query("modelName") String modelName,
                                                      @Query("page") Integer page, @Query("rows") Integer rows, @Query("isTop") String isTop);

    //同步的接口
    @GET("home/yaoWen")
    Call<BaseResult<List<ResultYaoWen>>> yaoWenSync(@Query("keyCode") String userId, @Query("orgId") Long orgId, @Query("ztType") String ztType,@Query("modelName") String modelName,
                                                      @Query("page") Integer page, @Query("rows") Integer rows, @Query("isTop") String isTop);


    /**
     * 稿件通知数据
     */
    @GET("home/getNews")
    Observable<BaseResult<List<ResultYaoWen>>> getNews(@Query("keyCode") String userId, @Query("newsTypeId") Long newsTypeId,@Query("modelName") String modelName, @Query("orgId") Long orgId,
                                                      @Query("page") Integer page, @Query("rows") Integer rows, @Query("ztType") String ztType);


    /**
     * 获取首页九宫格占位
     */
    @GET("my/getOthers")
    Observable<BaseResult<ResultOthers>> getOthers();


    /**
     * 获取用户信息
     */
    @GET("my/getUserInfo")
    Observable<BaseResult<ResultLogin>> getUserInfo(@Query("keyCode") String userId);

    //活动
    @GET("site/getDt")
    Observable<BaseResult<List<ResultBranchActivity>>> getDt(@Query("keyCode") String userId, @Query("page") Integer page, @Query("rows") Integer rows);


    /**
     * 我的学习分数
     */
    @GET("xuexi/getJfRank")
    Observable<BaseResult<ResultMyStudyScore>> getJfRank(@Query("keyCode") String userId);

    /**
     * Blocking twin of getJfRank, with the same path and query but a Call return. execute() runs
     * on the calling thread, so on Android it must be called off the main thread. It returns a
     * Response whose body() is null for non-2xx codes, with the reply in errorBody() instead. A
     * Call instance can run only once, and a second execute() throws IllegalStateException; use
     * clone() to repeat the request.
     */
    @GET("xuexi/getJfRank")
    Call<BaseResult<ResultMyStudyScore>> getJfRankSync(@Query("keyCode") String userId);



    /**
     * 我的积分
     */
    @GET("my/getJfInfo")
    Observable<BaseResult<ResultMyIntegral>> getJfInfo(@Query("keyCode") String userId);

    /**
     * Call-returning counterpart of getJfInfo, hitting the same my/getJfInfo path with the same
     * keyCode. Unlike the Observable form, a non-2xx reply raises no error by itself: execute()
     * returns normally, and only Response.isSuccessful() shows the failure. Network faults surface
     * as an IOException thrown from execute(), so a caller must handle both paths.
     */
    @GET("my/getJfInfo")
    Call<BaseResult<ResultMyIntegral>> getJfInfoSync(@Query("keyCode") String userId);



    /**
     * 我的积分明细
     */
    @GET("my/getJfDetail")
    Observable<BaseResult<List<ResultMyIntegralDetail>>> getJfDetail(@Query("keyCode") String userId, @Query("page") Integer page, @Query("rows") Integer rows);


    /**
     * 志愿服务
     */
    @GET("good/getGood")
    Observable<BaseResult<List<ResultVolunteerService>>> getGood(@Query("keyCode") String userId, @Query("page") Integer page, @Query("rows") Integer rows);

    /**
     * 心愿墙
     */
    @GET("good/getWish")
    Observable<BaseResult<List<ResultWishWall>>> getWish(@Query("keyCode") String userId, @Query("self") String self, @Query("page") Integer page);


    /**
     * 心愿许愿
     */
    @POST("good/addWish")
    Observable<BaseResult<ResultAddWish>> addWish(@Query("keyCode") String userId, @Query("content") String content);


    /**
     * 获取栏目
     */
    @GET("home/getMenus")
    Observable<BaseResult<List<ResultMenu>>> getMenus(@Query("keyCode") String keyCode, @Query("isTrends") String isTrends);

    /**
     * 获取应用图片
     */
    @GET("sys/getAppPic")
    Observable<BaseResult<String>> getAppPic();


    /**
     * 获取用户签到信息
     */
    @GET("my/getUserSign")
    Observable<BaseResult<ResultUserSign>> getUserSign(@Query("keyCode") String userId, @Query("dateStr") String dateStr);


    /**
     * 签到
     */
    @POST("my/sign")
    Observable<BaseResult<ResultUserSign>> userSign(@Query("keyCode") String userId);

    /**
     * 部门排行
     */
    @GET("my/getUserDeptRank")
    Observable<BaseResult<ResultDepartmentRank>> getUserDeptRank(@Query("keyCode") String userId, @Query("page") Integer page, @Query("rows") Integer rows);

    /**
     * 登录校验
     */
    @GET("sys/refreshUser")
    Observable<BaseResult<ResultLogin>> refreshUser(@Query("keyCode") String userId);

    /**
     * Same endpoint and model as refreshUser. Because this returns a Call, it can also be started
     * with enqueue(Callback). On Android, Retrofit delivers those callbacks on the main thread by
     * default. It can also be stopped with cancel(), which makes a pending execute() or enqueue()
     * end with an IOException rather than a response.
     */
    @GET("sys/refreshUser")
    Call<BaseResult<ResultLogin>> refreshUserSync(@Query("keyCode") String userId);

    /**
     * 我的基层党组织
     */
    @GET("site/getSiteNameById?")
    Observable<BaseResult<ResultSite>> getMyselfSite(@Query("keyCode") String userId);


//    我的栏目

    /**
     * 工作动态
     */
    @GET("ztHistory/xxdt")
    Observable<BaseResult<List<ResultYaoWen>>> getDynamicInfoList(@Query("page") Integer page, @Query("rows") Integer rows);


    /**
     * 教育视频
     */
    @GET("ztHistory/getCourseVideo")
    Observable<BaseResult<List<ResultStudyCourse>>> getCourseVideoList(@Query("keyCode") String userId, @Query("page") Integer page, @Query("rows") Integer rows);


    /**
     * 教育微课
     */
    @GET("ztHistory/getWDKList")
    Observable<BaseResult<List<ResultStudyCourse>>> getCourseMicroList(@Query("keyCode") String userId, @Query("page") Integer page, @Query("rows") Integer rows);


    /**
     * 教育文本
     */
    @GET("ztHistory/getCourseTextList")
    Observable<BaseResult<List<ResultStudyCourse>>> getCourseTextList(@Query("keyCode") String userId, @Query("page") Integer page, @Query("rows") Integer rows);


    /**
     * 教育历史题库
     */
    @GET("ztHistory/getTest")
    Observable<BaseResult<List<ResultSpecialStudyTestItem>>> getHistoryTest(@Query("keyCode") String userId, @Query("page") Integer page, @Query("rows") Integer rows);


    /**
     * 历史知识题库详情
     */
    @GET("ztHistory/getTestInfoDetail")
    Observable<BaseResult<List<ResultTestQuestionItem>>> getHistoryTestDetail(@Query("keyCode") String userId, @Query("titleNamesId") Long titleNamesId);


    /**
     * 查看课程详情
     */
    @GET("ztHistory/getCourseContent")
    Observable<BaseResult<ResultCourseDetail>> getHistoryCourseContent(@Query("keyCode") String userId, @Query("id") Long id);

    /**
     * 看看题库,知识题库
     */
    @GET("ztHistory/getTestInfo")
    Observable<BaseResult<List<ResultSpecialStudyTestItem>>> getHistorySpecialTest(@Query("keyCode") String userId, @Query("page") Integer page, @Query("rows") Integer rows);


    /**
     * 完成学习记录
     */
    @POST("ztHistory/xxRecord")
    Observable<BaseResult<Integer>> completeHistoryCourse(@Query("keyCode") String userId, @Query("orgId") Long orgId, @Query("status") String status, @Query("isAnswer") String isAnswer, @Query("courseId") Long courseId);

    /**
     * 完成知识考试
     */
    @GET("ztHistory/submit")
    Observable<BaseResult<String>> completeHistoryStudyTest(@Query("keyCode") String userId, @Query("titleNamesId") Long titleNamesId, @Query("allMark") Long allMark, @Query("status") String status);


    /**
     * 获取专题党建
     */
    @GET("home/getZt")
    Observable<BaseResult<List<ResultZhuanTi>>> getZt(@Query("keyCode") String userId, @Query("relyId") Integer relyId, @Query("state") String state, @Query("page") Integer page, @Query("rows") Integer rows);


    /**
     * 通用获取专题列表新闻接口
     */
    @GET("home/getZtMoreList")
    Observable<BaseResult<List<ResultYaoWen>>> getZtMoreList(@Query("keyCode") String userId, @Query("ztTypeSecondId") Integer ztTypeSecondId, @Query("page") Integer page, @Query("rows") Integer rows);

     /**专题的新闻
     *
     */
   @GET("home/getNews")
   Observable<BaseResult<List<ResultYaoWen>>> getZtNews(@Query("keyCode") String userId, @Query("newsTypeId") Long newsTypeId,  @Query("page") Integer page, @Query("rows") Integer rows, @Query("ztType") String ztType);
    /**
     * 获取专题党建分组
     */
    @GET("home/getZtGroup")
    Observable<BaseResult<List<ResultZhuanTiGroup>>> getZtGroup(@Query("keyCode") String userId, @Query("newsTypeId") Long newsTypeId);

    /**
     * 积分情况
     */
    @POST("icbc_jft/isCurUserShow")
    Observable<BaseResult<IntegralEntity>> getIntegral(@Query("keyCode") String userId);

//  学习中心

    /**
     * 获取学习分数
     */
    @GET("xuexi/Xs")
    Observable<BaseResult<ResultStudyStatics>> getStudyStatics(@Query("keyCode") String userId);

    /**
     * Synchronous twin of getStudyStatics. Both map xuexi/Xs to BaseResult<ResultStudyStatics>, so
     * a change to that response model or to the path has to be made to both declarations together,
     * or the two call styles will diverge.
     */
    @GET("xuexi/Xs")
    Call<BaseResult<ResultStudyStatics>> getStudyStaticsSync(@Query("keyCode") String userId);

    //本单位组织的党员公示
    @GET("home/getNotice")
    Observable<BaseResult<List<ResultYaoWen>>> getNotice(@Query("keyCode") String userId, @Query("type") String type, @Query("newsTypeId") Long newsTypeId, @Query("ztType")
                                                       String ztType, @Query("modelName") String modelName,@Query("page") Integer page, @Query("rows") Integer rows);
    //同步的接口
    @GET("home/getNotice")
    Call<BaseResult<List<ResultYaoWen>>> getNoticeSync(@Query("keyCode") String userId, @Query("type") String type, @Query("newsTypeId") Long newsTypeId, @Query("ztType")
                                                     String ztType, @Query("modelName") String modelName,@Query("page") Integer page, @Query("rows") Integer rows);


    /**
     * 必修课程列表
     */
    @GET("xuexi/getCourseBxk")
    Observable<BaseResult<List<ResultStudyCourse>>> getCourseBxk(@Query("keyCode") String userId, @Query("orgId") Long orgId, @Query("type") String type, @Query("stateType") String stateType, @Query("searchStr") String searchStr, @Query("page") Integer page, @Query("rows") Integer rows);

    //其他课程列表
    @GET("xuexi/getCourse")
    Observable<BaseResult<List<ResultStudyCourse>>> getCourseOther(@Query("keyCode") String userId, @Query("orgId") Long orgId, @Query("type") String type, @Query("searchStr") String searchStr, @Query("page") Integer page, @Query("rows") Integer rows);

    //同步 必修课程列表
    @GET("xuexi/getCourseBxk")
    Call<BaseResult<List<ResultStudyCourse>>> getCourseBxkSync(@Query("keyCode") String userId, @Query("orgId") Long orgId, @Query("type") String type, @Query("stateType") String stateType, @Query("searchStr") String searchStr, @Query("page") Integer page, @Query("rows") Integer rows);
    //同步 其他课程列表
    @GET("xuexi/getCourse")
    Call<BaseResult<List<ResultStudyCourse>>> getCourseOtherSync(@Query("keyCode") String userId, @Query("orgId") Long orgId, @Query("type") String type, @Query("searchStr") String searchStr, @Query("page") Integer page, @Query("rows") Integer rows);

    /**
     * 获取课程详情
     */
    @GET("xuexi/getCourseContent")
    Observable<BaseResult<ResultCourseDetail>> getCourseContent(@Query("keyCode") String userId, @Query("id") Long id, @Query("type") String type);

        @POST("xuexi/endStudy")
        Observable<BaseResult<String>> endStudy(@Query("keyCode") String userId, @Query("kjId") Long kjId);

    /**
     * 专题学习（party building）
     */
    @GET("ztXuexi/getCourse")
    Observable<BaseResult<List<ResultStudyCourse>>> getCourseSpecial(@Query("keyCode") String userId, @Query("page") Integer page, @Query("rows") Integer rows);


    /**
     * 获取课程详情
     */
    @GET("ztXuexi/getCourseContent")
    Observable<BaseResult<ResultCourseDetail>> getSpecailCourseContent(@Query("keyCode") String userId, @Query("id") Long id);


    /**
     * 完成专题学习的学习记录
     */
    @POST("ztXuexi/xxRecord")
    Observable<BaseResult<Integer>> completeSpecialCourse(@Query("keyCode") String userId, @Query("orgId") Long orgId, @Query("status") String status, @Query("isAnswer") String isAnswer, @Query("courseId") Long courseId);


    /**
     * 获取专题测试
     */
    @GET("ztXuexi/getTestInfo")
    Observable<BaseResult<List<ResultSpecialStudyTestItem>>> getSpecialTest(@Query("keyCode") String userId, @Query("page") Integer page, @Query("rows") Integer rows);


    /**
     * 完成知识考试
     */
    @GET("ztXuexi/submit")
    Observable<BaseResult<String>> completeStudyTest(@Query("keyCode") String userId, @Query("titleNamesId") Long titleNamesId, @Query("allMark") Long allMark, @Query("status") String status);


    /**
     * 看看题库,知识题库
     */
    @GET("ztXuexi/getTestInfoDetail")
    Observable<BaseResult<List<ResultTestQuestionItem>>> getTestDetail(@Query("keyCode") String userId, @Query("titleNamesId") Long titleNamesId);



    /**
     * 专题学习的学习积分
     */
    @GET("ztXuexi/xxJf")
    Observable<BaseResult<ResultSpecialIntegral>> getSpecialIntegral(@Query("keyCode") String userId);


    /**
     * 历史专题学习积分
     */
    @GET("ztHistory/xxJf")
    Observable<BaseResult<ResultSpecialIntegral>> getEducationIntegral(@Query("keyCode") String userId);

    //完成积分测试
    @GET("ztHistory/addTestJf")
    Observable<BaseResult<Object>> addTestIntegral(@Query("keyCode") String userId,@Query("cId") Integer courseId);

    /**
     * 发布的活动
     */
    @POST("site/add")
    Observable<BaseResult<String>> publishActivity(@Query("keyCode") String userId, @Query("neirong") String neirong, @Query("imgs") String imgs);
    //同步发布活动
    @POST("site/add")
    Call<BaseResult<String>> publishActivitySync(@Query("keyCode") String userId, @Query("neirong") String neirong, @Query("imgs") String imgs);

    /**
     * 获取课程详情
     */
    @GET("xuexi/getZgCourseContent")
    Observable<BaseResult<ResultOtherCourseDetail>> getZgCourseContent(@Query("keyCode") String userId, @Query("id") Long id);


    /**
     * 积分分析
     */
    @GET("bd/getDyTopBySite")
    Observable<BaseResult<List<ResultIntegralAnalysis>>> getIntegralAnalysis(@Query("num") Integer num, @Query("year") Integer year, @Query("keyCode") String userId, @Query("siteId") Long siteId);

    /**
     * 活动统计
     */
    @GET("bd/getSiteHd")
    Observable<BaseResult<ResultActivityStatics>> getActivityStatics(@Query("keyCode") String userId, @Query("orgId") Long orgId, @Query("selectType") String selectType);


    /**
     * 活动分析
     */
    @GET("bd/getSiteHdFx")
    Observable<BaseResult<List<ResultActivityAnalysis>>> getActivityAnalysis(@Query("keyCode") String userId, @Query("orgId") Long orgId, @Query("currentYear") Integer currentYear);

    /**
     * 党员统计
     */
    @GET("bd/getDyInfo")
    Observable<BaseResult<ResultPartyMembersStatics>> getPartyMembersStatics(@Query("keyCode") String userId, @Query("siteId") Long siteId);


    /**
     * Fetches a single ResultMenuOption, not a list, for the menu named by menuName. The name
     * travels as a query value, so Retrofit percent-encodes any characters that need it, including
     * non-ASCII text, and the server receives the decoded name. A null menuName removes the key
     * rather than sending an empty string.
     */
    @GET("home/getMenuOp")
    Observable<BaseResult<ResultMenuOption>> getMenuOption(@Query("keyCode") String userId, @Query("menuName") String menuName);

    /**
     * 发布的信息统计
     */
    @GET("bd/getInfoSubmit")
    Observable<BaseResult<ResultPublishMessageStatics>> getPublishMessageStatics(@Query("keyCode") String userId, @Query("siteId") Long siteId, @Query("year") Integer year);


    /**
     * 获取新闻详情
     */
    @GET("home/getNewsContent")
    Observable<BaseResult<ResultNewsContent>> getNewsContent(@Query("keyCode") String userId, @Query("source") String source, @Query("id") Long id);

    //搜索新闻
    @GET("home/search")
    Observable<BaseResult<List<ResultYaoWen>>> searchNews(@Query("keyCode") String userId, @Query("searchStr") String searchStr, @Query("page") Integer page, @Query("rows") Integer rows);

    //新闻分享次数
    @POST("home/newShare")
    Observable<BaseResult<String>> newShare(@Query("keyCode") String userId, @Query("nid") Long nid);

    //新闻阅读次数
    @POST("home/newReaded")
    Observable<BaseResult<String>> newReaded(@Query("keyCode") String userId, @Query("nid") Long nid);

    /**
     * A POST carrying only keyCode with an empty body, so the user's key alone identifies the
     * request. The server's reply is read as a String payload inside BaseResult. The method name
     * follows the gotoXXQG path segment only loosely, so search by path when tracing server logs.
     */
    @POST("home/gotoXXQG")
    Observable<BaseResult<String>> openXXQG(@Query("keyCode") String userId);


    /**
     * 活动评论
     */
    @POST("site/addpl")
    Observable<BaseResult<String>> addActivityPl(@Query("keyCode") String userId, @Query("dtId") Long dtId, @Query("plUserId") Long plUserId, @Query("plNeirong") String plNeirong);

    /**
     * 获取评论
     */
    @GET("home/getNewsPl")
    Observable<BaseResult<List<ResultComment>>> getNewsPl(@Query("keyCode") String userId, @Query("currencyId") Long currencyId, @Query("type") String type, @Query("page") Integer page, @Query("rows") Integer rows, @Query("String") String String);


    /**
     * 添加新闻评论
     */
    @POST("home/addNewsPl")
    Observable<BaseResult<String>> addNewsPl(@Query("keyCode") String userId, @Query("currencyId") Long currencyId, @Query("detail") String detail, @Query("userId") Long userId1, @Query("type") String type, @Query("source") String source, @Query("status") String status);


    /**
     * 点赞
     */
    @POST("home/addZan")
    Observable<BaseResult<String>> addZan(@Query("keyCode") String userId, @Query("currencyId") Long currencyId, @Query("userId") Long userId1, @Query("type") String type, @Query("source") String souce);


    /**
     * 判断是否点赞
     */
    @GET("home/isZan")
    Observable<BaseResult<String>> isZan(@Query("keyCode") String userId, @Query("currencyId") Long currencyId, @Query("type") String type, @Query("source") String souce);


    /**
     * 党费统计
     */
    @GET("bd/getPaidInfo")
    Observable<BaseResult<ResultDuesStatics>> getPartyMemberShipStatics(@Query("keyCode") String userId, @Query("siteId") Long siteId);


    /**
     * Lists paid records filtered by year and month. pYear and pMonth are boxed, so either may be
     * null and is then left out of the query. For example, getSitePaidedList(key, y, null) sends
     * only keyCode and pYear, which is a different request from one carrying both filters.
     */
    @GET("pay/getSitePaidedList")
    Observable<BaseResult<List<ResultSitePaidedList>>> getSitePaidedList(@Query("keyCode") String userId, @Query("pYear") Integer pYear, @Query("pMonth") Integer pMonth);



    /**
     * 党费分析
     */
    @GET("bd/getPaidInfoFx")
    Observable<BaseResult<List<ResultPMSDAnalysis>>> getPartyMembersShipDuesAnalysis(@Query("keyCode") String userId, @Query("orgId") Long orgId, @Query("code") Integer code, @Query("year") Integer year, @Query("start") Integer start, @Query("end") Integer end);


    /**
     * Reads one ResultSiteActivationStatics for the organisation given by siteId. It shares the
     * bd/ prefix and the keyCode-plus-siteId query with getSiteActivationAnalysis, which adds
     * type, searchTime and code and returns a list instead of a single object.
     */
    @GET("bd/getSiteLive")
    Observable<BaseResult<ResultSiteActivationStatics>> getSiteActivation(@Query("keyCode") String userId, @Query("siteId") Long siteId);


    /**
     * code is a primitive int, so unlike the boxed type and searchTime it can never be omitted.
     * Retrofit always writes it, and a caller with nothing to pass still sends code=0. Passing
     * null for type or searchTime removes those keys, while code stays in the query every time.
     */
    @GET("bd/getSiteLiveFx")
    Observable<BaseResult<List<ResultSAAnalysis>>> getSiteActivationAnalysis(@Query("keyCode") String userId, @Query("siteId") Long siteId, @Query("type") Integer type, @Query("searchTime") Integer searchTime, @Query("code") int code);


    /**
     * Shares the getJfRank path segment with xuexi/getJfRank but sits under bd/ and returns
     * ResultSiteIntegralStatics. The two are therefore separate endpoints with separate models.
     * year is optional in the same null-omitting way as the other boxed parameters, and siteId
     * selects the organisation.
     */
    @GET("bd/getJfRank")
    Observable<BaseResult<ResultSiteIntegralStatics>> getSiteIntegralStatics(@Query("keyCode") String userId, @Query("siteId") Long siteId, @Query("year") Integer year);


    /**
     * 党员人数分析
     */
    @GET("bd/getDyInfoFxYear")
    Observable<BaseResult<List<ResultPMAnalysis>>> getPartyMembersAnalysis(@Query("keyCode") String userId, @Query("siteId") Long siteId, @Query("startYear") Integer startYear, @Query("endYear") Integer endYear, @Query("userType") String userType);

    //同步
    @GET("bd/getDyInfoFxYear")
    Call<BaseResult<List<ResultPMAnalysis>>> getPartyMembersAnalysisSync(@Query("keyCode") String userId, @Query("siteId") Long siteId, @Query("startYear") Integer startYear, @Query("endYear") Integer endYear, @Query("userType") String userType);

    /**
     * 获取组织人员构成
     */
    @GET("bd/getDyInfoFxUser")
    Call<BaseResult<List<ResultPMPAnalysis>>> getPartyMembersPercentAnalysis(@Query("keyCode") String userId, @Query("siteId") Long siteId);

    /**
     * 修改个人信息
     */
    @POST("my/updateInfo")
    Observable<BaseResult<String>> updateInfo(@QueryMap Map<String, String> map);

    /**
     * A blocking POST that sends keyCode and photoUrl as query values with an empty body. Creating
     * the Call performs no I/O: nothing reaches the server until it is executed or enqueued. A
     * Call that is never run leaves the server state unchanged.
     */
    @POST("my/setUserInfo")
    Call<BaseResult<String>> setUserInfo(@Query("keyCode") String keyCode,@Query("photoUrl") String photoUrl);

    //修改手机号码
    @POST("my/updateTel")
    Observable<BaseResult<String>> updatePhone(@Query("keyCode") String userId, @Query("tel") String tel);

    //修改密码
    @POST("my/updatePwd")
    Observable<BaseResult<String>> updatePwd(@Query("keyCode") String userId, @Query("oldPwd") String oldPwd, @Query("newPwd") String newPwd);

    //意见反馈
    @POST("my/submitYj")
    Observable<BaseResult<ResultSubmitFeedback>> submitYj(@Query("keyCode") String userId, @Query("anonymous") Integer anonymous, @Query("content") String content);


    //获取组织信息
    @GET("my/getMySiteInfo")
    Observable<BaseResult<ResultMySite>> getMySiteInfo(@Query("keyCode") String userId);


    //修改组织信息
    @POST("my/updateMySiteInfo")
    Observable<BaseResult<String>> updateMySiteInfo(@Query("keyCode") String userId, @Query("tel") String tel, @Query("address") String address, @Query("longitude") Double longitude, @Query("latitude") Double latitude);



    /**
     *  版本更新
     *
     * @param osType;        系统类型
     * @param producer;      生产厂家
     * @param systemVersion; 系统版本
     * @param appVersion;    APP版本
     * @param idc;           手机序列号
     * @param tMetrics;      设备参数
     * @param manufacturer;  制作商
     * @param model;         型号
     * @param siteId;        组织id
     * @param userId;        userId
     */
    @POST("sys/checkVersion")
    Observable<BaseResult<ResultVersionCheck>> getnew(
            @Query("osType") String osType,
            @Query("pType") String pType,
            @Query("producer") String producer,
            @Query("systemVersion") String systemVersion,
            @Query("appVersion") String appVersion,
            @Query("idc") String idc,
            @Query("tMetrics") String tMetrics,
            @Query("manufacturer") String manufacturer,
            @Query("model") String model,
            @Query("siteId") Long siteId,
            @Query("userId") Long userId,
            @Query("sitePids") String sitePids,
            @Query("isTest") boolean isTest);


    /**
     * 上传图片
     */
    @Multipart
    @POST("upload/up")
    Call<BaseResult<String>> uploadImage(@Part List<MultipartBody.Part> file);


    /**
     * 搜索下级组织
     *
     * @param keyWord 关键字
     */
    @GET("site/getSiteByKeyword")
    Observable<BaseResult<List<ResultSite>>> searchChildrenSites(@Query("keyCode") String userId, @Query("keyWord") String keyWord);


    //党组织趋势
    @GET("home/siteTjData")
    Observable<BaseResult<ResultBigData>> siteTjData(@Query("keyCode") String userId);


    /**
     * 搜索多级组织
     */
    @GET("my/searchSite")
    Observable<BaseResult<List<ResultSite>>> searchSite(@Query("keyCode") String keyCode, @Query("searchStr") String searchStr, @Query("type") String type);


    //立即缴费
    @POST("pay/setPay")
    Observable<BaseResult<ResultSetPay>> setPay(@Query("keyCode") String userId, @Query("ids") String ids, @Query("start") String start, @Query("end") String end, @Query("cash") Double cash, @Query("state") String state);


    //支付
    @POST("pay/doPay")
    Observable<BaseResult<ResultPayParams>> doPay(@Query("keyCode") String userId, @Query("paids") String ids, @Query("payType") String payType, @Query("type") String type);

    //工行支付
    @POST("icbc_jft/pay")
    Observable<BaseResult<PayParams>> doPay2(@Query("keyCode") String userId, @Query("paids") String ids, @Query("payType") String payType, @Query("type") String type, @Query("txnAmt") String txnAmt);

    //H5支付
    @POST("pay/doH5Pay")
    Observable<BaseResult<String>> doH5Pay(@Query("keyCode") String userId, @Query("paids") String ids, @Query("payType") String payType, @Query("type") String type);

    /**
     * Returns a raw BaseResult with no type argument, so the compiler cannot check what its
     * payload holds, and any typed use of it needs a cast that draws an unchecked warning. orderId
     * and type travel as query values on an empty-bodied POST, like the other payment calls beside
     * it.
     */
    @POST("icbc_jft/upPayApp")
    Observable<BaseResult> upPayApp(@Query("keyCode") String userId, @Query("orderId") String orderId, @Query("type") String type);

    //缴纳党费统计
    @GET("pay/getUserPaidTotal")
    Observable<BaseResult<ResultUserPaidTotal>> getUserPaidTotal(@Query("keyCode") String userId);

    //我的缴费记录
    @GET("pay/getUserPaid")
    Observable<BaseResult<ResultUserPaid>> getUserPaid(@Query("keyCode") String userId, @Query("pYear") Integer pYear);

    //别人的缴费记录
    @GET("pay/getUserPaidOther")
    Observable<BaseResult<ResultUserPaid>> getUserPaidOther(@Query("keyCode") String userId, @Query("userId") long timeStamp, @Query("pYear") int searchStr);

    /**获取组织成员列表*/
    @GET("pay/getSiteUserList")
    Observable<BaseResult<List<ResultSiteUser>>> getSiteUserList(@Query("keyCode") String userId);

    //用户换绑获取短信验证码
    @POST("sys/sms")
    Observable<BaseResult<String>> sms(@Query("tel") String sms);

    //身份证
    @POST("my/updateCardNo")
    Observable<BaseResult<String>> updateId(@Query("keyCode") String userId,@Query("cardNo") String CardNo);


    /**党内证件审核*/
   @POST("my/inOutCheck")
    Observable<BaseResult<ResultInOutCheck>> inOutCheck(@Query("keyCode") String userId, @Query("id") Integer id, @Query("statusOut") String statusOut, @Query("reasonOut") String reasonOut);

    //党内证件转入列表
    @GET("my/inList")
    Observable<BaseResult<List<ResultMembershipCredentials>>> inList(@Query("keyCode") String userId, @Query("searchStr") String searchStr, @Query("_search") String _search, @Query("nd") String nd, @Query("sidx") String sidx, @Query("sord") String sord, @Query("page") Integer page, @Query("rows") Integer rows);

    //党内证件转出列表
    @GET("my/outList")
    Observable<BaseResult<List<ResultMembershipCredentials>>> outList(@Query("keyCode") String userId, @Query("searchStr") String searchStr, @Query("_search") String _search, @Query("nd") String nd, @Query("sidx") String sidx, @Query("sord") String sord, @Query("page") Integer page, @Query("rows") Integer rows);

    //党内证件转出
    @POST("my/inOut")
    Observable<BaseResult<String>> inOut(@Query("keyCode") String userId, @Query("reason") String reason, @Query("siteInId") Long siteInId);

    //获取链接地址
    @GET("ycjy/getUrl")
    Observable<BaseResult<String>> getDyyj(@Query("keyCode") String userId);

    //通知公告
    @GET("home/gongGao")
    Observable<BaseResult<String>> getGongGao(@Query("keyCode") String userId, @Query("type") String type, @Query("newsTypeId") Long newsTypeId);

    //积分兑换信息
    @POST("my/getUserJFExchange")
    Observable<BaseResult<JfHeadEntity>> getJfHead(@Query("keyCode") String userId);

    /***
     * 积分兑换明细接口
     */
    @GET("my/getEpayJfDetail")
    Observable<BaseResult<List<ResultMyIntegralDetail>>> getJfExchangeDetail(@Query("keyCode") String userId);

    //焦点图
    @GET("home/jiaoDianTu")
    Observable<BaseResult<List<ResultJiaoDianTu>>> jiaoDianTu(@Query("keyCode") String userId, @Query("siteId") Long siteId, @Query("type") String type);

    /**
     * A POST whose reply is a list of ResultPresenterGift, the same element type that getJzList
     * returns and that getDonaDetail returns singly, so the same item handling applies to all
     * three. title, content and phone go in the query string, and each one passed as null is
     * dropped from the request.
     */
    @POST("good/addJz")
    Observable<BaseResult<List<ResultPresenterGift>>> addJz(@Query("keyCode") String userId, @Query("title") String title, @Query("content") String content, @Query("phone") String phone );

    //捐助列表
    @GET("good/getJzList")
    Observable<BaseResult<List<ResultPresenterGift>>> getJzList(@Query("keyCode") String userId, @Query("status") String status, @Query("page") Integer page, @Query("rows") Integer rows);

    //捐助详情
    @GET("good/getDonaDetail")
    Observable<BaseResult<ResultPresenterGift>> getDonaDetail(@Query("keyCode") String userId, @Query("id") Long id);

    //捐助申请列表
    @GET("good/getDonaList")
    Observable<BaseResult<List<ResultPresentApply>>> getDonaList(@Query("keyCode") String userId, @Query("id") Long id, @Query("nd") String nd);

    //报名志愿活动
    @POST("good/regGoodActivity")
    Observable<BaseResult<String>> regGoodActivity(@Query("keyCode") String userId, @Query("activityId") Long activityId);

    //申请捐助
    @POST("good/iWant")
    Observable<BaseResult<String>> iWant(@Query("keyCode") String userId, @Query("donationId") Long donationId);



    //选择状态
    @POST("good/opDonaUser")
    Observable<BaseResult<String>> opDonaUser(@Query("keyCode") String userId, @Query("status") String status, @Query("id") Long id, @Query("donationId") Long donationId);

    //延续许愿
    @POST("good/reWish")
    Observable<BaseResult<String>> reWish(@Query("keyCode") String userId, @Query("wishId") Integer wishId);

   //同步获取组织排行
    @GET("xuexi/getSiteTj")
    Call<BaseResult<List<ResultGroupRank>>> getSiteTjSync(@Query("keyCode") String userId);

    //获取排名排行
    @GET("xuexi/getSiteTj")
    Observable<BaseResult<List<ResultGroupRank>>> getSiteTj(@Query("keyCode") String userId, @Query("page") Integer page, @Query("rows") Integer rows);

    //获取支部个人排行
    @GET("xuexi/getSiteTjAll")
    Observable<BaseResult<SiteStaticsPageData>> getSiteTjAll(@Query("keyCode") String userId);


    //获取培训班
    @GET("xuexi/getPxb")
    Observable<BaseResult<List<ResultTrainingCourse>>> getPxb(@Query("keyCode") String userId);

    //获取老师信息
    @GET("xuexi/getPxsz")
    Observable<BaseResult<List<ResultTeacher>>> getPxsz(@Query("keyCode") String userId);

    //获取更多老师信息
    @GET("xuexi/getPxszALL")
    Observable<BaseResult<List<ResultTeacherList>>> getPxszMore(@Query("keyCode") String userId, @Query("area") String area, @Query("page") Integer page, @Query("rows") Integer rows);

    //获取精品课程菜单
    @GET("xuexi/getJpkcMenu")
    Observable<BaseResult<List<ResultExcellentCourse>>> getJpkcMenu(@Query("keyCode") String userId);

    //同步获取精品课程菜单
    @GET("xuexi/getJpkcMenu")
    Call<BaseResult<List<ResultExcellentCourse>>> getJpkcMenuSync(@Query("keyCode") String userId);

    //精品课程列表
    @GET("xuexi/getJpkcList")
    Observable<BaseResult<List<ResultExcellentCourseList>>> getJpkcList(@Query("keyCode") String userId, @Query("catId") Integer catId, @Query("page") Integer page, @Query("rows") Integer rows);

    //详情
    @GET("xuexi/getJpkcDetail")
    Observable<BaseResult<ResultOtherCourseDetail>> getJpkcDetail(@Query("keyCode") String userId, @Query("id") Long id);

    //完成学习记录
    @GET("xuexi/ZgXxRecord")
    Observable<BaseResult<Integer>> completeGroupWork(@Query("keyCode") String userId, @Query("lawId") Long lawId);


    //获取积分
    @GET("xuexi/getZgJf")
    Call<BaseResult<ResultZgJf>> getZgJfSync(@Query("keyCode") String userId);

    //获取积分
    @GET("xuexi/getZgJf")
    Observable<BaseResult<ResultZgJf>> getZgJf(@Query("keyCode") String userId);


    //获取列表数据
    @GET("xuexi/getZgList")
    Observable<BaseResult<List<ResultGroupWork>>> getZgList(@Query("keyCode") String userId, @Query("type") Integer type, @Query("page") Integer page, @Query("rows") Integer rows);

    //获取数据
    @GET("ssp/getListByGid")
    Observable<BaseResult<List<ResultSspListItem>>> getListByGid(@Query("keyCode") String userId, @Query("gid") Long gid, @Query("page") Integer page, @Query("rows") Integer rows);

    //获取分组
    @GET("ssp/getSspGroup")
    Observable<BaseResult<List<ResultSspGroup>>> getSspGroup();

    //同步获取分组
    @GET("ssp/getSspGroup")
    Call<BaseResult<List<ResultSspGroup>>> getSspGroupSync();

    //同步获取首页数据
    @GET("ssp/getSspIndexList")
    Call<BaseResult<List<ResultSspListItem>>> getSspIndexList(@Query("keyCode") String userId);

    //发表留言
    @POST("ssp/submit")
    Call<BaseResult<String>> publishSnapshotSync(@Query("keyCode") String userId, @Query("gid") Long gid, @Query("nr") String nr, @Query("imgs") String imgs, @Query("vurl") String vurl);

    //点赞
    @POST("ssp/doZan")
    Observable<BaseResult<String>> doZan(@Query("keyCode") String userId, @Query("sid") Long sid, @Query("isPl") boolean isPl);


    //留言评论
    @POST("ssp/doPL")
    Observable<BaseResult<String>> doPL(@Query("keyCode") String userId, @Query("plnr") String plnr,  @Query("sid") Long sid, @Query("pid") Long pid, @Query("isPl") boolean isPl);

    //获取留言评论
    @GET("ssp/getSspPl")
    Observable<BaseResult<List<ResultSnapshotCommentItem>>> getSspPl(@Query("keyCode") String userId, @Query("sid") Long gid,  @Query("isRoot") Integer isRoot , @Query("page") Integer page, @Query("rows") Integer rows);

    //发布会议
    @POST("meeting/addMeet")
    Call<BaseResult<String>> publishMeeting(@Query("keyCode") String userId, @Query("title") String title,  @Query("address") String address, @Query("idsStr") String idsStr, @Query("absentIds") String absentIds, @Query("host") String host, @Query("recorder") String recorder,@Query("titleImg") String titleImg,
                                            @Query("content") String content,@Query("type") String type,@Query("summaryStr") String summaryStr,@Query("startTime") String startTime);

    //获取会议支部和菜单
    @GET("meeting/getMenus")
    Observable<BaseResult<List<ResultMeetingMenu>>> getMeetingMenus(@Query("keyCode") String userId);

    //获取会议人员数据
    @GET("meeting/getUsers")
    Observable<BaseResult<List<ResultMeetingSiteUser>>> getMeetUsers(@Query("keyCode") String userId, @Query("siteId") Long siteId);

    //获取会议列表
    @GET("meeting/selectMeetList")
    Observable<BaseResult<List<ResultMeetingItem>>> getMeetingList(@Query("keyCode") String userId, @Query("orgId") Long orgId, @Query("page") Integer page, @Query("rows") Integer rows, @Query("year") Integer year, @Query("type") String type);

    //获取会议详情数据
    @GET("meeting/getMeetDetail")
    Observable<BaseResult<ResultMeetingDetail>> getMeetDetail(@Query("keyCode") String userId, @Query("siteId") Long siteId, @Query("id") Long id);


    /**
     * 完成学习记录
     */
    @POST("xuexi/xxRecord")
    Observable<BaseResult<Integer>> completeCourse(@Query("keyCode") String userId, @Query("orgId") Long orgId, @Query("status") String status, @Query("isAnswer") String isAnswer, @Query("courseId") Long courseId);

    /**
     * 党建地图
     */
    @GET("home/showDjMap")
     Call<BaseResult<List<ResultPartySite>>> showDjMap(@Query("keyCode") String userId,@Query("id") Long id);



    /**
     * 下载文件
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String urlString);


}
