/*
 * Shows one news item as a video player above its list of comments, and lets the user like a
 * comment. newInstance stores the news content in the arguments, onCreate reads it back, and
 * onCreateView fills the title and source, sizes and starts the player, and wires the play/pause
 * button and a one-second progress ticker. Once the activity is created the presenter is asked for
 * a page of comments; its callbacks fill the adapter, and a like tap on a row goes to the
 * presenter, whose success callback updates that comment. The player's prepared callback sets
 * isInitVideo, which gates the play/pause button, and onDestroyView stops the ticker and releases
 * the player.
 */
package com.example.sunng.mzxf.ui.home;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.medilibrary.media.IjkVideoView;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultComment;
import com.example.sunng.mzxf.model.ResultNewsContent;
import com.example.sunng.mzxf.model.ResultYaoWen;
import com.example.sunng.mzxf.presenter.CommentPresenter;
import com.example.sunng.mzxf.ui.base.BaseListFragment;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.utils.ScreenTools;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.CommentView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Acts as the CommentView for its own CommentPresenter, built in buildPresenter; only the
 * comment-list and like callbacks do any work here.
 */
public class NewsVideoFragment extends BaseListFragment<CommentPresenter> implements CommentView {

    private TextView mErrorTextView;
    private ProgressBar mLoadingProgressBar;
    private IjkVideoView mVideoView;
    /**
     * Subscription of the progress ticker, set in initMediaController and cleared once
     * onDestroyView disposes it.
     */
    private Disposable mVideoDisposable;
    /**
     * Stores the content in the arguments under the key "data", the same key onCreate reads, so it
     * is still there when the framework recreates the fragment from its arguments.
     */
    public static NewsVideoFragment newInstance(ResultNewsContent newsContent) {
        NewsVideoFragment fragment = new NewsVideoFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", newsContent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CommentPresenter buildPresenter() {
        return new CommentPresenter(this);
    }

    private ResultNewsContent mResultNewsContent;

    /**
     * Set to true in the prepared callback and never reset here; until then the play/pause button
     * ignores taps, since there is nothing to toggle yet.
     */
    private boolean isInitVideo;

