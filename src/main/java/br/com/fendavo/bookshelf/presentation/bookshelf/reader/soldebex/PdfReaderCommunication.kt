/*
 * Declares what the PDF reader asks of the screen that hosts it. This covers opening fragments for
 * content lists, activity lists, help and media, and opening local files, HTML content, web pages
 * and links. It also covers showing or hiding progress and the toolbar, reporting errors and crash
 * logs, starting a book activity, and returning lists of ContentUI. The host also supplies the
 * access token and the local preferences. Only signatures are declared here, so no call order is
 * fixed by this interface.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex

import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.presentation.ContentWebView
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.activity.ActivityListFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.content_list.ContentListFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.player.MediaPlayerFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.help.EpubHelpFragment
import br.com.fendavo.bookshelf.storage.preferences.LocalPreferences

import java.io.File

interface PdfReaderCommunication {

    fun showOedNotAvailable()
    fun closeReader()
    fun sendCrashlyticsLog(errorMessage: String)
    fun openContentList(fragment: ContentListFragment)
    fun openActivityList(fragment: ActivityListFragment)
    fun showEpubHelp(fragment: EpubHelpFragment)
    fun hideProgress()
    fun showProgress()
    fun sendActivities(mActivities: List<ContentUI>)
    fun openLocalOed(extOed: File)
    fun closeContentFragment()
    fun openHtmlOed(objectPath: String, bookId: String, content: ContentUI)
    fun openMediaOed(mediaPlayerFragment: MediaPlayerFragment, name: String)
    fun openWebViewFragment(content: ContentWebView, title: String)
    fun showOpenOedError()
    fun openLink(link: String)
    fun startBookActivity(activity: ContentUI, bookId: String, authorship: Boolean)
    fun setToolbarVisibility(visible: Boolean)
    fun getAccessToken(): String
    fun getApplicationLocalPreferences(): LocalPreferences
    fun sendContents(oeds: List<ContentUI>)
}
