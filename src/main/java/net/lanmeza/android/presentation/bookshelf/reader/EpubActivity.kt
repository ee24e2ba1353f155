/*
 * Runs the EPUB reader screen. Once the user is ready, it reads the book id, key and URL from the
 * launching intent and places an EpubReaderFragment in the reader container. The fragment calls
 * back through the communication, expiration-help and tracker interfaces. Content lists, web views
 * and media players replace the player container under named back stack entries, while help
 * screens are added on top of the reader. Other content opens in separate activities, external
 * apps or dialogs, and tracking events send the current user, serialized to JSON, to the log
 * controller only when a user exists.
 */
package net.lanmeza.android.presentation.bookshelf.reader

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager

import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.presentation.ContentWebView
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.activity.ActivityListFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.content_list.ContentListFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.player.MediaPlayerFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.ExpirationHelpInterface
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.ReaderEventTracker
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.EpubReaderFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.help.EpubHelpFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.PdfReaderCommunication
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.fragments.ExpiredBookHelpFragment
import br.com.fendavo.bookshelf.storage.preferences.LocalPreferences
import br.com.fendavo.bookshelf.storage.preferences.PreferencesManager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import java.io.File

import net.lanmeza.android.R
import net.lanmeza.android.identity.data.remote.ITokenManager
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.navigation.AppNavigator
import net.lanmeza.android.presentation.base.BaseActivity
import net.lanmeza.android.presentation.bookshelf.reader.book.BookActivity
import net.lanmeza.android.presentation.bookshelf.reader.oed.OedActivity
import net.lanmeza.android.presentation.bookshelf.util.ToolbarHelper

import org.koin.android.ext.android.getKoin

