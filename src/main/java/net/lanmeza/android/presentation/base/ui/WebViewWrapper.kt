/*
 * Wraps a nullable WebView so callers configure and drive it through one object, and every call
 * does nothing once the view is gone. In loadUrl, settings and the user agent are applied first.
 * The access token is then stored as a shared cookie, and the page loads with headers built from
 * the token, the cookie and the current user's first network. The user is read again on each call,
 * and destroy must come last.
 */
package net.lanmeza.android.presentation.base.ui

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import net.lanmeza.android.data.provider.remote.LanmezaHost
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.user.model.User
import net.lanmeza.android.domain.util.AppPropertiesProvider
import net.lanmeza.android.identity.data.remote.ITokenManager
import net.lanmeza.android.presentation.user.UserHelper
import org.koin.core.KoinComponent
import org.koin.core.inject

class WebViewWrapper(private var webView: WebView?, internal var context: Context) : KoinComponent {

    /**
     * This is the last URL given to loadUrl, and headers() reads the cookies stored for it.
     */
    private var url = ""

    private val tokenManager: ITokenManager by inject()
    private val userHelper: UserHelper by inject()

    /**
     * Yields a user only when the helper holds an Event.Data. Any other state gives null, which
     * leaves the network header and the agent prefix empty.
     */
    private fun getUser(): User? = userHelper.user.value?.let { if (it is Event.Data<*>) it.data as User? else null }

    fun loadUrl(_url: String) {
        url = _url
        addSettings()

        val cookieMan: CookieManager = CookieManager.getInstance()

        val sharedCookieName = LanmezaHost.sharedCookieFromBuildType("release")
        val cookieValue = "${tokenManager.accessToken()}"


        cookieMan.setAcceptCookie(true)
        // The cookie is scoped to the lanmeza.net domain, so it goes with requests to its
        // subdomains.
        cookieMan.setCookie(".lanmeza.net", "$sharedCookieName=$cookieValue")

        cookieMan.setAcceptThirdPartyCookies(webView, true)

        // The headers are built after the cookie is set, so the Cookie header already contains the
        // token cookie.
        webView?.loadUrl(url, headers())
    }

    fun loadData(_html: String) {
        // Only JavaScript is turned on here; the other settings in addSettings are applied only
        // through loadUrl.
        webView?.settings?.javaScriptEnabled = true
        webView?.loadData(_html, "text/html", "UTF-8")
    }

    fun setWebViewClient(client: WebViewClient) {
        webView?.webViewClient = client
    }

    fun setWebChromeClient(client: WebChromeClient) {
        webView?.webChromeClient = client
    }

    fun addJavascriptInterface(`object`: Any, name: String) {
        webView?.addJavascriptInterface(`object`, name)
    }

    fun setVisibility(visibility: Int) {
        webView?.visibility = visibility
    }

    fun destroy() {
        if (webView != null) {
            // Loading a blank page first stops the current page's scripts and media before the
            // view is destroyed.
            webView?.loadUrl("about:blank")
            webView?.destroy()
        }
        // The reference is cleared even when it was already null, so every later call does
        // nothing.
        webView = null
    }

    fun reload() {
        webView?.reload()
    }

    private fun addSettings() {
        webView?.settings?.useWideViewPort = true
        webView?.settings?.loadWithOverviewMode = true
        webView?.settings?.builtInZoomControls = true
        webView?.settings?.displayZoomControls = false
        webView?.settings?.defaultTextEncodingName = "utf-8"
        webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.mediaPlaybackRequiresUserGesture = false
        webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.allowUniversalAccessFromFileURLs = false
        webView?.settings?.userAgentString = appendUserAgent(webView?.settings?.userAgentString)
    }

    private fun headers(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["LANMEZA_APP_V2_REQUEST"] = "lanmeza_app_v2"
        headers["Client"] = "client"

        val token = tokenManager.accessToken()
        // A null or blank token is left out rather than sent as an empty Authorization value.
        if (!token.isNullOrBlank()) {
            headers["Authorization"] = token
        }

        headers["Cookie"] = CookieManager.getInstance().getCookie(url)

        // Uses the first network's name, so networks [Alpha, Beta] give Alpha. With no user, no
        // networks or an empty first name, the header is an empty string.
        val networks = getUser()?.networks?.let { if (it.isNotEmpty() && it[0].name != "") it else null }
        headers["Lanmeza-Network"] = networks?.get(0)?.name ?: ""

        return headers
    }

    fun injectJS(jsAction: String) {
        // The script runs inside a function that is called at once, which keeps its local
        // variables out of the page's globals.
        webView?.loadUrl("javascript:(function() {$jsAction})()")
    }

    fun clearCache(couldClear: Boolean) {
        webView?.clearCache(couldClear)
    }

    fun setSupportMultipleWindows() {
        webView?.settings?.setSupportMultipleWindows(true)

        webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
    }

    private fun appendUserAgent(agent: String?): String {
        var finalUserAgent = ""

        // With no current agent, this builds "Lanmeza Network/<name>;" from a named first network,
        // followed by the platform's default WebKit agent.
        if (agent.isNullOrEmpty() || !agent.contains("Lanmeza")) {
            val appUserAgent = AppPropertiesProvider.USER_AGENT

            val networks = getUser()?.networks
            val userAgent =  networks?.let {
                if (it.isNotEmpty() && it[0].name != "") "Lanmeza Network/${it[0].name};" else ""
            } ?: ""

            val userAgentWithWebKit = userAgent + WebSettings.getDefaultUserAgent(context)
            finalUserAgent = userAgentWithWebKit
        }

        // Any non-empty agent is returned with USER_AGENT in front, whatever the check above
        // decided.
        if (!agent.isNullOrEmpty()) {
            return AppPropertiesProvider.USER_AGENT + agent
        }

        return finalUserAgent
    }
}
