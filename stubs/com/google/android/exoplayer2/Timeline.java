// Stand-in for ExoPlayer 2.x (not served by Maven Central; a media engine): Timeline (only passed to listeners).
package com.google.android.exoplayer2;

public class Timeline {
}
