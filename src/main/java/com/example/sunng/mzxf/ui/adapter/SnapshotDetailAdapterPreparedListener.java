/*
 * Bridges an ijkplayer prepared callback back to SnapshotDetailAdapter. The constructor stores the
 * adapter, a shared AtomicBoolean and the row's views. When the player reports it is prepared,
 * onPrepared passes all of them, plus the player, to onPreparedFromSetView, so the adapter does
 * the work with views captured when the listener was built.
 */
package com.example.sunng.mzxf.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class SnapshotDetailAdapterPreparedListener implements IMediaPlayer.OnPreparedListener {
    private final SnapshotDetailAdapter adapter;
    /**
     * The caller's own AtomicBoolean object, not a copy, so the creator and the adapter see the
     * same flag.
     */
    private final AtomicBoolean initialized;
    private final ProgressBar loadingProgress;
    private final View container;
    private final ImageView controllerView;
    private final TextView durationView;
    private final ProgressBar progressBar;

    public SnapshotDetailAdapterPreparedListener(SnapshotDetailAdapter adapter, AtomicBoolean initialized, ProgressBar loadingProgress, View container, ImageView controllerView, TextView durationView, ProgressBar progressBar) {
        this.adapter = adapter;
        this.initialized = initialized;
        this.loadingProgress = loadingProgress;
        this.container = container;
        this.controllerView = controllerView;
        this.durationView = durationView;
        this.progressBar = progressBar;
    }

    @Override
    public final void onPrepared(IMediaPlayer mp) {
        // Arguments go in the constructor's order, with the prepared player last.
        this.adapter.onPreparedFromSetView(this.initialized, this.loadingProgress, this.container, this.controllerView, this.durationView, this.progressBar, mp);
    }
}
