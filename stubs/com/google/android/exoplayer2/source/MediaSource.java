// Stand-in for ExoPlayer 2.x (not served by Maven Central; a media engine): what a player plays.
package com.google.android.exoplayer2.source;

import android.os.Handler;

public interface MediaSource {
    void addEventListener(Handler handler, MediaSourceEventListener eventListener);
}
