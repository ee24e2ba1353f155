/*
 * Shows the support page from AuthenticationSettings in a WebView and lets the page upload an
 * image. initWeb configures the WebView much like the login fragment, and adds a snackbar on load
 * errors and a WebChromeClient for file inputs. A file request stores the page's callback in
 * uploadMessage. validPermission then either opens the image chooser or asks for storage
 * permission. onRequestPermissionsResult and onActivityResult, both keyed by SELECT_FILE, finish
 * the flow: they pass the picked files, or null, back to the page and clear the callback.
 */
package net.lanmeza.android.identity.presentation.auth.web

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import net.lanmeza.android.identity.AuthenticationSettings
import net.lanmeza.android.identity.R
import net.lanmeza.android.identity.presentation.base.setVisible
import net.lanmeza.android.identity.presentation.base.showSnackBar

class WebSupportActivity : AppCompatActivity() {

    var webInterface: WebInterface? = null
    /**
     * The page's pending file request. The page only gets its answer when onReceiveValue is
     * called, and null means cancelled.
     */
    private var uploadMessage: ValueCallback<Array<Uri>>? = null

    /**
     * Resolved on first access, which comes after setContentView in onCreate, and then cached for
     * the activity's life.
     */
    private val webView: WebView? by lazy { findViewById<WebView>(R.id.web_view) }
    private val progress: ProgressBar? by lazy { findViewById<ProgressBar>(R.id.progress) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.support_activity)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER

        buildToolbar()
        initWeb()
    }

    companion object {

        /**
         * Serves as both the activity request code and the permission request code. Each result
         * callback recognises its own flow by this value.
         */
        private const val SELECT_FILE = 5

        fun buildIntent(context: Context) = Intent(context, WebSupportActivity::class.java)
    }

    private fun initWeb() {
        // The property is a mutable var, so it cannot be smart-cast. Copying it to a local lets
        // the null check and the registration use one value.
        val webInterface = webInterface
        if (webInterface != null) {
            webView?.addJavascriptInterface(webInterface, "Mobile")
        }

        webView?.settings?.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            defaultTextEncodingName = "utf-8"
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            javaScriptEnabled = true
            allowUniversalAccessFromFileURLs = false
            userAgentString = String.format("Lanmeza Android(net.lanmeza);%s", WebSettings.getDefaultUserAgent(this@WebSupportActivity))
        }

        webView?.webViewClient = (object : WebViewClient() {
            override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(webView, webResourceRequest, error)
                // This overload also fires for failed subresources, so one page can show the
                // message more than once.
                webView?.showSnackBar(R.string.generic_error)
            }

            override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(webView, url, favicon)
                // Qualified because the parameter named webView shadows the property.
                this@WebSupportActivity.webView?.setVisible(false)
                progress?.setVisible(true)
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                this@WebSupportActivity.webView?.setVisible(true)
                progress?.setVisible(false)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }
        })

        this.webView?.webChromeClient = (object : WebChromeClient() {
            override fun onShowFileChooser(mWebView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
                // Cancel any pending chooser before starting a new one
                if (uploadMessage != null) {
                    // Answering null tells the earlier request it was cancelled before its
                    // callback is replaced.
                    uploadMessage?.onReceiveValue(null)
                }

                uploadMessage = filePathCallback

                validPermission()

                // Returning true takes over the request, so the callback must be answered later by
                // one of the result handlers.
                return true
            }
        })

        with(CookieManager.getInstance()) {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(webView, true)
            // Unlike the login fragment, no cookie is set after clearing, so the support page
            // opens without a session cookie.
            removeAllCookies(null)
        }

        webView?.loadUrl(AuthenticationSettings.ENVIRONMENT.supportUrl)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                // This return leaves the function directly with true rather than yielding a value
                // from the when branch.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun buildToolbar() {
        supportActionBar?.setTitle(R.string.toolbar_support)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24px)
        supportActionBar?.setHomeActionContentDescription(R.string.close_pop)
    }

    private fun galleryIntent() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // The result comes back in onActivityResult under SELECT_FILE.
        startActivityForResult(Intent.createChooser(intent, "Selecione um arquivo"), SELECT_FILE)
    }

    private fun validPermission() {
        // If the permission is already held, the chooser opens at once. Otherwise galleryIntent
        // waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            galleryIntent()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                SELECT_FILE
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == SELECT_FILE) {
            // parseResult gives the chosen Uri array, or null when the user cancels or returns no
            // data, so the page gets an answer either way.
            uploadMessage?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            )
        }

        // Cleared so the next onShowFileChooser finds no pending request to cancel.
        uploadMessage = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        if (requestCode == SELECT_FILE) {
            // An interrupted permission dialog delivers an empty grantResults, and that case is
            // treated as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                galleryIntent()

            } else {
                // Tells the page the request was cancelled and frees the slot for a new chooser.
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
                Toast.makeText(this, "Permissão para envio de arquivo negada", Toast.LENGTH_SHORT).show()
            }

        } else {
            // Other request codes pass through to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

}
