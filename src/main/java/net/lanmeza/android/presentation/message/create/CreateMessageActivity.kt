package net.lanmeza.android.presentation.message.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import net.lanmeza.android.R
import net.lanmeza.android.presentation.base.BaseActivity
import net.lanmeza.android.presentation.base.ui.WebViewWrapper
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * Writing a new announcement (route lanmeza://messaging/new). The app's message API only reads
 * announcements, so the site's own form is shown in a web view, signed in like the detail page.
 */
class CreateMessageActivity : BaseActivity() {

    companion object {
        fun buildIntent(context: Context): Intent = Intent(context, CreateMessageActivity::class.java)
    }

    /**
     * Built in code, the web view is the screen's whole content.
     */
    private val webView: WebView by lazy { WebView(this) }
    /**
     * Injected under the name "apiUrl".
     */
    private val apiUrl: String by inject(named("apiUrl"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(webView)
        title = getString(R.string.new_message)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Loading waits until the user is ready.
     */
    override fun onUserReady() {
        // Same site root as MessageDetailActivity: the "/api/" segment is stripped.
        WebViewWrapper(webView, this).loadUrl("${apiUrl.replace("/api/", "")}/announcements/new")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home arrow acts like back.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
