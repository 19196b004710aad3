/*
 * ViewPager adapter that pages through snapshot media, one page per URL, image URLs first and then
 * video URLs. instantiateItem inflates a page, and setView wires it up: it loads images with Glide
 * or starts an IjkVideoView, attaches prepared, error and play/pause handlers, and stores a
 * one-second progress timer in timers under the page view. destroyItem undoes this for each page:
 * it disposes the page's timer, stops and releases its video view and removes the view, so dropped
 * pages keep no running timer or player.
 */
package com.example.sunng.mzxf.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.example.medilibrary.media.IjkVideoView;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.local.SnapshotResourceItem;
import com.example.sunng.mzxf.utils.DateUtils;
import androidx.viewpager.widget.PagerAdapter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SnapshotDetailAdapter extends PagerAdapter {

    /**
     * Media in page order; its size is the page count, and an item's type is 0 for an image and 1
     * for a video.
     */
    public ArrayList<SnapshotResourceItem> data = new ArrayList<>();
    public IjkVideoView mVideoView;
    /**
     * Keyed by the page view that instantiateItem returns, which is the same object destroyItem
     * receives, so each page's timer can be found and disposed.
     */
    private final Map<Object, Disposable> timers = new HashMap<>();

    /**
     * Empty strings are skipped, and images are added before any video. For images ["a", ""] and
     * videos ["v"], data becomes a (type 0) and v (type 1), which is two pages. A null list throws
     * when iterated.
     */
    public SnapshotDetailAdapter(List<String> rehfldz, List<String> rehflsp) {
        data.clear();
        for (String url : rehfldz) {
            if (!TextUtils.isEmpty(url)) {
                SnapshotResourceItem item = new SnapshotResourceItem(url, 0);
                data.add(item);
            }
        }
        for (String url : rehflsp) {
            if (!TextUtils.isEmpty(url)) {
                SnapshotResourceItem item = new SnapshotResourceItem(url, 1);
                data.add(item);
            }
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem, so an identity check
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; it joins the container just below, after setView has filled
        // it.
        View view = View.inflate(container.getContext(), R.layout.item_snapshot_detail, null);
        setView(view, position);
        container.addView(view);
        return view;
    }

    private void setView(View view, int position) {

        // mVideoView holds the most recently built page's video view; each page works on its own
        // video view, and its player is stopped and released in destroyItem.
        ImageView imBehind = view.findViewById(R.id.iv_behind);
        ImageView imFront = view.findViewById(R.id.iv_front);
        ConstraintLayout videoWrapperlayout = view.findViewById(R.id.video_wrapper_layout);
        IjkVideoView videoView = view.findViewById(R.id.videoView);
        mVideoView = videoView;
        TextView videoLoadErrorTextView = view.findViewById(R.id.videoLoadError);
        ProgressBar loadingProgressBar = view.findViewById(R.id.loadingProgress);
        ImageView videoControllerIm = view.findViewById(R.id.video_controller_im);
        TextView videoTotalTimeTv = view.findViewById(R.id.video_total_time_tv);
        TextView videoCurrentTimeTv = view.findViewById(R.id.video_current_time_tv);
        ProgressBar videoProgressBar = view.findViewById(R.id.video_progress_bar);
        // Set only by the prepared listener; until then, play/pause taps are ignored.
        AtomicBoolean prepared = new AtomicBoolean(false);
        SnapshotResourceItem snapshotResourceItem = data.get(position);
        videoWrapperlayout.setVisibility(snapshotResourceItem.getType() == 0 ? View.GONE : View.VISIBLE);
        Context context = view.getContext();
        if (snapshotResourceItem.getType() == 0) {
            // The same image goes into both the behind view and the front view.
            Glide.with(context).load(snapshotResourceItem.getFilePath()).into(imBehind);
            Glide.with(context).load(snapshotResourceItem.getFilePath()).into(imFront);
        } else if (snapshotResourceItem.getType() == 1) {
            videoView.setAspectRatio(0);
            videoView.setVideoURI(Uri.parse(snapshotResourceItem.getFilePath()));
            // Playback is requested as soon as the page is built, before any tap on the
            // controller.
            videoView.start();
        }
        videoView.setOnPreparedListener(mp -> {
            prepared.set(true);
            loadingProgressBar.setVisibility(View.GONE);
            Glide.with(view.getContext())
                    .load(R.mipmap.icon_shipinzanting)
                    .placeholder(R.mipmap.icon_shipinbofang)
                    .into(videoControllerIm);
            // The bar's maximum and its progress come from the video view's duration and current
            // position, so the bar fills in step with playback.
            videoTotalTimeTv.setText(DateUtils.format(videoView.getDuration()));
            videoProgressBar.setMax(videoView.getDuration());
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            loadingProgressBar.setVisibility(View.GONE);
            videoLoadErrorTextView.setVisibility(View.VISIBLE);
            // Returning true marks the error as handled by this listener, and the page shows the
            // error text in place of the spinner.
            return true;
        });
        videoControllerIm.setOnClickListener(v -> {
            if (!prepared.get()) {
                return;
            }
            // When playing, it pauses and shows icon_shipinbofang; otherwise it starts and shows
            // icon_shipinzanting, the same icon the prepared listener sets.
            if (videoView.isPlaying()) {
                Glide.with(view.getContext())
                        .load(R.mipmap.icon_shipinbofang)
                        .placeholder(R.mipmap.icon_shipinbofang)
                        .into(videoControllerIm);
                videoView.pause();
            } else {
                videoView.start();
                Glide.with(view.getContext())
                        .load(R.mipmap.icon_shipinzanting)
                        .placeholder(R.mipmap.icon_shipinbofang)
                        .into(videoControllerIm);
            }
        });
        // Every second, on the main thread, copy this page's video view position into the time text
        // and the progress bar.
        timers.put(view, Flowable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                               // Runs for every page, image pages included, until destroyItem
                               // disposes it; the error consumer ignores failures.
                               @Override
                               public void accept(Long aLong) throws Exception {
                                   int currentPosition = videoView.getCurrentPosition();
                                   videoCurrentTimeTv.setText(DateUtils.format(currentPosition));
                                   videoProgressBar.setProgress(currentPosition);
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }));

    }

    /**
     * The same steps as the prepared listener in setView, for SnapshotDetailAdapterPreparedListener.
     */
    void onPreparedFromSetView(AtomicBoolean prepared, ProgressBar loadingProgressBar, View view, ImageView videoControllerIm,
                               TextView videoTotalTimeTv, ProgressBar videoProgressBar, IMediaPlayer mp) {
        prepared.set(true);
        loadingProgressBar.setVisibility(View.GONE);
        Glide.with(view.getContext())
                .load(R.mipmap.icon_shipinzanting)
                .placeholder(R.mipmap.icon_shipinbofang)
                .into(videoControllerIm);
        // Duration is read from the mVideoView field, not from a passed view, so the total time
        // and the bar maximum come from whichever page setView built last; mp is not used.
        videoTotalTimeTv.setText(DateUtils.format(mVideoView.getDuration()));
        videoProgressBar.setMax(mVideoView.getDuration());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View contentView = (View) object;
        // Removing the entry while disposing its timer keeps timers limited to pages that are
        // still in place.
        Disposable timer = timers.remove(object);
        if (timer != null) {
            timer.dispose();
        }
        // This local shadows the field, so the field still points at the video view of the last
        // built page.
        IjkVideoView mVideoView = contentView.findViewById(R.id.videoView);
        if (mVideoView != null) {
            mVideoView.stopBackgroundPlay();
            mVideoView.release(true);
        }
        container.removeView(contentView);
    }
}
