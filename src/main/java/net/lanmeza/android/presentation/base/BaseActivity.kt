/*
 * Supplies a shared base for screens that react to the signed-in user, show a service notice
 * banner, overlay a progress view or a feedback view, open downloaded receipt PDFs and build an
 * offline bookshelf action. In onCreate it starts observing the user event stream from UserHelper
 * and runs a notification task whose result fills the error-connection banner. Data events call
 * the subclass's onUserReady, and most error events route to logout. Rx subscriptions made here
 * are gathered in disposables and cleared in onDestroy.
 */
package net.lanmeza.android.presentation.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer

import br.com.fendavo.bookshelf.storage.database.module.BookshelfDatabase
import br.com.fendavo.bookshelf.storage.database.repository.user.UserRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.realm.Realm


import net.lanmeza.android.R
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.menu.SessionMenu
import net.lanmeza.android.domain.user.UserError
import net.lanmeza.android.domain.user.model.User
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.identity.presentation.notification.NotificationTask
import net.lanmeza.android.navigation.AppNavigator
import net.lanmeza.android.presentation.base.sync.DownloadTask
import net.lanmeza.android.presentation.base.view.DefaultErrorView
import net.lanmeza.android.presentation.bookshelf.BookshelfUriProcessor
import net.lanmeza.android.presentation.user.UserHelper

import org.koin.android.ext.android.getKoin

abstract class BaseActivity : AppCompatActivity() {
    /**
     * newRoot is non-null only while the progress view is attached, and rootCount is the child
     * index it was added at; hideBaseProgress needs both to remove exactly that child.
     */
    private var newRoot: ViewGroup? = null
    private var rootCount: Int = 0

    private val userHelper: UserHelper by lazy { getKoin().get<UserHelper>() }
    protected val disposables = CompositeDisposable()
    protected val scheduler: ISchedulerProvider by lazy { getKoin().get<ISchedulerProvider>() }
    protected val feedbackView: DefaultErrorView by lazy { DefaultErrorView(this) }
    /**
     * These banner views are found lazily in the subclass's layout, and lazy caches the first
     * result, including null, so they should first be read after setContentView.
     */
    private val errorConnectionView: ConstraintLayout? by lazy {
        findViewById<ConstraintLayout>(
            R.id.errorConnectionView
        )
    }
    private val errorConnectionTextView: TextView? by lazy { findViewById<TextView>(R.id.errorConnectionTextView) }
    private val errorConnectionImage: ImageView? by lazy { findViewById<ImageView>(R.id.errorConnectionImage) }
    private val errorConnectionButton: Button? by lazy { findViewById<Button>(R.id.errorConnectionButton) }
    protected var genericErrorTitle: String = ""
    protected var genericErrorMessage: String = ""


    /**
     * Yields the user only when the latest event is Event.Data; loading, error or no event gives
     * null.
     */
    protected val user: User?
        get() = userHelper.user.value.let { if (it is Event.Data) it.data else null }

