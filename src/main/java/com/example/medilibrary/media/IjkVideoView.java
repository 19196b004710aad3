/*
 * Plays one URI at a time inside a FrameLayout. Each openVideo releases the previous player,
 * creates a new AndroidMediaPlayer and prepares it asynchronously, while a child SurfaceView's
 * callbacks attach and detach the display as the surface appears and goes away. Two flags carry
 * the state: mPrepared gates calls into the player, and mTargetPlaying records the wanted play
 * state so that a start or pause made before preparation takes effect when preparation completes.
 * The prepared and error paths compare their player with mMediaPlayer, so events from a replaced
 * or released player are dropped. Once prepared, the video size drives onMeasure, which shrinks
 * the surface to the video's proportions.
 */
package com.example.medilibrary.media;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播放控件：保存地址，通过 IMediaPlayer 播放，画面显示在内部的 SurfaceView 上。
 * 准备完成后回调 OnPreparedListener；在准备完成前调用 start() 会在准备完成后开始播放。
 */
public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerControl {

    /**
     * 保持比例适应控件大小
     */
    public static final int AR_ASPECT_FIT_PARENT = 0;

    /**
     * Current source. When it is null, openVideo only releases the old player.
     */
    private Uri mUri;
    /**
     * Pending seek in ms, applied by the prepared callback only if it is above 0 and then reset to
     * 0. A seekTo before preparation overwrites it, so the last call wins.
     */
    private int mSeekWhenPrepared;
    private IMediaPlayer mMediaPlayer;
    /**
     * True only from the current player's prepared callback until release or an error.
     */
    private boolean mPrepared;
    /**
     * Set by start, cleared by pause, completion, errors and release(true). It survives
     * release(false), so reopening while playing starts the new video once it is prepared.
     */
    private boolean mTargetPlaying;
    /**
     * Only AR_ASPECT_FIT_PARENT triggers scaling in onMeasure; any other value leaves the surface
     * at the size FrameLayout measured.
     */
    private int mAspectRatio = AR_ASPECT_FIT_PARENT;
    /**
     * Read when preparation completes and 0 until then, and onMeasure skips scaling while either
     * dimension is 0.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    private SurfaceView mSurfaceView;
    /**
     * Non-null between surfaceCreated and surfaceDestroyed. openVideo attaches it if the surface
     * already exists; otherwise surfaceCreated attaches it later.
     */
    private SurfaceHolder mSurfaceHolder;
    private MyMediaController mMediaController;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;

    public IjkVideoView(Context context) {
        super(context);
        init(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors.
     */
    private void init(Context context) {
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The surface can appear after the player was created, so the display is attached
                // here as well.
                mSurfaceHolder = holder;
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Detaches the display so the player no longer draws to a destroyed surface.
                mSurfaceHolder = null;
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(null);
                }
            }
        });
        // Centre gravity keeps a surface shrunk by onMeasure centred in the view.
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setFocusable(true);
    }

    public void setVideoURI(Uri uri) {
        setVideoURI(uri, 0);
    }

    /**
     * @param seekMs 准备完成后跳到的位置（毫秒）
     */
    public void setVideoURI(Uri uri, int seekMs) {
        // Opens immediately, so any listener set after this call is still registered before
        // preparation can complete asynchronously.
        mUri = uri;
        mSeekWhenPrepared = seekMs;
        openVideo();
        requestLayout();
        invalidate();
    }

    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
        // Re-runs onMeasure so the new mode takes effect.
        requestLayout();
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setMediaController(MyMediaController controller) {
        // Hides the previous controller before replacing it; passing null just detaches.
        if (mMediaController != null) {
            mMediaController.hide();
        }
        mMediaController = controller;
        if (controller == null) {
            return;
        }
        controller.setMediaPlayer(this);
        // Anchors to the parent when that is a View, otherwise to this view, and enables the
        // controller only if already prepared.
        View anchor = getParent() instanceof View ? (View) getParent() : this;
        controller.setAnchorView(anchor);
        controller.setEnabled(mPrepared);
    }

    private void openVideo() {
        // release(false) keeps mTargetPlaying, so the new video inherits the wanted play state.
        release(false);
        if (mUri == null) {
            return;
        }
        IMediaPlayer player = new AndroidMediaPlayer();
        mMediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            // Ignores a prepared event from a player that has since been replaced or released.
            if (player != mMediaPlayer) {
                return;
            }
            mPrepared = true;
            mVideoWidth = player.getVideoWidth();
            mVideoHeight = player.getVideoHeight();
            requestLayout();
            if (mMediaController != null) {
                mMediaController.setEnabled(true);
            }
            // For example, setVideoURI(uri, 5000) seeks to 5000 ms here, before the listener runs.
            if (mSeekWhenPrepared > 0) {
                player.seekTo(mSeekWhenPrepared);
            }
            mSeekWhenPrepared = 0;
            // The listener may call start() or open another video itself, so the next check tests
            // again that this player is still current and not already playing, which avoids a
            // second start.
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(player);
            }
            if (mTargetPlaying && mMediaPlayer == player && !player.isPlaying()) {
                player.start();
            }
        });
        // Completion clears the wanted play state and, while attached, shows the controller with
        // timeout 0, leaving it up until hidden.
        player.setOnCompletionListener(mp -> {
            mTargetPlaying = false;
            if (mMediaController != null && isAttachedToWindow()) {
                mMediaController.show(0);
            }
        });
        // Every error goes through reportError, including the stale-player check.
        player.setOnErrorListener((mp, what, extra) -> reportError(player, what, extra));
        try {
            player.setDataSource(getContext(), mUri);
            if (mSurfaceHolder != null) {
                player.setDisplay(mSurfaceHolder);
            }
            player.prepareAsync();
        } catch (Exception e) {
            // 调用方通常在 setVideoURI 之后才设置监听，错误稍后回调
            post(() -> reportError(player, 1, 0));
        }
    }

    /**
     * Clears both flags, hides the controller and notifies the listener, but leaves mMediaPlayer
     * in place, so a later release or reopen frees it. Returns true on every path, including for
     * stale players.
     */
    private boolean reportError(IMediaPlayer player, int what, int extra) {
        if (player != mMediaPlayer) {
            return true;
        }
        mPrepared = false;
        mTargetPlaying = false;
        if (mMediaController != null) {
            mMediaController.hide();
        }
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(player, what, extra);
        }
        return true;
    }

    @Override
    public void start() {
        // Stores the wish even when not yet prepared, so the prepared callback can start playback
        // later.
        if (mPrepared && mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        mTargetPlaying = true;
    }

    @Override
    public void pause() {
        if (mPrepared && mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        // Also cancels a pending start that would otherwise run once preparation completes.
        mTargetPlaying = false;
    }

    @Override
    public boolean isPlaying() {
        // False before preparation, even if start() was already called.
        return mPrepared && mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * 毫秒；准备完成前为 0
     */
    @Override
    public int getDuration() {
        return mPrepared && mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return mPrepared && mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int msec) {
        // Before preparation the position is kept for the prepared callback; the last call wins.
        if (mPrepared && mMediaPlayer != null) {
            mMediaPlayer.seekTo(msec);
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    @Override
    public int getBufferPercentage() {
        // Fixed answers for MediaPlayerControl: no buffer progress, pause and both seek directions
        // allowed, audio session 0.
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * 不支持后台播放，这里没有需要停止的后台播放
     */
    public void stopBackgroundPlay() {
    }

    /**
     * stop fails on an unprepared player; after that, release(true) also clears the wanted play
     * state.
     */
    public void stopPlayback() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // 尚未准备好的播放器不能 stop
            }
        }
        release(true);
    }

    /**
     * 释放播放器
     *
     * @param clearTargetState 是否同时取消“准备完成后播放”
     */
    public void release(boolean clearTargetState) {
        // The field is cleared before the player is released, so the identity checks treat
        // anything the old player reports as stale.
        if (mMediaPlayer != null) {
            IMediaPlayer player = mMediaPlayer;
            mMediaPlayer = null;
            player.release();
        }
        mPrepared = false;
        if (clearTargetState) {
            mTargetPlaying = false;
        }
        if (mMediaController != null) {
            // The controller stays disabled until the next player is prepared.
            mMediaController.setEnabled(false);
        }
    }

    /**
     * Consumes every touch event. Only ACTION_UP on a prepared view with a controller toggles it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击显示/隐藏控制条
        if (event.getAction() == MotionEvent.ACTION_UP && mPrepared && mMediaController != null) {
            if (mMediaController.isShowing()) {
                mMediaController.hide();
            } else {
                mMediaController.show();
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the child surface is re-measured; the view keeps its own size. Example: a 1920x1080
        // video in a 1080x1920 view gives height 1080*1080/1920 = 607, which fits, so the surface
        // is 1080x607. A 1080x1920 video in a 1080x1080 view gives height 1920, which is too tall,
        // so height becomes 1080 and width 1080*1080/1920 = 607. The long casts keep the products
        // from overflowing int.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (mAspectRatio != AR_ASPECT_FIT_PARENT || mVideoWidth <= 0 || mVideoHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        // 按视频比例缩放到控件内，居中显示
        int surfaceWidth = width;
        int surfaceHeight = (int) ((long) width * mVideoHeight / mVideoWidth);
        if (surfaceHeight > height) {
            surfaceHeight = height;
            surfaceWidth = (int) ((long) height * mVideoWidth / mVideoHeight);
        }
        mSurfaceView.measure(MeasureSpec.makeMeasureSpec(surfaceWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(surfaceHeight, MeasureSpec.EXACTLY));
    }
}
