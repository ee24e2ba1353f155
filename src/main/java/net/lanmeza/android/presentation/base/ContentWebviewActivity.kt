/*
 * Displays one piece of content in a WebView: onUserReady loads the html extra when it is not
 * blank, otherwise the url extra. A WebChromeClient moves a full-screen view such as video into
 * customLayout and hides the page layout, then puts the page back when that view is hidden.
 * customView and customViewCallback are the state shared between that client and onBackPressed,
 * which first leaves full screen, then steps back in the web history, then closes the screen.
 */
package net.lanmeza.android.presentation.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import net.lanmeza.android.R
import net.lanmeza.android.presentation.base.ui.WebViewWrapper

/**
 * Shows one content in a web view: the page at the url, or the given html when there is one.
 * Full-screen video goes to the custom layout over the page.
 */
class ContentWebviewActivity : BaseActivity() {

    private val webView: WebView by lazy { findViewById<WebView>(R.id.webView) }
    private val webViewLayout: View by lazy { findViewById<View>(R.id.webViewLayout) }
    private val customLayout: FrameLayout by lazy { findViewById<FrameLayout>(R.id.customLayout) }
    private lateinit var webViewWrapper: WebViewWrapper
    /**
     * Non-null exactly while a full-screen view is shown.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content_webview)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            title = intent.getStringExtra(TOOLBAR_TITLE).orEmpty()
            // The up arrow only appears when the intent asks for it through the hasAction extra.
            setDisplayHomeAsUpEnabled(intent.getBooleanExtra(EXTRA_HAS_ACTION, false))
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webViewWrapper = WebViewWrapper(webView, this)
        webViewWrapper.setWebViewClient(WebViewClient())
        webViewWrapper.setWebChromeClient(object : WebChromeClient() {
            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                // Only one full-screen view at a time: a second request is refused at once by
                // reporting it hidden to its callback.
                if (customView != null) {
                    callback.onCustomViewHidden()
                    return
                }
                customView = view
                customViewCallback = callback
                customLayout.addView(view)
                customLayout.visibility = View.VISIBLE
                // The page layout is hidden rather than removed, so the page keeps its state
                // behind the full-screen view.
                webViewLayout.visibility = View.GONE
            }

            override fun onHideCustomView() {
                // With no full-screen view this returns at once, so a repeated hide does nothing.
                customLayout.removeView(customView ?: return)
                customView = null
                customLayout.visibility = View.GONE
                webViewLayout.visibility = View.VISIBLE
                customViewCallback?.onCustomViewHidden()
            }
        })
    }

    override fun onUserReady() {
        val html = intent.getStringExtra(EXTRA_HTML).orEmpty()
        // Example: an html extra of only spaces counts as blank, so the url is loaded instead;
        // with neither extra an empty url is loaded.
        if (html.isNotBlank()) webViewWrapper.loadData(html)
        else webViewWrapper.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow goes through the same path as the system back button, full-screen and
            // history handling included.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        when {
            // Back while full screen goes to the chrome client's onHideCustomView, which restores
            // the page instead of leaving.
            customView != null -> webView.webChromeClient?.onHideCustomView()
            webView.canGoBack() -> webView.goBack()
            else -> super.onBackPressed()
        }
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_HTML = "html"
        private const val EXTRA_HAS_ACTION = "hasAction"

        /** [html], when not blank, is shown instead of the page at [url]; [hasAction] shows the back arrow. */
        fun buildIntent(context: Context, url: String, title: String, html: String = "", hasAction: Boolean = false) =
                Intent(context, ContentWebviewActivity::class.java)
                        .putExtra(EXTRA_URL, url)
                        .putExtra(BaseActivity.TOOLBAR_TITLE, title)
                        .putExtra(EXTRA_HTML, html)
                        .putExtra(EXTRA_HAS_ACTION, hasAction)
    }
}
