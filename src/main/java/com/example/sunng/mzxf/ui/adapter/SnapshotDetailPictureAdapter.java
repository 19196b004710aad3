/*
 * Shows one snapshot's pictures and videos as full-size pages. refresh builds a single list with
 * the images first and the videos after them. Binding a row either loads the image with Glide into
 * two ImageViews or hands the video URI to an IjkVideoView and starts it. Each holder wires its
 * own prepared, error and play/pause listeners. It also starts a one-second timer that mirrors the
 * playback position into a label and a progress bar. The adapter collects those timers so they can
 * all be stopped when it is detached from its RecyclerView.
 */
package com.example.sunng.mzxf.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.medilibrary.media.IjkVideoView;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.local.SnapshotResourceItem;
import com.example.sunng.mzxf.utils.DateUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SnapshotDetailPictureAdapter extends RecyclerView.Adapter<SnapshotDetailPictureAdapter.SnapshotPictureHolder> {

    public ArrayList<SnapshotResourceItem> data = new ArrayList<>();

    /**
     * The progress timers of all holders built here, stopped when the adapter leaves its list.
     */
    private final CompositeDisposable mTimers = new CompositeDisposable();

    /**
     * Type 0 marks an image and type 1 a video. For example, two image paths and one video path
     * give the types [0, 0, 1]. The earlier contents are dropped first, so each call fully
     * replaces the list.
     */
    public void refresh(List<String> imagePaths, List<String> videoPaths) {
        data.clear();

        for (String path : imagePaths) {
            SnapshotResourceItem item = new SnapshotResourceItem(path, 0);
            data.add(item);
        }

        for (String path : videoPaths) {
            SnapshotResourceItem item = new SnapshotResourceItem(path, 1);
            data.add(item);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Reports 0 or 1 from the item, but onCreateViewHolder does not read viewType, so both
        // kinds share one layout and the bind step switches parts on and off.
        return data.get(position).getType();
    }

    @Override
    public SnapshotPictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Inflating with no parent drops the layout params from the XML, so MATCH_PARENT is set by
        // hand to make each page fill the list.
        View routeView = View.inflate(context, R.layout.item_snapshot_detail, null);
        routeView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        SnapshotPictureHolder holder = new SnapshotPictureHolder(routeView);
        // Each holder starts its timer in its constructor, so the timer is registered here to be
        // disposed with the rest in onDetachedFromRecyclerView.
        mTimers.add(holder.mProgressDisposable);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SnapshotPictureHolder holder, int position) {
        SnapshotResourceItem item = data.get(position);

        // Images hide the whole video area, because a recycled holder may still show it from an
        // earlier video item.
        holder.videoWrapper.setVisibility(item.getType() == 0 ? View.GONE : View.VISIBLE);

        Context context = holder.itemView.getContext();
        if (item.getType() == 0) {
            Glide.with(context).load(item.getFilePath()).into(holder.ivBehind);

            Glide.with(context).load(item.getFilePath()).into(holder.ivFront);
        } else if (item.getType() == 1) {

            // Resetting the flag blocks the play/pause button until this new source reports that
            // it is prepared.
            holder.isInitVideo = false;
            holder.videoLoadError.setVisibility(View.GONE);
            holder.loadingProgress.setVisibility(View.VISIBLE);
            holder.videoView.setAspectRatio(0);
            holder.videoView.setVideoURI(Uri.parse(item.getFilePath()));
            holder.videoView.start();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onViewRecycled(SnapshotPictureHolder holder) {
        super.onViewRecycled(holder);
        // Pauses playback when the row leaves the screen, so a scrolled-away video does not keep
        // playing.
        holder.videoView.pause();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // clear disposes every timer added in onCreateViewHolder, ending all position updates at
        // once.
        mTimers.clear();
    }

    static class SnapshotPictureHolder extends RecyclerView.ViewHolder {

        public ImageView ivBehind;
        public ImageView ivFront;

        public ConstraintLayout videoWrapper;
        public IjkVideoView videoView;
        public TextView videoLoadError;
        public ProgressBar loadingProgress;

        private ImageView mVideoControllerView;
        private TextView mVideoDurationView;
        private TextView mVideoProgressView;
        private ProgressBar mVideoProgressBar;
        /**
         * Set by the prepared listener and reset on every video bind. The controller click is
         * ignored while this is false.
         */
        private boolean isInitVideo = false;
        private Disposable mProgressDisposable;

        public SnapshotPictureHolder(View itemView) {
            super(itemView);
            ivBehind = itemView.findViewById(R.id.iv_behind);
            ivFront = itemView.findViewById(R.id.iv_front);

            videoWrapper = itemView.findViewById(R.id.video_wrapper_layout);
            videoView = itemView.findViewById(R.id.videoView);
            videoLoadError = itemView.findViewById(R.id.videoLoadError);
            loadingProgress = itemView.findViewById(R.id.loadingProgress);

            mVideoControllerView=itemView.findViewById(R.id.video_controller_im);
            mVideoDurationView=itemView.findViewById(R.id.video_total_time_tv);
            mVideoProgressView=itemView.findViewById(R.id.video_current_time_tv);
            mVideoProgressBar=itemView.findViewById(R.id.video_progress_bar);

            videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    isInitVideo = true;
                    loadingProgress.setVisibility(View.GONE);

                    // Shows the icon that is displayed while playing, because the bind step has
                    // already called start.
                    Glide.with(itemView.getContext()).load(R.mipmap.icon_shipinzanting).placeholder(R.mipmap.icon_shipinbofang).into(mVideoControllerView);

                    mVideoDurationView.setText(DateUtils.format(videoView.getDuration()));
                    // The bar's maximum is the duration, in the same unit as getCurrentPosition,
                    // so the timer can pass positions straight to setProgress.
                    mVideoProgressBar.setMax(videoView.getDuration());
                }
            });


            videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    loadingProgress.setVisibility(View.GONE);
                    videoLoadError.setVisibility(View.VISIBLE);
                    // Returning true reports the error as handled after the spinner is swapped for
                    // the error message.
                    return true;
                }
            });

            // Toggles playback and swaps the button icon. The pause path uses the same icon as its
            // placeholder, while the play path shows the other icon.
            mVideoControllerView.setOnClickListener(v -> {
                if (!isInitVideo) {
                    return;
                }

                if (videoView.isPlaying()) {
                    Glide.with(itemView.getContext()).load(R.mipmap.icon_shipinbofang).placeholder(R.mipmap.icon_shipinbofang).into(mVideoControllerView);
                    videoView.pause();
                } else {
                    videoView.start();
                    Glide.with(itemView.getContext()).load(R.mipmap.icon_shipinzanting).placeholder(R.mipmap.icon_shipinbofang).into(mVideoControllerView);
                }
            });

            // Refreshes the playback position once per second
            mProgressDisposable = Flowable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            int currentPosition=videoView.getCurrentPosition();

                            mVideoProgressView.setText(DateUtils.format(currentPosition));
                            mVideoProgressBar.setProgress(currentPosition);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }
}
