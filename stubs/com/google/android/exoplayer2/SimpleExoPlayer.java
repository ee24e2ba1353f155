// Stand-in for ExoPlayer 2.x (not served by Maven Central; a media engine): a player that decodes
// nothing but keeps its state (media source, play-when-ready, playback state, volume, listeners)
// and tells its listeners of state changes on the main thread.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private float volume = 1f;
    private boolean released;

    private SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void prepare() {
        setState(mediaSource == null ? STATE_ENDED : STATE_READY);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        // Listeners are told again even when neither play-when-ready nor the state changed;
        // ExoPlayer reports only actual changes.
        setState(playbackState);
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    @Override
    public void stop() {
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        released = true;
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    private void setState(int state) {
        if (released) return; // like the real player, calls after release are ignored
        playbackState = state;
        boolean play = playWhenReady;
        main.post(() -> {
            for (EventListener l : listeners) l.onPlayerStateChanged(play, state);
        });
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder setTrackSelector(DefaultTrackSelector trackSelector) {
            return this;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }
}
