/*
 * Shows a url in a WebView within the navigation activity frame. onCreate sets the title, turns on
 * JavaScript and DOM storage and installs a client that shows the progress bar from the start to
 * the end of each page load; onNavigationReady then loads the url extra. For a deep link the home
 * indicator is changed and tapping it closes the screen, while back steps through the web history
 * before leaving.
 */
package net.lanmeza.android.presentation.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import net.lanmeza.android.R
import net.lanmeza.android.presentation.base.ui.WebViewWrapper

/**
 * A menu page or deep link shown in a web view inside the navigation frame. A deep link opens with
 * a back arrow instead of the menu button.
 */
class WebviewActivity : BaseNavigationActivity() {

    private val webView: WebView by lazy { findViewById<WebView>(R.id.webView) }
    private val animationProgress: ProgressBar by lazy { findViewById<ProgressBar>(R.id.animationProgress) }
    private val isDeepLink: Boolean by lazy { intent.getBooleanExtra(EXTRA_DEEP_LINK, false) }
    private lateinit var webViewWrapper: WebViewWrapper

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_webview)
        supportActionBar?.title = intent.getStringExtra(TOOLBAR_TITLE).orEmpty()
        // Setting the indicator to null restores the theme's default up arrow in place of the
        // navigation frame's icon.
        if (isDeepLink) supportActionBar?.setHomeAsUpIndicator(null)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webViewWrapper = WebViewWrapper(webView, this)
        webViewWrapper.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                animationProgress.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                animationProgress.visibility = View.GONE
            }
        })
    }

    override fun onNavigationReady() {
        // A missing url extra loads an empty string.
        webViewWrapper.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only deep links take over the home button; otherwise the tap goes to the navigation
        // frame's own handling.
        if (isDeepLink && item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back leaves the screen only once the web view has no earlier page.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_DEEP_LINK = "isDeepLink"
        /**
         * Public, unlike the other keys, so the file id can be read from this activity's intent
         * outside this class.
         */
        const val EXTRA_FILE_ID = "fileId"

        fun buildIntent(context: Context, url: String, title: String, isDeepLink: Boolean, fileId: String) =
                Intent(context, WebviewActivity::class.java)
                        .putExtra(EXTRA_URL, url)
                        .putExtra(BaseActivity.TOOLBAR_TITLE, title)
                        .putExtra(EXTRA_DEEP_LINK, isDeepLink)
                        .putExtra(EXTRA_FILE_ID, fileId)
    }
}
