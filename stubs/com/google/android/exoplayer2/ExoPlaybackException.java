// Stand-in for ExoPlayer 2.x (not served by Maven Central; a media engine): the error a player reports.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
