/*
 * Shows one news item passed in the launch intent under "data": its title, source, counts,
 * optional video and HTML body, plus a paged list of approved comments and a bar for liking,
 * commenting and sharing. onCreate sets up the views, then either shows the NewsEntity already
 * held by NewsDetailViewModel, or observes it and asks the CommentPresenter for the content.
 * onGetNewsContent stores the result in the ViewModel, and the observer passes it to showNews.
 * Each network reply comes back through the CommentView callbacks below, which update views,
 * toasts and the comment adapter. The read timer started in showNews and the video player are torn
 * down in onConfigurationChanged and onDestroy, and video full screen works by flipping the
 * requested orientation.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.medilibrary.media.IjkVideoView;
import com.example.medilibrary.media.MyMediaController;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultComment;
import com.example.sunng.mzxf.model.ResultNewsContent;
import com.example.sunng.mzxf.model.ResultYaoWen;
import com.example.sunng.mzxf.model.local.NewsEntity;
import com.example.sunng.mzxf.presenter.CommentPresenter;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.ui.dialog.FontSettingDialogFragment;
import com.example.sunng.mzxf.ui.dialog.OnClickFontSettingListener;
import com.example.sunng.mzxf.ui.widget.CustomWebView;
import com.example.sunng.mzxf.ui.widget.MJavascriptInterface;
import com.example.sunng.mzxf.ui.widget.MyWebViewClient;
import com.example.sunng.mzxf.ui.widget.ShareDialog;
import com.example.sunng.mzxf.utils.CacheUtils;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.CommentView;
import com.example.sunng.mzxf.view_modal.NewsDetailViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class NewsHtmlActivity extends BaseListActivity<CommentPresenter> implements CommentView, View.OnClickListener {
    private EditText mCommentEditText;
    private ViewGroup mCommentWrapperViewGroup;
    private ViewGroup mWriteCommentWrapperViewGroup;
    private TextView mGoodTextView;
    private TextView mMessageTextView;
    private TextView mTitleTextView;
    private TextView mSubTitleTextView;
    private TextView mSourceTextView;
    private CustomWebView mWebView;
    private IjkVideoView mVideoView;
    /**
     * Created only in showNews when the news has a video URL, so it stays null for text-only news;
     * the scroll listener checks for that.
     */
    private MyMediaController mMyMediaController;
    private NewsDetailViewModel mViewModel;
    /**
     * The item from the intent. It is set once in onCreate, and click listeners are registered
     * only after it is known to be non-null, so click handlers can dereference it.
     */
    private ResultYaoWen mResultYaoWen;
    /**
     * Pending read-report timer from showNews; disposed and cleared in onConfigurationChanged and
     * onDestroy so the report does not run after either.
     */
    private Disposable mTimerDisposable;
    private Disposable mVideoDisposable;
    /**
     * Last font dialog shown, kept so that one still attached can be removed before a new one is
     * shown.
     */
    private FontSettingDialogFragment mFontSettingDialogFragment;

    @Override
    protected CommentPresenter buildPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In landscape, which the video's full-screen toggle requests, the activity is made full
        // screen before the layout is set.
        if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setFullScreen(this);
        }
        setContentView(R.layout.activity_html_layout);
        initNavigationBar("详情");
        // Load-more asks for page + 1. page is only updated from the server's pageIndex in
        // onGetNewsComment, so a failed request leaves it unchanged and the next pull asks for the
        // same page again.
        initLoadMoreView(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.getNewsPl(getHttpSecret(), mResultYaoWen.getId(), "新闻", page + 1, rows, "已通过");
            }
        });
        // Only load-more is used; the comment list has no pull-to-refresh.
        setEnableRefresh(false);
        mCommentEditText = findViewById(R.id.activity_html_layout_comment_et);
        mCommentWrapperViewGroup = findViewById(R.id.activity_html_layout_option_layout);
        // 点赞
        mGoodTextView = findViewById(R.id.activity_html_layout_good_tv);
        // 评论
        mMessageTextView = findViewById(R.id.activity_html_layout_message_tv);
        ConstraintLayout commentWrapperLayout = findViewById(R.id.activity_html_layout_comment_wrapper_layout);
        ImageView commentPublishImageView = findViewById(R.id.activity_html_layout_comment_publish_im);
        mWriteCommentWrapperViewGroup = findViewById(R.id.activity_html_layout_publish_comment_wrapper_layout);
        mWebView = findViewById(R.id.fragment_news_html_layout_wv);
        mTitleTextView = findViewById(R.id.fragment_news_html_title_tv);
        mSubTitleTextView = findViewById(R.id.fragment_news_html_sub_title_tv);
        mSourceTextView = findViewById(R.id.fragment_news_html_source_tv);
        RecyclerView recyclerView = findViewById(R.id.fragment_news_html_layout_rv);
        mVideoView = findViewById(R.id.fragment_news_video_layout_vv);
        ImageView optionImageView = findViewById(R.id.navigation_bar_layout_option_im);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        CommentRecyclerViewAdapter adapter = new CommentRecyclerViewAdapter();
        // Row ids come from the comment ids returned by getItemId.
        adapter.setHasStableIds(true);
        initRecyclerView(recyclerView, adapter, true, 12);
        // Only in portrait: any scroll of the page hides the media controller if it is showing;
        // the null check covers news without video.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            NestedScrollView scrollView = findViewById(R.id.scroll_view);
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (mMyMediaController == null) {
                        return;
                    }
                    if (!mMyMediaController.isShowing()) {
                        return;
                    }
                    mMyMediaController.hide();
                }
            });
        }
        mResultYaoWen = getIntent().getParcelableExtra("data");
        // Without data the screen stays an empty layout, with no listeners, no ViewModel and no
        // requests; this is why later handlers can assume mResultYaoWen is set.
        if(mResultYaoWen == null) return;
        commentWrapperLayout.setOnClickListener(this);
        commentPublishImageView.setOnClickListener(this);
        mGoodTextView.setOnClickListener(this);
        mMessageTextView.setOnClickListener(this);
        optionImageView.setOnClickListener(this);
        findViewById(R.id.activity_html_layout_share_tv).setOnClickListener(this);
        mViewModel = ViewModelProviders.of(this).get(NewsDetailViewModel.class);
        // The ViewModel outlives a configuration-driven recreation. After a rotation, the cached
        // entity, including any saved play time, is shown again without refetching the content.
        // Only a first creation registers the observer and requests the content.
        if (mViewModel.getNews().getValue() != null) {
            showNews(mViewModel.getNews().getValue());
        } else {
            Observer<NewsEntity> observer = new Observer<NewsEntity>() {
                @Override
                public void onChanged(NewsEntity newsEntity) {
                    showNews(newsEntity);
                }
            };
            mViewModel.getNews().observe(this, observer);
            presenter.getNewsContent(getHttpSecret(), mResultYaoWen.getId());
        }
        // Comments are fetched on every creation, starting from the current page value.
        presenter.getNewsPl(getHttpSecret(), mResultYaoWen.getId(), "新闻", page, rows, "已通过");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(mTimerDisposable != null) {
            mTimerDisposable.dispose();
            mTimerDisposable = null;
        }
        if(mVideoDisposable != null) {
            mVideoDisposable.dispose();
            mVideoDisposable = null;
        }
        if(mVideoView != null) {
            mVideoView.stopBackgroundPlay();
            mVideoView.stopPlayback();
            mVideoView.release(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the video only while it is actually playing; onResume starts any video that is
        // not playing.
        if(mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mVideoView != null && !mVideoView.isPlaying()) {
            mVideoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy. Timers are disposed first so their callbacks no
        // longer run, then the player is released, then the WebView is destroyed.
        if(mTimerDisposable != null) {
            mTimerDisposable.dispose();
            mTimerDisposable = null;
        }
        if(mVideoDisposable != null) {
            mVideoDisposable.dispose();
            mVideoDisposable = null;
        }
        if(mVideoView != null) {
            mVideoView.stopBackgroundPlay();
            mVideoView.stopPlayback();
            mVideoView.release(true);
        }
        if(mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onError(String code, String msg) {
        // Generic presenter errors only close the progress dialog; no message is shown.
        hideProgressDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in steps. In landscape it first returns to portrait. Otherwise, if the
        // comment editor is open, it closes the editor and restores the action bar. Only after
        // that does the default back handling run.
        if(keyCode == KeyEvent.KEYCODE_BACK && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        if(keyCode == KeyEvent.KEYCODE_BACK && mWriteCommentWrapperViewGroup.getVisibility() == View.VISIBLE) {
            mWriteCommentWrapperViewGroup.setVisibility(View.GONE);
            mCommentWrapperViewGroup.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onGetNewsContent(ResultNewsContent resultNewsContent) {
        // isComment is true only when the server sends 1; any other value hides the action bar in
        // showNews.
        NewsEntity entity = new NewsEntity(
                resultNewsContent.getId(),
                resultNewsContent.getTitle(),
                resultNewsContent.getSubtitle(),
                resultNewsContent.getSource(),
                resultNewsContent.getCreateTime(),
                resultNewsContent.getComsNums(),
                resultNewsContent.getZanNum(),
                resultNewsContent.getZan(),
                resultNewsContent.getIsComment() == 1,
                resultNewsContent.getDetail(),
                resultNewsContent.getVideo(),
                resultNewsContent.getReadTime(),
                0L);
        // Setting the value fires the observer registered in onCreate, which calls showNews.
        mViewModel.getNews().setValue(entity);
    }

    private void showNews(NewsEntity newsEntity) {
        // 评论
        mMessageTextView.setText(String.valueOf(newsEntity.getNewsCommentNumb()));
        // 点赞
        mGoodTextView.setText(String.valueOf(newsEntity.getNewsGoodNumber()));
        // The icon shows whether the user has already liked this news.
        mGoodTextView.setCompoundDrawablesWithIntrinsicBounds(0, newsEntity.isGood() ? R.mipmap.icon_yijingdianzan : R.mipmap.icon_dianzan, 0, 0);
        mTitleTextView.setText(newsEntity.getNewsTitle());
        // Source and creation time share one line, joined by four spaces.
        mSourceTextView.setText(newsEntity.getNewsSource() + "    " + newsEntity.getNewsCreateTime());
        // The whole like/comment/share bar is hidden when comments are not allowed for this news.
        mCommentWrapperViewGroup.setVisibility(newsEntity.isComment() ? View.VISIBLE : View.GONE);
        boolean showSubTitle = !TextUtils.isEmpty(newsEntity.getNewsSubTitle());
        mSubTitleTextView.setVisibility(showSubTitle ? View.VISIBLE: View.GONE);
        mSubTitleTextView.setText(showSubTitle ? newsEntity.getNewsSubTitle(): "");
        // Video setup runs only for a non-empty URL; otherwise the video view keeps its layout
        // visibility and mMyMediaController stays null.
        if (!TextUtils.isEmpty(newsEntity.getNewsVideoURL())) {
            mMyMediaController = new MyMediaController(this);
            mMyMediaController.setOnToggleFullScreenListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before flipping orientation, the current position is saved on the
                    // ViewModel's entity so a later showNews replay can pass it to setVideoURI.
                    // Portrait switches to landscape and landscape to portrait; any other
                    // requested orientation is left unchanged.
                    if (mViewModel.getNews().getValue() != null) {
                        mViewModel.getNews().getValue().setNewsVideoPlayTime(mVideoView.getCurrentPosition());
                    }
                    if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            });
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.setKeepScreenOn(true);
            mVideoView.setMediaController(mMyMediaController);
            mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                    // Returning true marks the error as handled once the toast is shown.
                    ToastUtils.showToast(NewsHtmlActivity.this, "视频加载失败");
                    return true;
                }
            });
            mVideoView.setAspectRatio(0);
            // The stored play time, a long, is cast to int before being passed as the second
            // argument; it is updated by the full-screen toggle.
            mVideoView.setVideoURI(Uri.parse(newsEntity.getNewsVideoURL()), (int) newsEntity.getNewsVideoPlayTime());
            // Playback starts on its own once the player reports it is prepared.
            mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    mVideoView.start();
                }
            });
        }
        // The field holds the HTML body, not a URL: initHtmlContent wraps it and it is loaded as
        // data with an empty base URL. JavaScript and DOM storage are enabled, and
        // MJavascriptInterface is exposed to page scripts under the name imageListener.
        if(!TextUtils.isEmpty(newsEntity.getNewsHtmlURl())) {
            String content = newsEntity.getNewsHtmlURl();
            mWebView.getSettings().setDefaultTextEncodingName("utf-8");
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.setWebViewClient(new MyWebViewClient());
            mWebView.addJavascriptInterface(new MJavascriptInterface(NewsHtmlActivity.this), "imageListener");
            mWebView.loadDataWithBaseURL("", initHtmlContent(getFontSize(), content), "text/html; charset=UTF-8", null,null);
        }
        // 开始计时
        if(newsEntity.getNewsReadTotleTime() > 0) {
            // Once the read time has passed, counted in seconds, the read is reported to the
            // presenter on the main thread; for example, a value of 30 reports after 30 seconds. A
            // time of zero or less starts no timer, and timer errors are swallowed.
            mTimerDisposable = Observable.timer(newsEntity.getNewsReadTotleTime(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignored -> presenter.newReaded(getHttpSecret(), newsEntity.getNewsId()), throwable -> {

                    });
        }
    }

    @Override
    public void onAddedGood(ResultYaoWen resultYaoWen, ResultComment resultComment, String successMsg) {
        hideProgressDialog();
        if (resultYaoWen != null) {
            resultYaoWen.setZan(true);
            resultYaoWen.setZanNum(resultYaoWen.getZanNum() + 1);
            // The displayed count is parsed and increased, so "12" becomes "13". If the text is
            // not an integer, the exception is printed and the count stays as it is, but the icon
            // still switches to liked.
            String goodNum = mGoodTextView.getText().toString();
            try {
                int goodNumVal = Integer.parseInt(goodNum);
                mGoodTextView.setText(String.valueOf(goodNumVal + 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mGoodTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_yijingdianzan, 0, 0);
        }
        if (resultComment != null) {
            resultComment.setZan(true);
            resultComment.setZanNums(resultComment.getZanNums() + 1);
            // The whole list is redrawn because the comment's position is not known here.
            getRecyclerViewAdapter().notifyDataSetChanged();
        }
        if(!TextUtils.isEmpty(successMsg)) {
            ToastUtils.showToast(this, successMsg);
        }
    }

    @Override
    public void onAddedGoodError(String code, String msg) {
        hideProgressDialog();
        // Only OPTION_ERROR codes that carry a message are toasted; other failures pass silently.
        if(BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    public void onGetNewsComment(List<ResultComment> resultCommentArrayList, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex) {
        // page follows the server's pageIndex, and load-more is turned off once pageIndex equals
        // totalPage. For example, page 3 of 3 stops paging, while page 2 of 3 leaves it on.
        this.page = pageIndex;
        stopLoadMore();
        setEnableLoadMore(!(totalPage.equals(pageIndex)));
        ((CommentRecyclerViewAdapter)getRecyclerViewAdapter()).refresh(resultCommentArrayList, pageIndex);
    }

    @Override
    public void onGetNewsCommentError(String code, String msg) {
        stopLoadMore();
    }

    @Override
    public void onAddedComment(String message, Long pid) {
        hideProgressDialog();
        mCommentEditText.setText("");
        mCommentWrapperViewGroup.setVisibility(View.VISIBLE);
        mWriteCommentWrapperViewGroup.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }

    @Override
    public void onAddedCommentError(String code, String msg) {
        hideProgressDialog();
        if(BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    public void onGetIsZan(boolean isZan, String tableType, ResultYaoWen resultYaoWen, boolean isNewsListUpdate) {
        hideProgressDialog();
        resultYaoWen.setZan(isZan);
        mGoodTextView.setCompoundDrawablesWithIntrinsicBounds(0, mResultYaoWen.getZan() ? R.mipmap.icon_yijingdianzan : R.mipmap.icon_dianzan, 0, 0);
        presenter.addZan(getHttpSecret(), mResultYaoWen.getId(), "新闻", "安卓", mResultYaoWen, null);
    }

    @Override
    public void onSharedNews(String successMsg, SHARE_MEDIA shareMedia, UMWeb web) {
        // Reply to presenter.newShare from doShare; opens the share for the chosen platform with
        // the web content built there.
        new ShareAction(this).setPlatform(shareMedia).withMedia(web).setCallback(new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).share();
    }

    @Override
    public void onSharedNewsError(String code, String msg, SHARE_MEDIA shareMedia, UMWeb web) {
        // The share still opens when this error path runs; an OPTION_ERROR message is only toasted
        // first.
        if(BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(this, msg);
        }
        new ShareAction(this).setPlatform(shareMedia).withMedia(web).setCallback(new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).share();
    }

    @Override
    public void onReadedNews(String message) {
        // Reply to the read report sent by the timer in showNews; a non-empty message is toasted.
        if(!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }

    @Override
    public void onReadedNewsNewsError(String code, String msg) {
        if(BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the comment count or the comment box swaps the action bar for the editor,
        // focuses the editor and asks for the soft keyboard.
        switch (v.getId()) {
            case R.id.activity_html_layout_message_tv:
            case R.id.activity_html_layout_comment_wrapper_layout:
                mCommentWrapperViewGroup.setVisibility(View.GONE);
                mWriteCommentWrapperViewGroup.setVisibility(View.VISIBLE);
                mCommentEditText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(inputMethodManager != null) {
                    inputMethodManager.showSoftInput(mCommentEditText, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            case R.id.activity_html_layout_comment_publish_im:
                String text = mCommentEditText.getText().toString();
                // Whitespace-only input is ignored; for example, "   " trims to length 0 and
                // nothing is sent.
                if(text.trim().length() <= 0) return;
                showProgressDialog();
                mCommentEditText.clearFocus();
                // The new comment is sent with a different status string from the one used to list
                // comments.
                presenter.addNewsPl(getHttpSecret(), mResultYaoWen.getId(), text, "新闻", "安卓", "未通过");
                break;
            case R.id.activity_html_layout_good_tv:
                if(mResultYaoWen == null) return;
                showProgressDialog();
                // Likes go through presenter.isZan first; onGetIsZan then sends addZan.
                presenter.isZan(getHttpSecret(), mResultYaoWen.getId(), "新闻", "安卓", mResultYaoWen, false);
                break;
            case R.id.activity_html_layout_share_tv:
                share();
                break;
            case R.id.navigation_bar_layout_option_im:
                // The chosen size is written to the cache and the HTML body is reloaded with it.
                // The reload is skipped when no ViewModel or news entity exists yet.
                showFontSettingDialog(getFontSize(), new OnClickFontSettingListener() {
                    @Override
                    public void onClickFontSetting(int fontSize) {
                        CacheUtils.write(NewsHtmlActivity.this, CacheUtils.CACHE_TAG.FONT_SIZE.name(), CacheUtils.CACHE_TAG.FONT_SIZE.name(), fontSize);
                        if (mViewModel == null) return;
                        if (mViewModel.getNews().getValue() == null) return;
                        mWebView.loadDataWithBaseURL("", initHtmlContent(fontSize, mViewModel.getNews().getValue().getNewsHtmlURl()), "text/html; charset=UTF-8", null,null);
                    }
                });
                break;
            default:
                break;
        }
    }

    // Wraps the news body in a page that scales images and forces the chosen font size
    private String initHtmlContent(int fontSize, String content) {
        // For example, fontSize 18 gives the rule html,p,span,div{font-size:18px !important},
        // which overrides non-important inline sizes in the body; images are stretched to full
        // width and height.
        String headerContent =
                "<!DOCTYPE HTML>" +
                "<html>" +
                "<head>" +
                "<style>" +
                "img{" +
                "max-width:100%;" +
                "width:100%;" +
                "max-height:100%;" +
                "height:100%;" +
                "}" +
                "html,p,span,div{" +
                "font-size:" + fontSize + "px !important" +
                "}" +
                "</style>" +
                "</head>" +
                "<body>";
        String footerContent = "</body></html>";
        return headerContent + content + footerContent;
    }

    /**
     * Removes a previous dialog that is still attached, shows a new one tagged with the class
     * name, and executes pending transactions so the dialog is attached before this returns.
     */
    protected synchronized void showFontSettingDialog(int fontSize, OnClickFontSettingListener onClickFontSettingListener) {
        if (mFontSettingDialogFragment != null && mFontSettingDialogFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mFontSettingDialogFragment).commit();
        }
        mFontSettingDialogFragment = FontSettingDialogFragment.newInstance(fontSize);
        if (onClickFontSettingListener != null) {
            mFontSettingDialogFragment.setOnClickFontSettingListener(onClickFontSettingListener);
        }
        mFontSettingDialogFragment.show(getSupportFragmentManager(), "font_setting_" + getClass().getName());
        getSupportFragmentManager().executePendingTransactions();
    }

    private void share() {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setOnShareListener(mediaType -> doShare(mediaType));
        shareDialog.show();
    }

    private void doShare(SHARE_MEDIA mediaType) {
        // SINA skips the install check; every other platform needs its app installed. A missing
        // app gives a toast with a prefix: QZONE and QQ share one prefix, WEIXIN_CIRCLE and WEIXIN
        // share another, and any other platform gets a generic one.
        if(mediaType != SHARE_MEDIA.SINA && !UMShareAPI.get(this).isInstall(this, mediaType)) {
            String prefix = "";
            switch (mediaType) {
                case QZONE:
                case QQ: {
                    prefix = "QQ";
                    break;
                }
                case WEIXIN_CIRCLE:
                case WEIXIN: {
                    prefix = "微信";
                    break;
                }
                default: {
                    prefix = "相应APP";
                    break;
                }
            }
            Toast.makeText(this, "请先安装" + prefix, Toast.LENGTH_SHORT).show();
            return;
        }
        // Link, title and description come from the intent item, falling back to empty strings,
        // and the app launcher icon is used as the thumbnail. The presenter records the share and
        // replies through onSharedNews or onSharedNewsError, and both of them open the share.
        String link = mResultYaoWen != null ? mResultYaoWen.getUrl() : "";
        String title = mResultYaoWen != null ? mResultYaoWen.getTitle() : "";
        String description = mResultYaoWen != null ? mResultYaoWen.getLine() : "";
        UMImage image = new UMImage(NewsHtmlActivity.this, R.mipmap.ic_launcher);
        UMWeb web = new UMWeb(link, title, description, image);
        presenter.newShare(getHttpSecret(), mResultYaoWen.getId(), mediaType, web);
    }

    /**
     * Holds the comment rows. A like tap on a row sends addZan for that comment, and the success
     * path raises its count and redraws the list.
     */
    private class CommentRecyclerViewAdapter extends RecyclerView.Adapter<CommentRecyclerViewAdapter.ViewHolder> {

        private List<ResultComment> dataSource = new ArrayList<>();

        // Page 1 replaces the list, later pages are appended
        public void refresh(List<ResultComment> dataSource, int page) {
            if (page == 1) {
                // Page 1 keeps the caller's list itself as the backing list, so later pages are
                // appended to that same list.
                this.dataSource = dataSource;
            } else {
                this.dataSource.addAll(dataSource);
            }
            notifyDataSetChanged();
        }

        public List<ResultComment> getDataSource() {
            return dataSource;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_news_html_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ResultComment itemData = dataSource.get(position);
            holder.nameTextView.setText(itemData.getUserName());
            holder.contentTextView.setText(itemData.getDetail());
            holder.zanTextView.setText(String.valueOf(itemData.getZanNums()));
            holder.timeTextView.setText(DateUtils.formatJava(itemData.getCreateTime(), "MM-dd HH:mm"));
            Drawable drawable;
            if (itemData.getZan()) {
                drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_yijingdianzan);
            } else {
                drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_dianzan);
            }
            // The like icon sits to the left of the count, filled when the user has already liked
            // the comment.
            holder.zanTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // Glide loads the avatar and shows the default avatar icon while loading and on
            // failure.
            Glide.with(NewsHtmlActivity.this)
                    .load(itemData.getHeadImg())
                    .placeholder(R.mipmap.icon_pinglun_touxiang)
                    .error(R.mipmap.icon_pinglun_touxiang)
                    .into(holder.photoImageView);
            // The row's comment is stored in the tag so that the one shared listener knows which
            // comment was tapped.
            holder.zanTextView.setTag(itemData);
            holder.zanTextView.setOnClickListener(onClickListener);
        }

        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultComment resultComment = (ResultComment) v.getTag();
                presenter.addZan(getHttpSecret(), resultComment.getId(), "评论", "安卓", null, resultComment);
            }
        };

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids come from comment ids, matching setHasStableIds(true) in onCreate.
            return dataSource.get(position).getId();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {

            ImageView photoImageView;
            TextView nameTextView;
            TextView contentTextView;
            TextView zanTextView;
            TextView timeTextView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                photoImageView = itemView.findViewById(R.id.fragment_news_html_list_item_layout_im);
                nameTextView = itemView.findViewById(R.id.fragment_news_html_list_item_layout_name_tv);
                contentTextView = itemView.findViewById(R.id.fragment_news_html_list_item_layout_content_tv);
                timeTextView = itemView.findViewById(R.id.fragment_news_html_list_item_layout_time_tv);
                zanTextView = itemView.findViewById(R.id.fragment_news_html_list_item_layout_good_tv);
            }
        }
    }
}
