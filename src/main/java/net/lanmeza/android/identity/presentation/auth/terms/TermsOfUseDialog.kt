/*
 * newInstance keeps the token in the fragment arguments, so it survives recreation. onViewCreated
 * wires the WebView, then the bridge subscription, then the cookie, and only then loads the page.
 * onDestroyView disposes the subscription made there.
 */
package net.lanmeza.android.identity.presentation.auth.terms

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import net.lanmeza.android.identity.AuthenticationSettings
import net.lanmeza.android.identity.R
import net.lanmeza.android.identity.presentation.auth.web.WebInterface

/**
 * Full-screen terms-of-use page of the identity site, opened with the session token as cookie; it
 * closes when the page calls back through the "Mobile" bridge.
 */
class TermsOfUseDialog : DialogFragment() {

    companion object {
        private const val TOKEN = "token"

        fun newInstance(token: String?) = TermsOfUseDialog().apply {
            arguments = Bundle().apply { putString(TOKEN, token) }
        }
    }

    private val webInterface = WebInterface()
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title and a no-action-bar theme, so the page fills the whole dialog.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.web_fragment, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = AuthenticationSettings.ENVIRONMENT.termsUrl
        val webView = view.findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.addJavascriptInterface(webInterface, "Mobile")
        // Bridge calls arrive off the main thread, hence observeOn. dismissAllowingStateLoss
        // avoids an exception if the signal comes after the state has been saved.
        disposable = webInterface.notifyAction.observeOn(AndroidSchedulers.mainThread()).subscribe { dismissAllowingStateLoss() }
        // A missing or blank token sets no cookie. The cookie is stored before loadUrl so that the
        // first request carries it.
        arguments?.getString(TOKEN)?.takeIf { it.isNotBlank() }?.let {
            CookieManager.getInstance().setCookie(url, "${AuthenticationSettings.ENVIRONMENT.cookieKey}=$it")
        }
        webView.loadUrl(url)
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }
}
