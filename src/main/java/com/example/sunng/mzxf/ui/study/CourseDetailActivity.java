/*
 * Shows one course for timed study and reports its progress to the server through the presenter.
 * onCreate builds the views, then either redisplays the CourseStudyEntity kept in the view model
 * or asks the presenter to load it; onGetCourseDetail stores the entity, and the observer hands it
 * to showStudyCourse. showStudyCourse renders HTML or video and starts a one-second countdown from
 * mStartTime and mTotalTime. That countdown is shared by getSurplusTime, checkCourse and the back
 * handlers, which choose whether completeCourse reports the course as finished or only as studied.
 */
package com.example.sunng.mzxf.ui.study;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.example.medilibrary.media.IjkVideoView;
import com.example.medilibrary.media.MyMediaController;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultCourseRecord;
import com.example.sunng.mzxf.model.local.CourseDetail;
import com.example.sunng.mzxf.model.local.CourseStudyEntity;
import com.example.sunng.mzxf.model.local.LocalCourseDetail;
import com.example.sunng.mzxf.presenter.CourseDetailPresenter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.ui.dialog.OnClickAlertDialogListener;
import com.example.sunng.mzxf.ui.dialog.StudyDialogFragment;
import com.example.sunng.mzxf.ui.widget.CustomWebView;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.utils.TimeStampUtils;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.CourseDetailView;
import com.example.sunng.mzxf.view_modal.CourseDetailViewModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Acts as the CourseDetailView that the presenter calls back, and as the listener for the study
 * reminder dialog.
 */
