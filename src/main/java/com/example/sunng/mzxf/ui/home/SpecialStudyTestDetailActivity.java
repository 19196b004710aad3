/*
 * Runs a timed test: the question list is loaded through the presenter, using the current or
 * history call according to the "type" extra, and each question becomes one page of a ViewPager2
 * that only the previous/next buttons can move. A countdown starts once the questions arrive. Each
 * page posts an AnswerEvent with its question id and earned points, and the activity keeps the
 * latest points per question in a map. The submit button needs an entry for every question, while
 * the timer's completion submits whatever has been answered; both sum the points and compare the
 * sum with the pass score. The presenter's completion callback then shows the score and the
 * pass/fail panel.
 */
package com.example.sunng.mzxf.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.event.AnswerEvent;
import com.example.sunng.mzxf.model.ResultSpecialStudyTestItem;
import com.example.sunng.mzxf.model.ResultTestQuestionItem;
import com.example.sunng.mzxf.presenter.SpecialStudyTestDetailPresenter;
import com.example.sunng.mzxf.ui.adapter.ViewPagerAdapter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.SpecialStudyTestDetailView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专题学习考试详情
 */
public class SpecialStudyTestDetailActivity extends BaseActivity<SpecialStudyTestDetailPresenter> implements SpecialStudyTestDetailView {

    private TextView mPageTextView;
    private ViewPager2 mViewPager2;
    private TextView mNextOneImageView;
    private TextView mLastOneImageView;
    private ViewPagerAdapter mViewPagerAdapter;
    private ViewGroup mResultViewGroup;
    private TextView mTimerTextView;
    private TextView mTotalIntegralTextView;
    private ImageView mStatusImageView;
    private TextView mHintTextView;
    private TextView mPassScoreTextView;

    /**
     * Latest points per question id, filled only by receiverAnswerEvent and null until the first
     * answer arrives. Answering a question again replaces its entry, so each question is counted
     * once. A wrong answer stores 0, so the question still counts as answered.
     */
    private HashMap<Long,Long> mTestAnswerMap;
    /**
     * Countdown subscription. It is disposed on manual submit and in onDestroy, so its completion
     * cannot also submit or touch views after the screen is gone.
     */
    private Disposable mDisposable;
    private int mType = 0; // 类型（0 考试，1 查看历史考试）
    /**
     * Question count from the last successful load; the submit button compares the number of
     * answered entries against it.
     */
    private int mQuestionCount;
    @Override
    protected SpecialStudyTestDetailPresenter buildPresenter() {
        return new SpecialStudyTestDetailPresenter(this);
    }

