/*
 * Writes cookies into the shared WebView CookieManager, either a given key and value or the
 * current access token under a build-dependent cookie name.
 */
package net.lanmeza.android.domain.util

import android.webkit.CookieManager
import android.webkit.WebView
import net.lanmeza.android.data.provider.remote.LanmezaHost
import net.lanmeza.android.identity.data.remote.ITokenManager

class CookieProvider(val tokenManager: ITokenManager) {
    fun setMobyAuth(webView: WebView, cookieKey: String, cookieValue: String, domain: String) {

        val cookieManager = CookieManager.getInstance()

        cookieManager.setAcceptThirdPartyCookies(webView, true)
        cookieManager.setCookie(domain, "$cookieKey=$cookieValue")
    }

    fun setToken() {
        val cookieManager = CookieManager.getInstance()

        val domain = ".edu-portal.example"
        val cookieValue = tokenManager.accessToken()
        // The token is read on every call, so each call writes whatever token the manager holds at
        // that moment.
        cookieManager.setCookie(domain, "${LanmezaHost.sharedCookieFromBuildType("release")}=$cookieValue")
    }
}