    abstract fun onUserReady()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is bound to this activity's lifecycle, so onUserEvent runs only while the
        // screen is active and stops after it is destroyed.
        userHelper.user.observe(this, Observer { onUserEvent(it) })
        feedbackView.visibility = View.GONE
        showNotification()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }


    private fun showNotification(type: String = "account") {
        val notificationTask = NotificationTask(this)
        // The subscription is added to disposables before execute is called, so the result cannot
        // arrive before anyone is listening.
        notificationTask.notifyFinish
            .subscribe {
                if (it.show) {
                    // Picks the first notification whose service matches type, which is "account"
                    // when called from onCreate; when none matches, the banner is left as it was.
                    val notificationResult = it.notification.find { it.service == type }
                    if (notificationResult != null) {
                        genericErrorTitle = notificationResult.title
                        genericErrorMessage = notificationResult.body
                        val contentUrl = notificationResult.contentUrl

                        showErrorConnectionView()
                        // The title is bolded and followed by the body in legacy HTML mode, so a
                        // title "A" and a body "B" render as a bold "A" followed by " B ".
                        errorConnectionTextView?.text = HtmlCompat.fromHtml(
                            "<b>" + genericErrorTitle + "</b> " + genericErrorMessage + " ",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                        errorConnectionImage?.visibility = View.GONE
                        // The button is shown, with a handler that opens the link in a viewer,
                        // only when the notification carries a non-blank URL.
                        if (!contentUrl.isNullOrBlank()) {
                            errorConnectionButton?.visibility = View.VISIBLE
                            errorConnectionButton?.setOnClickListener {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(contentUrl)))
                            }
                        }
                    }
                }
            }.addTo(disposables)
        notificationTask.execute()
    }

    protected fun showErrorConnectionView() {
        errorConnectionView?.visibility = View.VISIBLE
    }

    fun hideErrorConnectionView() {
        errorConnectionView?.visibility = View.GONE
    }

    private fun showLoadingView(show: Boolean) {
        // The progress bar is optional; layouts without animationProgress simply ignore the call.
        val progressView = findViewById<ProgressBar>(R.id.animationProgress)

        progressView?.let {
            if (show) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    private fun onUserEvent(event: Event<User>?) {
        // A null event counts as not loading, and it matches no branch below, so nothing else
        // happens.
        val loading = event?.isLoading ?: false
        showLoadingView(loading)

        when (event) {
            is Event.Data -> onUserReady()
            is Event.Error -> when (event.error.type) {
                // An already logged-out error is ignored, while any other user error forces the
                // logout route.
                UserError.LOGGED_OUT -> { }
                else -> {
                    logout()
                }
            }
        }
    }

    /**
     * Exibe o progresso em tela inflando uma tela (fragment) de progresso.
     */
    @JvmOverloads
    fun showBaseProgress(groupViewId: Int = android.R.id.content) {
        // The null check stops a second progress view from being inflated while one is already
        // shown.
        if (newRoot == null) {
            // Falls back to the activity's content view when groupViewId is not found in the
            // layout.
            val currentRoot = (
                if (findViewById<View>(groupViewId) != null)
                    findViewById<View>(groupViewId)
                else
                    findViewById<View>(android.R.id.content)
                ) as ViewGroup
            inflateAndRunProgress(currentRoot)
        }
    }

    /**
     * Esconde o progresso em tela através da remoção da tela (fragment) de progresso.
     */
    fun hideBaseProgress() {
        newRoot?.let {
            // With attachToRoot true, inflate returns the root itself, so the progress view is the
            // child at the index recorded before inflating.
            val currentView = it.getChildAt(rootCount)
            it.removeView(currentView)
            newRoot = null
        }
    }

    /**
     * Inicia o progresso em tela inflando uma tela (fragment) de progresso.
     */
    private fun inflateAndRunProgress(root: ViewGroup) {
        // The child count is recorded before inflating because the inflated view is appended at
        // that index; with 3 children, it lands at index 2 + 1 = 3.
        rootCount = root.childCount
        newRoot = layoutInflater.inflate(R.layout.fragment_progress, root, true) as ViewGroup
    }

    fun showFeedbackStatus(
        imageResource: Int = R.drawable.ic_generic_error,
        title: Int,
        message: Int = 0,
        action: (() -> Unit)? = null,
        offlineAction: (() -> Unit)? = null
    ) {
        feedbackView.setErrorImage(imageResource)
        feedbackView.setErrorTitle(title)
        feedbackView.setErrorText(message)
        // The button gets both the normal action and the offline action; either may be null.
        feedbackView.setErrorButtonAction(action, offlineAction)
        feedbackView.visibility = View.VISIBLE
    }

    fun hideFeedbackStatus() {
        // Calling with no arguments resets the button handlers before the view is hidden.
        feedbackView.setErrorButtonAction()
        feedbackView.visibility = View.GONE
    }


    protected fun downloadReceiptPdf(context: Context, receiptLinkUrl: String?, nodeId: String) {
        // A null or blank URL skips the whole block, so task stays null and the toast below is
        // shown.
        val task = receiptLinkUrl?.takeIf { it.isNotBlank() }?.let {
            val downloadNewTask = DownloadTask(context, it, nodeId)
            downloadNewTask.notifyDownloadFinish.subscribe { downloadedFile ->
                val pdfIntent = Intent(Intent.ACTION_VIEW)
                // The read-grant flag lets the app chosen to view the PDF open the content URI
                // from FileProvider without broader storage access.
                pdfIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val fileUri = FileProvider.getUriForFile(
                    context, "com.evrator.lanmeza.provider", downloadedFile
                )
                pdfIntent.setDataAndType(fileUri, "application/pdf")
                startActivity(
                    Intent.createChooser(
                        pdfIntent,
                        getString(R.string.screenshot_button_text)
                    )
                )
            }.addTo(disposables)
            downloadNewTask.execute()
        }

        if (task == null) {
            Toast.makeText(context, "Link para download nulo ou em branco.", Toast.LENGTH_LONG)
                .show()
        }
    }

    protected fun showBookshelfOffline(mActivity: Activity = this): (() -> Unit)? {
        // Returns an action only for a user with a non-zero id whose stored bookshelf record has
        // at least one book; otherwise it returns null.
        return user?.takeIf { it.id != 0L }?.let {
            val realm = Realm.getInstance(BookshelfDatabase.getRealmConfig())
            val userRepository = UserRepository(realm)
            val shelfUser = userRepository.getById(it.id.toString())
            val hasBookshelf = shelfUser?.books != null && shelfUser.books?.size!! > 0
            val callbackAction: () -> Unit = {
                val uri = BookshelfUriProcessor.buildUriForOfflineAccess()
                AppNavigator.launch(mActivity, uri)
            }
            // The returned lambda opens the offline bookshelf URI in mActivity when invoked;
            // building it starts nothing.
            if (hasBookshelf) callbackAction else null
        }
    }

    protected fun logout() {
        // Logging out is done by navigating to the session menu's logout path.
        AppNavigator.launch(this@BaseActivity, SessionMenu.LOGOUT.path)
    }

    /**
     * None of these constants is read inside this class; they are exposed for subclasses and other
     * callers.
     */
    companion object {
        const val DOWNLOAD_FILE = 5

        const val SHOW_TOOLBAR = "showToolbar"
        const val TOOLBAR_TITLE = "toolbarTitle"
        const val TAP_TARGET_FOR_TOLLBAR_NAVIGATION_ICON = "forToolbarNavigationIcon"
        const val TAP_TARGET_FOR_TOLLBAR_MENU_ITEM = "forToolbarMenuItem"
        const val TAP_TARGET_FOR_TOLLBAR_OVERFLOW = "forToolbarOverflow"
        const val TAP_TARGET_FOR_VIEW = "forView"
    }

}
