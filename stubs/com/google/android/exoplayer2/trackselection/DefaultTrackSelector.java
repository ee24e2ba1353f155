// Stand-in for ExoPlayer 2.x (not served by Maven Central; a media engine): DefaultTrackSelector (the stand-in player selects no tracks).
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public class DefaultTrackSelector {
    public DefaultTrackSelector(Context context) {
    }
}
