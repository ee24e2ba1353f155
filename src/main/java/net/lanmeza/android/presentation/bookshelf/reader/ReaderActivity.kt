/*
 * Hosts the PDF reader and answers its callbacks. It reads the book parameters from the launching
 * Intent. Once BaseActivity reports the user through onUserReady, it builds a PdfReaderFragment
 * and adds it as the base layer. The fragment then calls the PdfReaderCommunication,
 * ReaderEventTracker and ExpirationHelpInterface methods to stack media, lists, web views and help
 * above it under named back stack entries, to launch other activities or external apps for OEDs,
 * and to report events to the log controller and Crashlytics. Back presses pop those overlays
 * first and only then hand control to the fragment's willLeave.
 */
package net.lanmeza.android.presentation.bookshelf.reader

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ProgressBar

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
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.help.EpubHelpFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.PdfReaderCommunication
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.PdfReaderFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.fragments.ExpiredBookHelpFragment
import br.com.fendavo.bookshelf.storage.preferences.LocalPreferences
import br.com.fendavo.bookshelf.storage.preferences.PreferencesManager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import java.io.File

import net.lanmeza.android.R
import net.lanmeza.android.domain.user.usecase.IsUserStudentUseCase
import net.lanmeza.android.domain.util.AppPropertiesProvider
import net.lanmeza.android.identity.data.remote.ITokenManager
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.navigation.AppNavigator
import net.lanmeza.android.presentation.base.BaseActivity
import net.lanmeza.android.presentation.bookshelf.reader.book.BookActivity
import net.lanmeza.android.presentation.bookshelf.reader.oed.OedActivity
import net.lanmeza.android.presentation.bookshelf.util.ToolbarHelper

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