    public NewsVideoFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance is how the content arrives; with no arguments the field is simply left null.
        if (getArguments() == null) return;
        mResultNewsContent = getArguments().getParcelable("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_news_vedio_layout, container, false);
        mVideoView = rootView.findViewById(R.id.fragment_news_video_layout_vv);
        mLoadingProgressBar = rootView.findViewById(R.id.fragment_news_video_layout_loading_pb);
        mErrorTextView = rootView.findViewById(R.id.fragment_news_video_layout_error_tv);
        TextView titleTextView = rootView.findViewById(R.id.fragment_news_html_title_tv);
        TextView sourceTextView = rootView.findViewById(R.id.fragment_news_html_source_tv);

        RecyclerView recyclerView = rootView.findViewById(R.id.fragment_news_html_layout_rv);
        CommentRecyclerViewAdapter adapter = new CommentRecyclerViewAdapter();
        // Stable ids come from getItemId, which returns each comment's id, so ids must be unique
        // within a page.
        adapter.setHasStableIds(true);
        initRecyclerView(recyclerView, adapter, true);

        titleTextView.setText(mResultNewsContent.getTitle());
        // Source and creation time share one line, separated by four spaces.
        sourceTextView.setText(mResultNewsContent.getSource() + "    " + mResultNewsContent.getCreateTime());

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mVideoView.getLayoutParams();
        // Height is 0.56 of the screen width, close to a 16:9 frame; a width of 1080 gives 604.8,
        // which the int cast truncates to 604.
        layoutParams.height = (int) (ScreenTools.getScreenWidth(mVideoView.getContext()) * 0.56);
        mVideoView.setAspectRatio(0);
        mVideoView.setVideoURI(Uri.parse(mResultNewsContent.getVideo()));

        //开始播放
        mVideoView.start();

        mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // Marks the player ready so the button starts responding, then shows
                // icon_shipinzanting, the same image the click handler shows while playing.
                isInitVideo = true;
                mLoadingProgressBar.setVisibility(View.GONE);
                Glide.with(NewsVideoFragment.this)
                        .load(R.mipmap.icon_shipinzanting)
                        .placeholder(R.mipmap.icon_shipinbofang)
                        .into(mVideoControllerView);

                mVideoDurationView.setText(DateUtils.format(mVideoView.getDuration()));
                // The bar's maximum is the duration, and the ticker feeds it the current position
                // from the same player, so both use the same units and the bar fills in
                // proportion.
                mVideoProgressBar.setMax(mVideoView.getDuration());
            }
        });

        mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                mLoadingProgressBar.setVisibility(View.GONE);
                mErrorTextView.setVisibility(View.VISIBLE);
                // Returning true reports the error as handled to the player. The spinner gives way
                // to the error text, and if the player never got prepared, isInitVideo stays false
                // and the button stays inert.
                return true;
            }
        });

        initMediaController(rootView);
        return rootView;
    }

    private ImageView mVideoControllerView;
    private TextView mVideoDurationView;
    private TextView mVideoProgressView;
    private ProgressBar mVideoProgressBar;

    private void initMediaController(View rootView) {
        //添加控制
        mVideoView.setKeepScreenOn(true);
        mVideoControllerView = rootView.findViewById(R.id.video_controller_im);
        mVideoDurationView = rootView.findViewById(R.id.video_total_time_tv);
        mVideoProgressView = rootView.findViewById(R.id.video_current_time_tv);
        mVideoProgressBar = rootView.findViewById(R.id.video_progress_bar);

        mVideoControllerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isInitVideo) return;

                // The toggle follows the player's own state rather than a flag. Pausing swaps in
                // icon_shipinbofang, and resuming swaps back to icon_shipinzanting.
                if (mVideoView.isPlaying()){
                    Glide.with(NewsVideoFragment.this)
                            .load(R.mipmap.icon_shipinbofang)
                            .placeholder(R.mipmap.icon_shipinbofang)
                            .into(mVideoControllerView);

                    mVideoView.pause();
                }else{
                    mVideoView.start();
                    Glide.with(NewsVideoFragment.this)
                            .load(R.mipmap.icon_shipinzanting)
                            .placeholder(R.mipmap.icon_shipinbofang)
                            .into(mVideoControllerView);
                }
            }
        });

        // The first tick comes after one second. observeOn moves each tick onto the main thread
        // before it touches views. The subscription is kept so onDestroyView can stop it.
        mVideoDisposable = Flowable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Runs every second even while paused, so during a pause the text and bar
                        // just repeat the same position.
                        int currentPosition = mVideoView.getCurrentPosition();
                        mVideoProgressView.setText(DateUtils.format(currentPosition));
                        mVideoProgressBar.setProgress(currentPosition);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });



    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks for one page of comments for this news id, using page and rows from the base list
        // fragment and two fixed filter strings; the reply arrives in onGetNewsComment or
        // onGetNewsCommentError.
        presenter.getNewsPl(getHttpSecret(),mResultNewsContent.getId(), "\u65b0\u95fb", page, rows, "\u5df2\u901a\u8fc7");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The ticker and the player belong to this view; the next view builds both anew. The
        // ticker is disposed before the player is released, so no tick reads a released player.
        if (mVideoDisposable != null){
            mVideoDisposable.dispose();
            mVideoDisposable = null;
        }

        if (mVideoView != null){
            mVideoView.stopBackgroundPlay();
            mVideoView.release(true);
            mVideoView = null;
        }
    }

    @Override
    public void onAddedGood(ResultYaoWen resultYaoWen, ResultComment resultComment, String msg) {
        // Updates the comment it is given in place instead of reloading the page. If that is the
        // object the adapter holds, the rebind shows the new count, for example 4 becoming 5, and
        // the liked icon.
        resultComment.setZan(true);
        resultComment.setZanNums(resultComment.getZanNums() + 1);
        // The whole list is rebound because the adapter keeps no position for the changed comment.
        getRecyclerViewAdapter().notifyDataSetChanged();
        if (!TextUtils.isEmpty(msg))
            ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void onAddedGoodError(String errCode, String errMsg) {
        hideProgressDialog();
        // Only errors coded OPTION_ERROR that carry a non-empty message are shown; any other
        // failure ends silently once the dialog is hidden.
        if (BaseObserver.OPTION_ERROR.equals(errCode) && !TextUtils.isEmpty(errMsg))
            ToastUtils.showToast(getContext(), errMsg);
    }

    @Override
    public void onAddedComment(String msg, Long commentId) {

    }

    @Override
    public void onAddedCommentError(String errCode, String errMsg) {

    }

    @Override
    public void onError(String errCode, String errMsg) {

    }

    @Override
    public void onGetIsZan(boolean isZan, String btnText, ResultYaoWen resultYaoWen, boolean isDaZan) {

    }

    @Override
    public void onGetNewsComment(List<ResultComment> newsComments, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex) {

        ((CommentRecyclerViewAdapter)getRecyclerViewAdapter()).refresh(newsComments);
    }

    @Override
    public void onGetNewsCommentError(String errCode, String errMsg) {

    }

    @Override
    public void onGetNewsContent(ResultNewsContent newsContent) {

    }

    @Override
    public void onReadedNews(String msg) {

    }

    @Override
    public void onReadedNewsNewsError(String errCode, String errMsg) {

    }

    @Override
    public void onSharedNews(String msg, SHARE_MEDIA share_media, UMWeb web) {

    }

    @Override
    public void onSharedNewsError(String errCode, String errMsg, SHARE_MEDIA share_media, UMWeb web) {

    }

    private class CommentRecyclerViewAdapter extends RecyclerView.Adapter<CommentRecyclerViewAdapter.ViewHolder>{


        /**
         * Starts empty so getItemCount is 0 until the first reply arrives.
         */
        private List<ResultComment> dataSource = new ArrayList<>();

        public void refresh(List<ResultComment> dataSource){
            // Keeps the caller's list itself, not a copy, then redraws every row.
            this.dataSource = dataSource;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public CommentRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_news_html_list_item_layout, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CommentRecyclerViewAdapter.ViewHolder viewHolder, int i) {
            ResultComment resultComment = dataSource.get(i);
            viewHolder.nameTextView.setText(resultComment.getUserName());
            viewHolder.contentTextView.setText(resultComment.getDetail());
            viewHolder.zanTextView.setText(String.valueOf(resultComment.getZanNums()));

            viewHolder.timeTextView.setText(DateUtils.formatJava(resultComment.getCreateTime(),"MM-dd HH:mm"));

            // The like icon follows getZan, which onAddedGood sets to true; nothing here sets it
            // back.
            Drawable drawable = resultComment.getZan() ? ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.mipmap.icon_yijingdianzan) : ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.mipmap.icon_dianzan);

            viewHolder.zanTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            Glide.with(NewsVideoFragment.this)
                    .load(resultComment.getHeadImg())
                    .placeholder(R.mipmap.icon_pinglun_touxiang)
                    .error(R.mipmap.icon_pinglun_touxiang)
                    .into(viewHolder.photoImageView);

            // The tag carries the row's comment so the one shared listener can tell which comment
            // was tapped; it is set on every bind because holders are reused.
            viewHolder.zanTextView.setTag(resultComment);
            viewHolder.zanTextView.setOnClickListener(onClickListener);

        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        @Override
        public long getItemId(int position) {
            // Unboxes the comment id to use as the row's stable id.
            return dataSource.get(position).getId();
        }

        private class ViewHolder extends RecyclerView.ViewHolder{

            ImageView photoImageView;
            TextView nameTextView;
            TextView contentTextView;
            TextView timeTextView;
            TextView zanTextView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                photoImageView = itemView.findViewById(R.id.fragment_news_html_list_item_layout_im);
                nameTextView = itemView.findViewById(R.id.fragment_news_html_list_item_layout_name_tv);
                contentTextView = itemView.findViewById(R.id.fragment_news_html_list_item_layout_content_tv);
                timeTextView = itemView.findViewById(R.id.fragment_news_html_list_item_layout_time_tv);
                zanTextView = itemView.findViewById(R.id.fragment_news_html_list_item_layout_good_tv);
            }
        }

        /**
         * One listener serves every row. It sends a like for the tagged comment with fixed type
         * strings and passes the comment itself as the last argument.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultComment item = (ResultComment) v.getTag();
                presenter.addZan(getHttpSecret(),item.getId(), "\u8bc4\u8bba", "\u5b89\u5353", null, item);

            }
        };
    }
}
