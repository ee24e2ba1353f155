/*
 * Builds ExoPlayer media sources for the player view. The caller first checks isMediaLocal, then
 * asks for either an online source, built from a token and an HTTP factory, or an offline one,
 * built from a default factory. Both paths hand creation to the interactor and attach the same
 * listener before returning the source.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.player

import android.os.Handler

import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.player.MediaPlayerInteractor
import br.com.fendavo.mvp.base.BasePresenter

import com.google.android.exoplayer2.source.DefaultMediaSourceEventListener
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory

import java.io.File

class MediaPlayerPresenter(private val interactor: MediaPlayerInteractor) : BasePresenter<MediaPlayerContract.View>(), MediaPlayerContract.Presenter {
    /**
     * True whenever anything exists at the path, including a directory; an empty path gives false.
     */
    override fun isMediaLocal(mediaPath: String): Boolean {
        val file = File(mediaPath)
        return file.exists()
    }

    override fun createOnlineSource(mediaPath: String, token: String, dataSourceFactory: DefaultHttpDataSourceFactory): MediaSource {
        val mediaSource: MediaSource = interactor.getHttpMediaSource(mediaPath, token, dataSourceFactory)
        setSourceListener(mediaSource)

        return mediaSource
    }

    override fun createOfflineSource(mediaPath: String, dataSourceFactory: DefaultDataSourceFactory): MediaSource {
        val mediaSource: MediaSource = interactor.getLocalMediaSource(mediaPath, dataSourceFactory)
        setSourceListener(mediaSource)

        return mediaSource
    }

    /**
     * The Handler is built on the calling thread's Looper, so this must run on a thread that has
     * one; returning false leaves the message unhandled by the callback.
     */
    private fun setSourceListener(source: MediaSource) {
        source.addEventListener(Handler { msg ->
            LogController.logDebug(msg.toString())
            false
        }, object : DefaultMediaSourceEventListener() {
        })
    }
}