public class CourseDetailActivity extends BaseActivity<CourseDetailPresenter> implements CourseDetailView,
  OnClickAlertDialogListener{
    
    private TextView mTitleTextView;
    private TextView mTimeTextView;
    private IjkVideoView mVideoView;
    private ProgressBar mProgressBar;
    private MyMediaController mMyMediaController;
    /**
     * Countdown subscription from startTimer; disposed in clearResource so ticks stop reaching
     * released views.
     */
    private Disposable mDisposable;
    private CourseDetailViewModel mViewModel;
    private TextView mStudyTimeTextView;
    private TextView screen;
    /**
     * Kept so that showStudyDialog can remove an earlier dialog before adding a new one.
     */
    private StudyDialogFragment mStudyDialogFragment;
    private long mStartTime;//开始学习时间戳
    private TextView mScoreTextView;
    private TextView mStudyTimeTagTextView;
    private Disposable mVideoDisposable;
    private CustomWebView mWebView;
    /**
     * The course total minus the time already studied; getSurplusTime subtracts the seconds
     * elapsed since mStartTime from it.
     */
    private long mTotalTime;

    @Override
    protected CourseDetailPresenter buildPresenter() {
        return new CourseDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Checked before setContentView, so a landscape instance goes full screen before any view
        // is inflated.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            setFullScreen(this);//横屏时设置全屏
        }
        
        setContentView(R.layout.activity_course_detail_layout);
        
        mTitleTextView = findViewById(R.id.fragment_course_detail_layout_title_tv);
        mTimeTextView = findViewById(R.id.fragment_course_detail_layout_time_tv);
        mVideoView = findViewById(R.id.fragment_course_detail_layout_vv);
        mProgressBar = findViewById(R.id.fragment_course_detail_layout_pb);
        mStudyTimeTextView = findViewById(R.id.fragment_course_detail_total_study_time_tv);
        ImageView completeImageView = findViewById(R.id.activity_course_detail_layout_complete_im);
        mScoreTextView = findViewById(R.id.fragment_course_detail_get_score_tv);
        mStudyTimeTagTextView = findViewById(R.id.fragment_course_detail_total_study_time_tag);
        mWebView = findViewById(R.id.fragment_course_detail_layout_wv);
        screen = findViewById(R.id.tv_screen);
        screen.setVisibility(View.VISIBLE);
        // Opens the system wireless settings screen when tapped.
        screen.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)));
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        
        // Only in portrait: scrolling the page hides a visible video controller so it does not
        // float over the scrolled content.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            NestedScrollView scrollView = findViewById(R.id.scroll_view);
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (mMyMediaController == null){
                        return;
                    }
                    if (!mMyMediaController.isShowing()){
                        return;
                    }
                    mMyMediaController.hide();
                }
            });
        }

        CourseDetail courseDetail = getIntent().getParcelableExtra("data");
        // Without the extra the screen stays empty, and mViewModel is never assigned; the back
        // handlers check it for null for this reason.
        if (courseDetail == null){
            return;
        }

        completeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               checkCourse();
            }
        });

        // The navigation back button reports the course as finished when it was already completed
        // or no time remains, and as only studied otherwise; with no loaded course it just closes.
        initNavigationBar(courseDetail.getType(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mViewModel == null){
                    finish();
                    return;
                }
                
                if (mViewModel.getCourseStudy().getValue() == null){
                    finish();
                    return;
                }

                //判断课程是否已完成
                boolean needUploadTime = checkCourseStatus() || getSurplusTime() <=0;
                completeCourse(needUploadTime, false);
            }
        });

        //使用viewModel保存数据
        mViewModel = ViewModelProviders.of(this).get(CourseDetailViewModel.class);
        // The view model outlives recreation, such as a rotation, so a stored entity is shown
        // again without refetching and without a second first-study report.
        if (mViewModel.getCourseStudy().getValue() != null){
            showStudyCourse(mViewModel.getCourseStudy().getValue());
        } else {
            Observer<CourseStudyEntity> observer = new Observer<CourseStudyEntity>() {
                @Override
                public void onChanged(CourseStudyEntity courseStudyEntity) {
                    showStudyCourse(courseStudyEntity);
                }
            };
            mViewModel.getCourseStudy().observe(this, observer);
            // The observer is registered before loading starts, so the setValue in
            // onGetCourseDetail reaches showStudyCourse.
            initCourse(courseDetail);
        }
    }

    /**
     * Course types 1 to 4 each use their own presenter request; any other type is loaded as micro
     * courseware, passing the existing course record on every path.
     */
    private void initCourse(CourseDetail courseDetail) {
        if (courseDetail.getCourseType() == 1) {
            presenter.getZgCourseContent(getHttpSecret(), courseDetail.getId(), courseDetail.getCourseType(),
              courseDetail.getCourseRecord());
        } else if (courseDetail.getCourseType() == 2) {
            //精品课程
            presenter.getJpkcDetail(getHttpSecret(), courseDetail.getId(), courseDetail.getCourseType(),
              courseDetail.getCourseRecord());
        } else if (courseDetail.getCourseType() == 3) {
            //专题课程
            presenter.getSpecailCourseContent(getHttpSecret(), courseDetail.getId(), courseDetail.getCourseType(),
              courseDetail.getCourseRecord());
        }else if (courseDetail.getCourseType()==4){
            //历史课程
            presenter.getHistoryCourseContent(getHttpSecret(),courseDetail.getId(),courseDetail.getCourseType(),
         courseDetail.getCourseRecord());
        }else {
            presenter.getCourseContent(getHttpSecret(), courseDetail.getId(), "微课件",
              courseDetail.getCourseType(), courseDetail.getCourseRecord());

            // No prior record means first study, so the course is reported as studied right away
            // in background mode.
            if (courseDetail.getCourseRecord() == null) {
                //首次学习
                presenter.completeCourse(getHttpSecret(), "已学习", "否", courseDetail.getId(), true);
            }
        }
    }

    /**
     * Runs for a fresh load and for a redisplay after recreation; the entity's studied seconds and
     * play position carry progress across.
     */
    private void showStudyCourse(CourseStudyEntity courseStudyEntity) {

        if (courseStudyEntity == null){
            return;
        }
        //1.初始化课程状态
        initStatusViews(courseStudyEntity.getCourseTotalStudyTime(),
          courseStudyEntity.getCourseHasStudytime(), courseStudyEntity.getCourseTitle(),
          courseStudyEntity.getCourseLastStudyTime(), courseStudyEntity.isCourseStatus(),
          courseStudyEntity.getVideoPlayTime());

        // Media type 1 renders the HTML content in the web view; any other value plays the video
        // URL.
        if (courseStudyEntity.getCourseMediaType() == 1){
            mWebView.setVisibility(View.VISIBLE);
            //2.初始化html页面
            initHtmlLayout(courseStudyEntity.getHtmlURL());
        }else {
            mVideoView.setVisibility(View.VISIBLE);
            //3.初始化视屏播放
            initVideoLayout(courseStudyEntity.getVideoURL(), courseStudyEntity.getVideoPlayTime());
        }

        //4.初始化时间
        mStartTime = TimeStampUtils.getCurrentMillis();
        // Remaining seconds, e.g. total 600 with 150 already studied gives 450.
        mTotalTime = (courseStudyEntity.getCourseTotalStudyTime() - courseStudyEntity.getCourseHasStudytime());
        // Starting from a fresh mStartTime means the elapsed time is measured only from this
        // display onward; earlier time is already inside the studied value.
        startTimer(mStartTime, mTotalTime,courseStudyEntity.getCourseHasStudytime());
    }

    /**
     * Types 1 and 2 take completion from the detail's own status, other types from its course
     * record; the last-study label defaults to the completed text and is replaced when no status
     * or time exists or the course is unfinished. The entity gets the study time multiplied by 60,
     * zero studied time and zero play position, and media type 1 when the video URL is empty.
     */
    @Override
    public void onGetCourseDetail(LocalCourseDetail courseDetail, Integer type, ResultCourseRecord record) {
        boolean status = false;
        String lastStudyTime = "已完成";

        if (type == 1 || type == 2){
            status = "已完成".equals(courseDetail.getStatus());
        } else {
            if(courseDetail.getCourseRecord()!=null && !TextUtils.isEmpty(courseDetail.getCourseRecord().getStatus()))
                status = "已完成".equals(courseDetail.getCourseRecord().getStatus());
        }

        //判断上次学习时间
        if (type == 1 || type == 2){
            // For types 1 and 2 the label shows the status text itself, or the not-studied text
            // when there is none.
            if (courseDetail.getStatus() == null){
                lastStudyTime = "未学习";
            } else {
                lastStudyTime = courseDetail.getStatus();
            }
        } else {
           // A completed course with a creation time keeps the completed label set above.
           if (courseDetail.getCreateTime() == null){
              lastStudyTime = "上次学习时间：";
           }else {
               if (!status){
                   lastStudyTime = "上次学习时间：" + courseDetail.getCreateTime();
               }
           }
        }

        // 1：图文 2：视频
        CourseStudyEntity courseStudyEntity = new CourseStudyEntity(courseDetail.getId(), type,
          courseDetail.getTitle(), status, lastStudyTime, courseDetail.getStudyTime() * 60,
          0L,
          TextUtils.isEmpty(courseDetail.getVideo()) ? 1 : 2,
          courseDetail.getContent(),
          courseDetail.getVideo(),0L);

        //保存学习记录
        mViewModel.getCourseStudy().setValue(courseStudyEntity);
    }

    /**
     * Hides the dialog shown by completeCourse and toasts any server message; it closes the screen
     * only when the flag is false.
     */
    @Override
    public void onCompleteCourse(boolean b, String msg) {
        hideProgressDialog();
        if (!TextUtils.isEmpty(msg)){
            ToastUtils.showToast(this , msg);
        }
        
        if (!b){
            finish();
        }
    }

    /**
     * Handled the same way as a successful completion, so the screen closes on failure when the
     * flag is false.
     */
    @Override
    public void onCompleteCourseError(boolean b, String type, String msg) {
        hideProgressDialog();
        if (!TextUtils.isEmpty(msg)){
            ToastUtils.showToast(this , msg);
        }

        if (!b){
            finish();
        }
    }

    @Override
    public void onError(String msg, String type) {

    }

    /**
     * Stops the timer and releases the player whenever a configuration change is delivered to this
     * activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        clearResource();
    }

    /**
     * Pauses playback while hidden; the countdown keeps running because it reads wall-clock time.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null){
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearResource();
    }

    /**
     * Back first returns landscape to portrait; with no course, or one already completed, the
     * default back action runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return true;
                }
                
                if (mViewModel == null){
                    return false;
                }

                if (mViewModel.getCourseStudy().getValue() == null){
                    return false;
                }

                if (mViewModel.getCourseStudy().getValue().isCourseStatus()){
                    return false;
                }
                // An unfinished course is reported as finished only if its countdown has run out;
                // the key is consumed so the presenter callbacks decide when to close.
                completeCourse(getSurplusTime() <= 0, false);
                // 按下返回键 完成事件
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Shared by onDestroy and onConfigurationChanged; each disposable is nulled after disposal, so
     * a second call skips it.
     */
    private void clearResource() {
        if (mDisposable != null){
            mDisposable.dispose();
            mDisposable = null;
        }
        
        if (mVideoDisposable != null){
            mVideoDisposable.dispose();
            mVideoDisposable = null;
        }
        
        // Stops background playback and playback before release so the player has nothing running
        // when it is freed.
        if (mVideoView != null){
            mVideoView.stopBackgroundPlay();
            mVideoView.stopPlayback();
            mVideoView.release(true);
        }
    }

    /**
     * Sets mStartTime as well, but showStudyCourse overwrites it right after this returns.
     */
    private void initHtmlLayout(String data) {
        mStartTime = System.currentTimeMillis();
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Wraps the server fragment in a full document whose style makes every image fill the
        // width of the page.
        String template = "<!DOCTYPE HTML><html><head><style>img{max-width:100%;width:100%;max-height:100%;height:100%;}</style></head><body>"+data+"</body></html>";
        mWebView.loadDataWithBaseURL("",template,"text/html; charset=UTF-8",
                null,null);
    }

    /**
     * playTime is the start position passed to the player; it is zero on first load and the stored
     * position after a full-screen toggle.
     */
    private void initVideoLayout(String videoUrl, Long playTime) {
        mMyMediaController = new MyMediaController(this);
        mMyMediaController.setOnToggleFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the orientation changes, the entity records the play position and adds
                // the elapsed seconds to the studied time, e.g. 100 studied with 40000 ms elapsed
                // becomes 140, so the redisplay resumes there.
                if ((mViewModel.getCourseStudy().getValue() != null)){
                   long current = TimeStampUtils.getCurrentMillis();
                   CourseStudyEntity value = mViewModel.getCourseStudy().getValue();
                   value.setVideoPlayTime(mVideoView.getCurrentPosition());
                   value.setCourseHasStudytime(
                           value.getCourseHasStudytime() + (current - mStartTime) / 1000);
               }
                // Toggles between the two fixed orientations; any other requested orientation is
                // left unchanged.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        
        mVideoView.setKeepScreenOn(true);
        mVideoView.setMediaController(mMyMediaController);
        
        mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled after the toast.
                ToastUtils.showToast(CourseDetailActivity.this, "视频加载失败");
                return true;
            }
        });
        
        mVideoView.setAspectRatio(0);
        mVideoView.setVideoURI(Uri.parse(videoUrl), playTime.intValue());
        // Playback begins only once the source is prepared.
        mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                mVideoView.start();
            }
        });
        
    }

    /**
     * The progress bar counts seconds, with total time as the maximum and studied time as the
     * current value; the label shows the remaining seconds converted to milliseconds for
     * DateUtils.format.
     */
    private void initStatusViews(Long totalTime, Long hasStudyTime, String title, String lastTime, boolean status, Long playTime) {
        mProgressBar.setMax(totalTime.intValue());
        mProgressBar.setProgress(hasStudyTime.intValue());
        mStudyTimeTextView.setText(DateUtils.format((totalTime - hasStudyTime) * 1000));
        mScoreTextView.setText("时间就能完成学习,获得积分");
        mTimeTextView.setText(lastTime);
        mTitleTextView.setText(title);
        
        // A completed course keeps its title but swaps the progress views for the completed label.
        if (!status){
            return;
        }
        
        mTimeTextView.setText("已完成");
        mProgressBar.setVisibility(View.GONE);
        mStudyTimeTextView.setVisibility(View.GONE);
        mScoreTextView.setVisibility(View.GONE);
        mStudyTimeTagTextView.setVisibility(View.GONE);
    }
    
    /**
     * False when there is no view model or no loaded entity yet, so callers treat that as not
     * completed.
     */
    private boolean checkCourseStatus(){
        if (mViewModel == null){
            return false;
        }
        
        if (mViewModel.getCourseStudy().getValue() == null){
            return false;
        }
        
        return mViewModel.getCourseStudy().getValue().isCourseStatus();
    }
    
    /**
     * Zero or less counts as done. For example, mTotalTime 90 with 30000 ms elapsed gives
     * 60.
     */
    private long getSurplusTime(){
        long current = TimeStampUtils.getCurrentMillis();
        return (mTotalTime - (current - mStartTime) / 1000);
    }
    
    private void checkCourse(){
        // A zero start time means showStudyCourse has not run, so there is nothing to check yet.
        if (this.mStartTime == 0){
            return;
        }
        
        long surplusTime = getSurplusTime();
        // With time left the reminder dialog appears; its cancel button reports the course as only
        // studied and its confirm button does nothing.
        if (surplusTime > 0){
            showStudyDialog("还差" + DateUtils.format((surplusTime * 1000)) +"分钟就可以获取学习积分了哦", this);
        } else {
            //完成课程
            completeCourse(true, false);
        }
    }

    /**
     * Emits total ticks one second apart beginning at once; the tick value is ignored, and start
     * only sets the first value of the range.
     */
    private void startTimer(long start, long total, long baseTime) {

        mDisposable = Flowable.intervalRange(start , total , 0 , 1 , TimeUnit.SECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext(new Consumer<Long>() {
              @Override
              public void accept(Long aLong) throws Exception {
                  // Elapsed time is read from the clock, not counted from ticks, so progress stays
                  // right if ticks are delayed, e.g. base 150 and 10 s elapsed gives progress 160.
                  long tempTime = (TimeStampUtils.getCurrentMillis() - mStartTime) / 1000;
                  mProgressBar.setProgress(((int) (baseTime + tempTime)));
                  mStudyTimeTextView.setText(DateUtils.format((mTotalTime - tempTime) * 1000));
              }
          })
          .doOnError(new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {

              }
          })
          .doOnComplete(new Action() {
              @Override
              public void run() throws Exception {
                  //完成
                  mProgressBar.setProgress(mProgressBar.getMax());
                  // When the countdown finishes, the views are filled and the course is reported
                  // as finished in background mode, without a progress dialog.
                  mStudyTimeTextView.setText(DateUtils.format(0L));
                  completeCourse(true, true);
              }
          })
          .subscribe();
    }

    private void showStudyDialog(String content, OnClickAlertDialogListener listener) {
        // Removes an earlier dialog that is still attached so the same tag is not shown twice.
        if (mStudyDialogFragment != null && mStudyDialogFragment.isAdded()){
            getSupportFragmentManager().beginTransaction().remove(mStudyDialogFragment).commit();
        }
        mStudyDialogFragment = StudyDialogFragment.newInstance(content);
        if (listener != null){
            mStudyDialogFragment.setOnClickDialogListener(listener);
        }
        mStudyDialogFragment.show(getSupportFragmentManager() , "study_"+getClass().getName());
    }

    @Override
    public void onClickCancel() {
        completeCourse(false, false);
    }

    @Override
    public void onClickConfirm() {
        
    }

    /**
     * hasFinish picks the finished or studied report; isBackground suppresses the progress dialog
     * and is passed on to the presenter.
     */
    private void completeCourse(boolean hasFinish, boolean isBackground) {

        if (mViewModel == null){
            finish();
        }
        if (mViewModel.getCourseStudy().getValue() == null){
            finish();
        }

        CourseStudyEntity courseStudy = mViewModel.getCourseStudy().getValue();
        int type = courseStudy.getCourseType();
        
        if (!isBackground){
            showProgressDialog();
        }

        // Types 1 and 2 have no studied-only report: without a finish they close immediately,
        // leaving the progress dialog to the finishing screen.
        if (type == 1) {
           if (hasFinish){
               presenter.completeGroupWork(getHttpSecret(), courseStudy.getCourseId(), isBackground);
           } else {
               finish();
           }
        } else if (type == 2) {
           if (hasFinish){
               presenter.endStudy(getHttpSecret(), courseStudy.getCourseId(), isBackground);
           } else {
               finish();
           }
        } else if (type == 3) {
            // Types 3, 4 and the default send a status text, finished or studied, through their
            // own presenter calls.
            presenter.completeSpecialCourse(getHttpSecret(), hasFinish ? "已完成":"已学习", "否", courseStudy.getCourseId(), isBackground);
        } else if (type==4){
            //4：历史课程
            presenter.completeHistoryCourse(getHttpSecret(), hasFinish ? "已完成":"已学习", "否", courseStudy.getCourseId(), isBackground);
        }else {
            presenter.completeCourse(getHttpSecret(), hasFinish ? "已完成":"已学习", "否", courseStudy.getCourseId(), isBackground);
        }
    }
}