class EpubActivity: BaseActivity(), PdfReaderCommunication, ExpirationHelpInterface,
    ReaderEventTracker {

    /**
     * Both views are resolved lazily on first use, so they must not be touched before
     * setContentView runs in onCreate.
     */
    private val progressBar: ProgressBar by lazy { findViewById(R.id.progress) }
    private val toolbar: Toolbar by lazy { findViewById(R.id.toolbar) }

    /**
     * Filled by getInfo from the intent extras and passed to the reader fragment; each stays an
     * empty string when its extra is missing.
     */
    private var key: String = ""
    private var bookUrl: String = ""
    private var bookId: String = ""

    /**
     * Only inflates the layout; building the reader waits for onUserReady.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reader)
    }

    override fun onUserReady() {
        // Must run before newInstance below, because the three fields it fills are the fragment's
        // arguments.
        getInfo(intent.extras)
        toolbar.visibility = View.GONE
        // Every back stack change hides the toolbar again and reconfigures it with an empty title.
        supportFragmentManager.addOnBackStackChangedListener {
            toolbar.visibility = View.GONE
            ToolbarHelper.configToolbar(toolbar, "", supportFragmentManager, this)
        }
        val user = user
        // With no user, user?.id.toString() yields the text "null", which is passed as the user
        // id.
        val fragment = EpubReaderFragment.newInstance(bookId, bookUrl, key, user?.id.toString(), false)
        // The tracker is set before the commit, so the fragment can report reader events back to
        // the tracking methods below.
        fragment.setTracker(this)

        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Uses replace without addToBackStack, so back with an otherwise empty stack leaves the
        // activity instead of removing the reader.
        supportFragmentManager.beginTransaction().replace(R.id.reader_fragment_container, fragment).commit()
    }

    /**
     * Shares the "content" entry name with openContentList, so closeContentFragment can remove
     * either list with one call.
     */
    override fun openActivityList(fragment: ActivityListFragment) {
        supportFragmentManager.beginTransaction().replace(R.id.player_fragment_container, fragment)
            .addToBackStack("content")
            .commit()
    }

    override fun openContentList(fragment: ContentListFragment) {
        supportFragmentManager.beginTransaction().replace(R.id.player_fragment_container, fragment)
            .addToBackStack("content")
            .commit()
    }

    override fun closeContentFragment() {
        // Inclusive pop removes the "content" entry and every entry pushed after it, such as a web
        // view or player opened from the list.
        supportFragmentManager.popBackStack("content", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Builds a new PreferencesManager on each call, always over the same fixed preferences name.
     */
    override fun getApplicationLocalPreferences(): LocalPreferences = PreferencesManager(
        this,
        "br.com.fendavo.lanmeza"
    )

    override fun setToolbarVisibility(visible: Boolean) {

    }

    /**
     * OedActivity reads these three extras by key, so the key strings must match on both sides.
     */
    override fun openHtmlOed(objectPath: String, bookId: String, content: ContentUI) {
        val extras = Bundle()
        extras.putString("objectPath", objectPath)
        extras.putString("bookId", bookId)
        extras.putParcelable("oedInfo", content)
        val intent = Intent(applicationContext, OedActivity::class.java)
        intent.putExtras(extras)
        startActivity(intent)
    }

    override fun openWebViewFragment(content: ContentWebView, title: String) {
        toolbar.title = title
        supportFragmentManager.beginTransaction().replace(R.id.player_fragment_container, content)
            .addToBackStack("webview")
            .commit()
    }

    override fun openLink(link: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        startActivity(browserIntent)
    }

    /**
     * The FileProvider authority must match the provider declared for this package, or
     * getUriForFile throws.
     */
    override fun openLocalOed(extOed: File) {
        // Compartilha o arquivo com o FileProvider.
        val intent = Intent(Intent.ACTION_VIEW)
        val contentUri = FileProvider.getUriForFile(this, "com.evrator.lanmeza.provider", extOed)

        val mimeTypeMap = MimeTypeMap.getSingleton()
        // The MIME type comes from the path's extension, for example "/files/clip.mp4" gives "mp4"
        // and then "video/mp4"; an unknown extension leaves mimeType null.
        val extension = MimeTypeMap.getFileExtensionFromUrl(extOed.absolutePath)
        val mimeType = mimeTypeMap.getMimeTypeFromExtension(extension)

        intent.setDataAndType(contentUri, mimeType)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // A null result means no installed app handles this data and type; the chooser opens only
        // when a handler is found and enabled.
        val info = intent.resolveActivityInfo(this.packageManager, intent.flags)
        if (info != null && info.enabled) {
            this.startActivity(
                Intent.createChooser(
                    intent,
                    getString(R.string.select_application_oed)
                )
            )
        } else {
            // The extension for the message is taken from the content URI path, and the handler's
            // exported flag picks which dialog variant is shown.
            val ext = MimeTypeMap.getFileExtensionFromUrl(contentUri.path)
            showNoAppForOedError(ext, info?.exported == true, intent)
        }
    }

    override fun openMediaOed(mediaPlayerFragment: MediaPlayerFragment, name: String) {
        toolbar.title = name
        supportFragmentManager.beginTransaction().replace(R.id.player_fragment_container, mediaPlayerFragment)
            .addToBackStack("PLAYER")
            .commit()
    }

    override fun showOedNotAvailable() {
        AlertDialog.Builder(this)
            .setMessage(R.string.oed_not_available_error)
            .setPositiveButton(R.string.close_pop, null)
            .create().show()
    }

    override fun showOpenOedError() {
        AlertDialog.Builder(this)
            .setMessage(R.string.open_oed_error)
            .setPositiveButton(R.string.close_pop, null)
            .create().show()
    }

    override fun closeReader() {

    }

    /**
     * When openPlayStore is true, the positive button dismisses the dialog and starts the same
     * chooser with the given intent; otherwise the dialog has only a close button.
     */
    private fun showNoAppForOedError(extension: String, openPlayStore: Boolean, intent: Intent) {
        val builder = AlertDialog.Builder(this)
        val msg = getString(R.string.oed_error_no_app, extension)
        if (openPlayStore) {
            val installApp = getString(R.string.oed_error_install_app)
            builder.setMessage("$msg\n\n$installApp").setPositiveButton(R.string.goto_playstore) { dialog, _ ->
                dialog.dismiss()
                startActivity(
                    Intent.createChooser(
                        intent,
                        getString(R.string.select_application_oed)
                    )
                )
            }.setNegativeButton(R.string.close_pop, null)
        } else {
            builder.setMessage(msg).setPositiveButton(R.string.close_pop, null)
        }
        builder.create().show()
    }

    override fun sendActivities(mActivities: List<ContentUI>) {

    }

    override fun sendContents(oeds: List<ContentUI>) {

    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    /**
     * BookActivity receives the activity id, type and pages together with the book id and
     * authorship flag.
     */
    override fun startBookActivity(activity: ContentUI, bookId: String, authorship: Boolean) {
        val extras = Bundle()
        extras.apply {
            putString("activityId", activity.id)
            putString("activityType", activity.type)
            putString("bookId", bookId)
            putBoolean("authorship", authorship)
            putString("page", activity.pages)
        }
        val intent = Intent(applicationContext, BookActivity::class.java)
        intent.putExtras(extras)
        startActivity(intent)
    }

    private fun getInfo(extras: Bundle?) {
        // A null bundle or a missing key both yield an empty string.
        bookId = extras?.getString("bookId") ?: ""
        key = extras?.getString("key") ?: ""
        bookUrl = extras?.getString("bookUrl") ?: ""
    }

    override fun showExpirationHelp(fragment: ExpiredBookHelpFragment) {
        // Uses add rather than replace, so the reader stays underneath and back pops the "help"
        // entry to show it again.
        supportFragmentManager.beginTransaction().add(R.id.reader_fragment_container, fragment)
            .addToBackStack("help")
            .commit()
    }

    override fun startAddBookCode() {
        val activity = this
        val uri = String.format(
            "lanmeza://profile/#%s",
            activity.getString(R.string.support_activity_title)
        )
        AppNavigator.launch(activity, uri)
    }

    override fun showEpubHelp(fragment: EpubHelpFragment) {
        supportFragmentManager.beginTransaction().add(R.id.reader_fragment_container, fragment)
            .addToBackStack("help")
            .commit()
    }

    /**
     * Each tracking method serializes the user with a new Gson instance and does nothing when no
     * user is logged in.
     */
    override fun openedContent(bookId: String, contentCategory: String, contendId: String) {
        val user = user
        if (user != null) {
            val profile = Gson().toJson(user)
            LanmezaLogController.trackOpeningContent(profile, bookId, contentCategory, contendId)
        }
    }

    override fun openedContentList(bookId: String, contentCategory: String) {
        val user = user
        if (user != null) {
            val profile = Gson().toJson(user)
            LanmezaLogController.trackOpeningContentList(profile, bookId, contentCategory)
        }
    }

    override fun readerOpened(bookId: String, type: String) {
        val user = user
        if (user != null) {
            val profile = Gson().toJson(user)
            LanmezaLogController.trackReaderOpening(profile, bookId, type)
        }
    }

    override fun readerAudioEnable(bookId: String, type: String, enabled: Boolean) {
        val user = user
        if (user != null) {
            val profile = Gson().toJson(user)
            LanmezaLogController.trackReaderAudioEnable(profile, bookId, type, enabled)
        }
    }

    override fun readerClosed(bookId: String, type: String) {

    }

    override fun sendCrashlyticsLog(errorMessage: String) {
        // Wrapping the message in an Exception records it as a non-fatal event whose stack trace
        // points here rather than at the caller.
        FirebaseCrashlytics.getInstance().recordException(Exception(errorMessage))
    }

    override fun getAccessToken(): String {
        // Fetches the token manager from the Koin root scope on each call, and returns an empty
        // string when it has no token.
        val scope = this.getKoin().rootScope
        val tokenManger: ITokenManager = scope.get()
        return tokenManger.accessToken() ?: ""
    }
}