    private ResultSpecialStudyTestItem mTestQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spcial_study_test_detail_layout);
        // When no test item is passed, onCreate returns before loading anything, and the retry and
        // submit clicks return early.
        mTestQuestion = getIntent().getParcelableExtra("data");
        mType = getIntent().getIntExtra("type", 0);
        initNavigationBar("测评中");
        // The retry listener resets the page status to 0 and repeats the same detail request that
        // onCreate makes for the current type.
        initPageStatusLayout(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTestQuestion == null){
                    return;
                }
                setPageStatus(0);
                if (mType == 0){
                    presenter.getTestDetail(getHttpSecret(), mTestQuestion.getId());

                }else {
                    presenter.getHistoryTestDetail(getHttpSecret(), mTestQuestion.getId());
                }
            }
        });
        findViewById(R.id.result_navigation_bar_layout_back_im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mNextOneImageView = findViewById(R.id.activity_spcial_study_test_detail_layout_next_one_tv);

        mLastOneImageView = findViewById(R.id.activity_spcial_study_test_detail_layout_last_one_tv);

        mPassScoreTextView = findViewById(R.id.activity_spcial_study_test_detail_layout_pass_score_tv);
        findViewById(R.id.activity_spcial_study_test_detail_layout_submit_im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTestQuestion == null){
                    return;
                }
                long score = 0;
                if (mTestAnswerMap == null){
                    ToastUtils.showToast(SpecialStudyTestDetailActivity.this, "完成所有题目后才能交卷!");
                    return;
                }else {
                    // Every question must have an entry before submitting; for example, 10
                    // questions with 9 answered entries are rejected with the toast.
                    if (mTestAnswerMap.values().size() != mQuestionCount){
                        ToastUtils.showToast(SpecialStudyTestDetailActivity.this, "完成所有题目后才能交卷!");
                        return;
                    }

                    // Adds up the stored points, skipping null values.
                    for (Long questionId : mTestAnswerMap.keySet()) {
                        Long integral = mTestAnswerMap.get(questionId);
                        if (integral == null){
                            continue;
                        }
                        score += integral;
                    }
                }
                // The timer is stopped before the request so that its onComplete cannot send a
                // second submission.
                if (mDisposable != null){
                    mDisposable.dispose();
                    mDisposable = null;
                }
                showProgressDialog();
                if (mType == 0){
                    // A score below the pass score fails. For example, with a pass score of 60, a
                    // score of 60 gives "已通过" and 59 gives "未通过". The timer path uses the same
                    // rule written as >=.
                    presenter.completeStudyTest(getHttpSecret(),
                            mTestQuestion.getId(),
                            score,
                            score < mTestQuestion.getPassScore() ? "未通过" : "已通过");

                }else {
                    presenter.completeHistoryStudyTest(getHttpSecret(),
                            mTestQuestion.getId(),
                            score,
                            score < mTestQuestion.getPassScore() ? "未通过" : "已通过");
                }


            }
        });
        mTimerTextView = findViewById(R.id.activity_spcial_study_test_detail_layout_timer_tv);
        mViewPager2 = findViewById(R.id.activity_spcial_study_test_detail_layout_vp);
        mResultViewGroup = findViewById(R.id.activity_spcial_study_test_detail_layout_result_layout);
        mPageTextView = findViewById(R.id.activity_spcial_study_test_detail_layout_page_tv);
        mTotalIntegralTextView = findViewById(R.id.activity_spcial_study_test_detail_layout_result_tv);
        mStatusImageView = findViewById(R.id.activity_spcial_study_test_detail_layout_result_im);
        mHintTextView = findViewById(R.id.activity_spcial_study_test_detail_layout_hint_tv);


        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        mViewPager2.setAdapter(mViewPagerAdapter);
        // Swiping is disabled, so pages change only through nextPage and lastPage, which also
        // update the counter and arrows.
        mViewPager2.setUserInputEnabled(false);
        mNextOneImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPage();

            }
        });
        mLastOneImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastPage();

            }
        });

        if (mTestQuestion == null){
            return;
        }
        mPassScoreTextView.setText("合格线" + mTestQuestion.getPassScore() +"分");
        if (mType == 0){
            presenter.getTestDetail(getHttpSecret(), mTestQuestion.getId());

        }else {
            presenter.getHistoryTestDetail(getHttpSecret(), mTestQuestion.getId());
        }

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable !=null ){
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    public void onError(String code, String message) {

    }

    @Override
    public void onGetTestDetail(List<ResultTestQuestionItem> items) {
        // Stored before the pages are built so that the submit check matches the loaded list.
        mQuestionCount = items.size();
        setPageStatus(2);
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (ResultTestQuestionItem item : items) {
            fragments.add(SpecialStudyTestDetailFragment.newInstance(item));
        }
        mViewPagerAdapter.setDataSource(fragments);
        if (!fragments.isEmpty()){
            // A limit equal to the page count keeps every question page created, so each page's
            // selection stays while the user moves back and forth. It is skipped when the list is
            // empty because ViewPager2 rejects a limit of 0.
            mViewPager2.setOffscreenPageLimit(fragments.size());
        }
        // Starts on the first page. With an empty list the last index is -1, so the next arrow is
        // hidden.
        showPages(0, fragments.size()-1);
        // The countdown begins only after the questions have loaded.
        startTimer();
    }

    @Override
    public void onGetTestDetailError(String code, String message) {
        // Marks the load as failed; the retry listener set in onCreate reloads from status 0.
        setPageStatus(1);

    }

    @Override
    public void onCompleteStudyTest(String secret, Long score, String result) {
        // The icon and the hint are both chosen by comparing the presenter's result string with
        // "已通过" before the result panel is shown.
        hideProgressDialog();
        mTotalIntegralTextView.setText(score + "分");
        Glide.with(this).load(
                "已通过".equals(result) ? R.mipmap.icon_kaoshi_tongguo : R.mipmap.icon_butongguo).into(mStatusImageView);
        mHintTextView.setText("已通过".equals(result) ? "恭喜您通过测评!" : "很遗憾，您未通过测评");

        mResultViewGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompleteStudyTestError(String code, String message) {
        // The timer was already disposed before the request, so after a failure the only way to
        // try again is the submit button.
        hideProgressDialog();
        ToastUtils.showToast(this, "交卷失败,请重试");
    }
    /**
     * Delivered on the main thread, so the map is only read and written on the main thread, as are
     * the click handlers and the observeOn(mainThread) timer callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverAnswerEvent(AnswerEvent event){
        if (mTestAnswerMap == null){
            mTestAnswerMap = new HashMap<>();
        }
        mTestAnswerMap.put(event.getQuestionId(), event.getIntegral());
    }

    private void startTimer(){
        if (mDisposable != null){
            mDisposable.dispose();
        }
        // Total time in seconds is the test time in minutes times 60, or 60 seconds when there is
        // no test item; for example, 30 minutes gives 1800.
        long totalTime = mTestQuestion != null ? mTestQuestion.getTestTime() * 60 : 60 ;
        // intervalRange emits 0 up to totalTime-1, the first at once and then one each second, and
        // completes after the last value.
        mDisposable = Observable.intervalRange(0, totalTime, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Shows the remaining time in milliseconds. For 1800 s the first tick
                        // shows 1800 s left and the last tick shows 1 s left.
                        mTimerTextView.setText(DateUtils.format((totalTime - aLong) * 1000));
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
                        // The completion handler sets the display to zero and auto-submits.
                        mTimerTextView.setText(DateUtils.format(0));
                        if (mTestQuestion == null){
                            return;
                        }
                        // Unlike the button, there is no completeness check here; unanswered
                        // questions simply add nothing to the sum.
                        long score = 0;


                        if (mTestAnswerMap != null){
                            for (Long questionId : mTestAnswerMap.keySet()) {
                                Long integral = mTestAnswerMap.get(questionId);
                                if (integral == null){
                                    continue;
                                }
                                score += integral;
                            }
                        }
                        showProgressDialog();
                        if (mType == 0){
                            presenter.completeStudyTest(getHttpSecret(),
                                    mTestQuestion.getId(),
                                    score,
                                    score >= mTestQuestion.getPassScore() ? "已通过" : "未通过");
                        }else {
                            presenter.completeHistoryStudyTest(getHttpSecret(),
                                    mTestQuestion.getId(),
                                    score,
                                    score >= mTestQuestion.getPassScore() ? "已通过" : "未通过");
                        }
                    }
                }).subscribe();
    }
    /**
     * Hides the next arrow on the last page and the previous arrow on the first. For example, with
     * 5 pages, index 4 hides next and index 0 hides previous.
     */
    private void showPages(int position, int lastOne){
        mPageTextView.setText((position+1) + "/" + mViewPagerAdapter.getItemCount());
        mNextOneImageView.setVisibility(position >= lastOne ? View.INVISIBLE : View.VISIBLE);
        mLastOneImageView.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
    }
    private void nextPage(){
        int currentIndex = mViewPager2.getCurrentItem()+1;
        int lastIndex = mViewPagerAdapter.getItemCount()-1;
        // Clamps to the last page, so pressing next there keeps the same index.
        currentIndex = currentIndex > lastIndex ? lastIndex : currentIndex;
        mViewPager2.setCurrentItem(currentIndex, false);
        showPages(currentIndex, lastIndex);

    }
    private void lastPage(){
        int currentIndex = mViewPager2.getCurrentItem()-1;
        int lastIndex = mViewPagerAdapter.getItemCount()-1;
        // Clamps to the first page, so pressing previous on page 0 stays on page 0.
        currentIndex = currentIndex < 0 ? 0 : currentIndex;
        mViewPager2.setCurrentItem(currentIndex, false);
        showPages(currentIndex, lastIndex);

    }
}