class ReaderActivity :
    BaseActivity(),
    PdfReaderCommunication,
    ReaderEventTracker,
    ExpirationHelpInterface {

    /**
     * Falls back to "" both when the key is missing and when the Intent has no extras at all, so
     * the toolbar title is never null.
     */
    private val bookTitle: String by lazy { intent.extras?.getString("bookTitle", "") ?: "" }
    private val userId: String? by lazy { intent.extras?.getString("userId") }
    private val preferenceName: String? by lazy { intent.extras?.getString("preferenceName") }
    private val bookId: String? by lazy { intent.extras?.getString("bookId") }
    /**
     * The "" default only applies when extras exist, so without extras this is null; both values
     * take the id-based branch in onUserReady.
     */
    private val startPage: String? by lazy { intent.extras?.getString("startPage", "") }
    private val bookUrl: String? by lazy { intent.extras?.getString("bookUrl", "") }
    /**
     * Stays null until onUserReady runs, so the safe calls on it make back presses before then do
     * nothing.
     */
    private var fragment: PdfReaderFragment? = null
    private val progressBar: ProgressBar by lazy { findViewById<ProgressBar>(R.id.progress) }
    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val isUserStudentUseCasse by lazy { IsUserStudentUseCase() }
    private val tokenManager: ITokenManager by inject()
    /**
     * Passed as the fifth argument of the id-based factory call in onUserReady.
     */
    private var canSendActivities = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy view fields look up their ids in this layout on first access, so they must not
        // be read before this call.
        setContentView(R.layout.activity_reader)
    }

    /**
     * Reader setup happens here rather than in onCreate because the id-based branch needs
     * user to decide whether the user is a student.
     */
    override fun onUserReady() {
        setToolbar()
        toolbar.title = bookTitle

        // A non-empty URL opens the book from that address with the current access token and
        // client id. An empty or null URL opens it by id with the student flag and start page
        // instead, e.g. bookUrl "" selects the second branch.
        if (!bookUrl.isNullOrEmpty()) {
            fragment = PdfReaderFragment.newInstance(userId, bookId, bookUrl, tokenManager.accessToken())
            // Applied right after creation and before the commit below, so the client id is set
            // before the fragment is attached.
            fragment?.setClient(AppPropertiesProvider(this).clientId)
        } else {
            fragment = PdfReaderFragment.newInstance(
                userId,
                bookId,
                true,
                false,
                canSendActivities,
                isUserStudentUseCasse.execute(user),
                startPage)
        }
        // Set for both branches, so readerOpened, openedContent and the other tracker calls reach
        // this activity whichever way the fragment was built.
        fragment?.setTracker(this)

        val fm = supportFragmentManager
        // Fires on every push and pop. It re-shows a toolbar hidden through
        // setToolbarVisibility(false) and passes the book title to ToolbarHelper, replacing titles
        // set by openMediaOed or openWebViewFragment.
        fm.addOnBackStackChangedListener {
            toolbar.visibility = View.VISIBLE
            ToolbarHelper.configToolbar(toolbar, bookTitle, fm, this)
        }

        // Added without addToBackStack, so the reader is never popped and backStackEntryCount
        // counts only the overlays opened later.
        fragment?.let { fragment ->
            fm.beginTransaction().apply {
                add(R.id.reader_fragment_container, fragment)
                commit()
            }
        }
    }

    /**
     * Builds a new PreferencesManager over a fixed store name on each call.
     */
    override fun getApplicationLocalPreferences(): LocalPreferences =
        PreferencesManager(this, "br.com.fendavo.lanmeza")


    override fun closeReader() {
        finish()
    }

    override fun onBackPressed() {
        // With one or more overlays open, the top one is popped. With none, the fragment's
        // willLeave is called and the activity is not finished here.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            fragment?.willLeave()
        }
    }

    private fun setToolbar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)

        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        // The toolbar arrow goes through the same back logic as the hardware button.
        toolbar.setNavigationOnClickListener {
            this.onBackPressed()
        }
    }

    override fun openLocalOed(extOed: File) {
        val share = Intent(Intent.ACTION_VIEW)
        // The authority must match a FileProvider declared for the app and the file must sit under
        // one of its configured paths, otherwise getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(this, "com.evrator.lanmeza.provider", extOed)
        val extension = MimeTypeMap.getFileExtensionFromUrl(extOed.absolutePath)
        // Returns null for an extension the platform does not know, and the Intent then carries
        // the URI without a type.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        share.setDataAndType(uri, mimeType)
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // When no installed app can handle the URI and type, no chooser is shown and the user gets
        // a dialog naming the extension taken from the content URI path.
        if (share.resolveActivity(packageManager) != null) {
            startActivity(Intent.createChooser(share, getString(R.string.select_application_oed)))
        } else {
            val ext = MimeTypeMap.getFileExtensionFromUrl(uri.path)
            showNoAppForOedError(ext)
        }
    }

    override fun openMediaOed(mediaPlayerFragment: MediaPlayerFragment, name: String) {
        toolbar.title = name

        // Replacing the content of the player container shows only the newest overlay, while the
        // earlier ones stay on the back stack and come back one at a time on back.
        supportFragmentManager.beginTransaction()
            .replace(R.id.player_fragment_container,
                mediaPlayerFragment).addToBackStack("PLAYER").commit()
    }

    private fun showNoAppForOedError(extension: String) {

        val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this)
        alertDialogBuilder
            .setMessage(
                getString(R.string.oed_error_no_app, extension))
            .setPositiveButton(R.string.close_pop, null)
            .create()
            .show()
    }

    override fun closeContentFragment() {
        // Pops the most recent entry named "content" together with every entry above it. Both
        // openActivityList and openContentList use that name.
        supportFragmentManager.popBackStack("content", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun hideProgress() {
        // GONE rather than INVISIBLE, so the bar also gives up its layout space.
        this.progressBar.visibility = View.GONE
    }

    override fun showProgress() {
        this.progressBar.visibility = View.VISIBLE
    }

    override fun openActivityList(fragment: ActivityListFragment) {
        // Shares the "content" name with openContentList, so one closeContentFragment call removes
        // whichever of them is on top, plus anything opened after it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.player_fragment_container, fragment)
            .addToBackStack("content").commit()
    }

    override fun openWebViewFragment(content: ContentWebView, title: String) {
        toolbar.title = title

        // The title set above lasts only until the next back stack change, when the listener
        // resets it to the book title.
        supportFragmentManager.beginTransaction()
            .replace(R.id.player_fragment_container,
                content).addToBackStack("webview").commit()
    }

    override fun openContentList(fragment: ContentListFragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.player_fragment_container, fragment)
            .addToBackStack("content").commit()
    }

    override fun openHtmlOed(objectPath: String, bookId: String, content: ContentUI) {
        // OedActivity receives the object path, book id and the whole ContentUI as a parcelable
        // under the keys "objectPath", "bookId" and "oedInfo".
        val bundle = Bundle()
        bundle.putString("objectPath", objectPath)
        bundle.putString("bookId", bookId)
        bundle.putParcelable("oedInfo", content)

        val intent = Intent(applicationContext, OedActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun startBookActivity(activity: ContentUI, bookId: String, authorship: Boolean) {
        // Copies the ContentUI fields under different key names: pages goes to "page", id to
        // "activityId" and type to "activityType".
        val bundle = Bundle()
        bundle.putString("bookId", bookId)
        bundle.putBoolean("authorship", authorship)
        bundle.putString("page", activity.pages)
        bundle.putString("activityId", activity.id)
        bundle.putString("activityType", activity.type)

        val intent = Intent(applicationContext, BookActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun openLink(link: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    override fun showOedNotAvailable() {
        val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this)
        alertDialogBuilder
            .setMessage(R.string.oed_not_available_error)
            .setPositiveButton(R.string.close_pop, null).create().show()
    }

    override fun showOpenOedError() {
        val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this)
        alertDialogBuilder
            .setMessage(R.string.open_oed_error)
            .setPositiveButton(R.string.close_pop, null).create().show()
    }

    override fun openedContent(bookId: String, contentCategory: String, contendId: String) {
        // Tracking needs the user kept by BaseActivity. When it is null the event is dropped;
        // otherwise the user is serialized to JSON with a new Gson instance for each event.
        user?.let {
            val jsonUser = Gson().toJson(it)
            LanmezaLogController.trackOpeningContent(jsonUser, bookId, contentCategory, contendId)
        }
    }

    override fun openedContentList(bookId: String, contentCategory: String) {
        user?.let {
            val jsonUser = Gson().toJson(it)
            LanmezaLogController.trackOpeningContentList(jsonUser, bookId, contentCategory)
        }
    }

    override fun readerClosed(bookId: String, type: String) {
        // Clears the key set in readerOpened, so later crash reports are not tagged with a book
        // that has closed.
        FirebaseCrashlytics.getInstance().setCustomKey("bookId", "")
    }

    override fun readerOpened(bookId: String, type: String) {

        user?.let {
            val jsonUser = Gson().toJson(it)
            LanmezaLogController.trackReaderOpening(jsonUser, bookId, type)
        }

        // Set even when user is null, so crash reports carry the book id whether or not the
        // opening event was logged.
        FirebaseCrashlytics.getInstance().setCustomKey("bookId", bookId)
    }

    override fun showExpirationHelp(fragment: ExpiredBookHelpFragment) {
        // Added on top of the reader instead of replacing it, under the "help" entry, so one back
        // press removes it and shows the reader again.
        supportFragmentManager.beginTransaction()
            .add(R.id.reader_fragment_container, fragment)
            .addToBackStack("help")
            .commit()
    }

    override fun startAddBookCode() {
        // The localized support title is placed after the "#" of the profile deep link handed to
        // AppNavigator.
        AppNavigator.launch(this, String.format("lanmeza://profile/#%s", getString(R.string.support_activity_title)))
    }

    override fun readerAudioEnable(bookId: String, type: String, enabled: Boolean) {
        user?.let {
            val jsonUser = Gson().toJson(it)
            LanmezaLogController.trackReaderAudioEnable(jsonUser, bookId, type, enabled)
        }
    }

    override fun sendCrashlyticsLog(errorMessage: String) {
        // Wrapping the message in a new Exception records a non-fatal report whose stack trace
        // starts in this method rather than at the error's source.
        FirebaseCrashlytics.getInstance().recordException(Exception(errorMessage))
    }

    override fun setToolbarVisibility(visible: Boolean) {
        if (visible) {
            toolbar.visibility = View.VISIBLE
        } else {
            // A hidden toolbar stays hidden only until the next back stack change, because the
            // listener in onUserReady shows it again.
            toolbar.visibility = View.GONE
        }
    }

    override fun getAccessToken(): String {
        // Resolves ITokenManager from the Koin root scope on each call and turns a null token into
        // "".
        return getKoin().rootScope.get<ITokenManager>().accessToken().orEmpty()
    }

    override fun showEpubHelp(fragment: EpubHelpFragment) {

    }

    override fun sendActivities(mActivities: List<ContentUI>) {

    }

    override fun sendContents(oeds: List<ContentUI>) {

    }
}
