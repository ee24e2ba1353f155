/*
 * Turns a path into an ExoPlayer progressive media source. It reads a URL through the given HTTP
 * factory or a local file through the default factory.
 */
package br.com.fendavo.bookshelf.domain.player

import android.net.Uri
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import java.io.File

/** Builds the player's media source: over HTTP with the user's token, or from a local file. */
class MediaPlayerInteractor {

    fun getHttpMediaSource(path: String, token: String, factory: DefaultHttpDataSourceFactory): MediaSource {
        // This changes the caller's factory, so the bearer header stays on every later request
        // that factory makes.
        factory.setDefaultRequestProperty("Authorization", "Bearer $token")
        return ProgressiveMediaSource.Factory(factory).createMediaSource(Uri.parse(path))
    }

    fun getLocalMediaSource(path: String, factory: DefaultDataSourceFactory): MediaSource =
        ProgressiveMediaSource.Factory(factory).createMediaSource(Uri.fromFile(File(path)))
}
