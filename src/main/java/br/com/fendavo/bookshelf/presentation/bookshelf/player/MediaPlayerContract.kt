/*
 * Splits media playback between a view and a presenter. The view creates ExoPlayer's local and
 * HTTP data source factories. The presenter decides from the path whether media is local and
 * builds the matching MediaSource, giving the online one a token.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.player

import br.com.fendavo.mvp.base.MvpPresenter
import br.com.fendavo.mvp.base.MvpView
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory

interface MediaPlayerContract {

    interface View : MvpView {
        fun createDefaultDSFactory(): DefaultDataSourceFactory
        fun createHTTPDSFactory(): DefaultHttpDataSourceFactory
    }

    interface Presenter : MvpPresenter<View> {
        fun isMediaLocal(mediaPath: String): Boolean
        fun createOnlineSource(mediaPath: String, token: String, dataSourceFactory: DefaultHttpDataSourceFactory): MediaSource
        fun createOfflineSource(mediaPath: String, dataSourceFactory: DefaultDataSourceFactory): MediaSource
    }
}
