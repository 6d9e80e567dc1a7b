/*
 * A single process-wide video player. One SimpleExoPlayer is created when the class loads, using
 * UILApplication.context. play() loads a progressive HTTP source and starts it. As a
 * LifecycleObserver, the manager pauses on ON_PAUSE, resumes on ON_RESUME and stops with reset on
 * ON_DESTROY, but only for lifecycles it has been added to. The player object is kept after
 * ON_DESTROY, so a later play() reuses it.
 */
package com.tw.lordevo.view;

import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.tw.lordevo.ui.UILApplication;

public class VideoManager implements LifecycleObserver {

    /**
     * Created eagerly at class load, so UILApplication.context must already be set when
     * getInstance is first called.
     */
    private static final VideoManager instance = new VideoManager();
    /**
     * Public and reassignable, which is why every method checks it for null and play rebuilds it
     * when null.
     */
    public SimpleExoPlayer exoPlayer;

    private VideoManager() {
        this.exoPlayer = playerConfig();
    }

    /**
     * Uses the default renderers, track selector and load control; the application context keeps
     * the player from holding an Activity.
     */
    private SimpleExoPlayer playerConfig() {
        RenderersFactory renderersFactory = new DefaultRenderersFactory(UILApplication.context);
        TrackSelector trackSelector = new DefaultTrackSelector();
        LoadControl loadControl = new DefaultLoadControl();
        return ExoPlayerFactory.newSimpleInstance(UILApplication.context, renderersFactory, trackSelector, loadControl);
    }

    public static VideoManager getInstance() {
        return instance;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Sets playWhenReady to true on every resume, even if playback was paused manually before;
     * with nothing prepared, nothing plays.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            // Stopping with reset drops the prepared source and position, so a later ON_RESUME has
            // nothing to play until play() prepares a new source.
            exoPlayer.stop(true);
        }
    }

    /**
     * videoUrl must be non-null for Uri.parse. Each call replaces whatever was loaded and starts
     * playing at once.
     */
    public void play(String videoUrl) {
        if (exoPlayer == null) {
            exoPlayer = playerConfig();
        }
        // A new HTTP factory is made per call, with a user agent built from the app's package
        // name.
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(
                Util.getUserAgent(UILApplication.context, UILApplication.context.getPackageName())
        );
        MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(videoUrl));
        exoPlayer.prepare(videoSource);
        exoPlayer.setPlayWhenReady(true);
    }
}
