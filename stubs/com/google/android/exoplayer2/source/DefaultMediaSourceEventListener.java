// Stand-in for ExoPlayer 2.x (not served by Maven Central; a media engine): DefaultMediaSourceEventListener.
package com.google.android.exoplayer2.source;

public abstract class DefaultMediaSourceEventListener implements MediaSourceEventListener {
}
