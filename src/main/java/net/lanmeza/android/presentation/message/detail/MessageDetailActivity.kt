/*
 * Shows one message as a web page in a full-screen WebView, titled either from the launching
 * intent or from a lookup through MessageDetailViewModel. Intent extras written by buildIntent are
 * read lazily. onCreate installs the WebView, logs the visit and enables the up button.
 * onUserReady sets the link handling, resolves the title and loads the page. Back first steps
 * through the WebView's history, then returns to MessageActivity and finishes.
 */
package net.lanmeza.android.presentation.message.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import com.google.gson.Gson
import net.lanmeza.android.R
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.message.model.Message
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.base.BaseActivity
import net.lanmeza.android.presentation.base.ui.WebViewWrapper
import net.lanmeza.android.presentation.message.MessageActivity
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class MessageDetailActivity : BaseActivity() {

    /**
     * A missing or null title extra becomes "", which later makes onUserReady fetch the title
     * instead.
     */
    private val messageTitle: String by lazy { intent.getStringExtra(MESSAGE_TITLE) ?: "" }
    /**
     * Without the extra the id is 0, and that 0 is still used for both the fetch and the page URL.
     */
    private val messageId: Int by lazy { intent.getIntExtra(MESSAGE_ID, 0) }
    private val cameFromNotification: Boolean by lazy { intent.getBooleanExtra(CAME_FROM_NOTIFICATION, false) }

    /**
     * First touched by setContentView in onCreate, so back handling and onUserReady all use that
     * same instance.
     */
    private val webView: WebView by lazy { WebView(this) }

    private val viewModel: MessageDetailViewModel by viewModel()
    private val apiUrl: String by inject(named("apiUrl"))

    companion object {
        private const val MESSAGE_TITLE = "title"
        private const val MESSAGE_ID = "id"
        private const val CAME_FROM_NOTIFICATION = "notification"

        // The title may be null; the activity then treats it as empty and fetches it by id.
        fun buildIntent(context: Context, messageId: Int, title: String?, cameFromNotification: Boolean = false): Intent {
            return Intent(context, MessageDetailActivity::class.java).apply {
                putExtra(MESSAGE_ID, messageId)
                putExtra(MESSAGE_TITLE, title)
                putExtra(CAME_FROM_NOTIFICATION, cameFromNotification)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(webView)
        trackEvent()
        buildToolbar()
    }

    private fun trackEvent() {
        user?.let {
            // Skipped when user is null; the label is "action" for a notification launch and
            // "access" otherwise.
            LanmezaLogController.trackMessaging(Gson().toJson(it), "messaging:notification", if (cameFromNotification) "action" else "access")
        }
    }

    override fun onBackPressed() {
        // Only a focused WebView with history consumes back; otherwise the activity leaves.
        if (webView.isFocused && webView.canGoBack()) {
            webView.goBack()
            return
        }

        Intent(this, MessageActivity::class.java).run {
            // CLEAR_TOP makes an existing MessageActivity in the task come forward with the
            // activities above it removed, instead of stacking a new one.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(this)
        }
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onUserReady() {
        val wrapper = WebViewWrapper(webView, this)
        wrapper.setWebViewClient(object : WebViewClient() {
            // PDF attachments are handed to an external viewer instead of the web view
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A ".pdf" link under "system/files" opens the chooser; a ".pdf" link without any
                // of the three fragments returns false and loads in the WebView.
                if (url?.contains(".pdf") == true && (url.contains("system/files") || url.contains("resolution_as_pdf") || url.contains("lanmeza-attachments"))) {
                    startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(Uri.parse(url), "application/pdf")
                    }, ""))
                    return true
                }
                return false
            }
        })

        // A generic title stays until the intent title or a fetched one replaces it.
        title = getString(R.string.title_message)

        if (messageTitle.isEmpty()) {
            // Only Event.Data changes the title; any other event keeps the generic one.
            viewModel.message.observe(this, Observer {
                when (it) {
                    is Event.Data -> title = it.data.announcement.title
                }
            })
            viewModel.getMessage(messageId)
        } else {
            title = messageTitle
        }

        // Every "/api/" is removed, so "base/api/" with id 42 gives "base/announcements_users/42".
        wrapper.loadUrl("${apiUrl.replace("/api/", "")}/announcements_users/$messageId")
    }

    private fun buildToolbar() {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeActionContentDescription(R.string.back)
        }
    }
}
