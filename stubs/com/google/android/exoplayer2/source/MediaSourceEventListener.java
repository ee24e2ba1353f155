// Stand-in for ExoPlayer 2.x (not served by Maven Central; a media engine): the listener of a media source's load events.
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {
}
