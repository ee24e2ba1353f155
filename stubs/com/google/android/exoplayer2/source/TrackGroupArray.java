// Stand-in for ExoPlayer 2.x (not served by Maven Central; a media engine): TrackGroupArray (only passed to listeners).
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
