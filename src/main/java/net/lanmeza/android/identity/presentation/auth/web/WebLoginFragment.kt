/*
 * Shows a web login page in a WebView. newInstance stores the URL and an optional token in the
 * arguments, and onCreate reads them back. Once the view exists, initLoginWeb registers the
 * optional WebInterface as the page's "Mobile" object, configures the WebView, resets cookies and
 * sets the token cookie, then loads the URL. webInterface must be assigned before onViewCreated,
 * because initLoginWeb is the only place that reads it. The page stays hidden behind the progress
 * bar while each load runs.
 */
package net.lanmeza.android.identity.presentation.auth.web

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.lanmeza.android.identity.AuthenticationSettings
import net.lanmeza.android.identity.R
import net.lanmeza.android.identity.domain.auth.model.UserAccount
import net.lanmeza.android.identity.presentation.auth.LoginViewModel
import net.lanmeza.android.identity.presentation.base.setVisible
import org.koin.android.viewmodel.ext.android.sharedViewModel

class WebLoginFragment : Fragment() {

    companion object {
        const val URL = "url"
        const val TOKEN = "token"

        /**
         * token may be null. It is stored as null, so onCreate reads it back as null and no cookie
         * gets set.
         */
        fun newInstance(url: String, token: String? = null) : WebLoginFragment {
            val webFragment = WebLoginFragment()
            val arg = Bundle()
            arg.putString(URL, url)
            arg.putString(TOKEN, token)

            webFragment.arguments = arg

            return webFragment
        }
    }

    private val viewModel: LoginViewModel by sharedViewModel()
    private val _notifyLogin = PublishSubject.create<UserAccount>()
    val notifyLogin: Observable<UserAccount> = _notifyLogin

    private lateinit var url: String
    /**
     * Looked up on every use, so they always refer to the current view; null while there is none.
     */
    private val loginWebView: WebView? get() = view?.findViewById<WebView>(R.id.web_view)
    private val progress: ProgressBar? get() = view?.findViewById<ProgressBar>(R.id.progress)
    private var token: String? = null

    var webInterface: WebInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing URL argument becomes an empty string, and that string is what loadUrl
        // receives.
        url = arguments?.getString(URL) ?: ""
        token = arguments?.getString(TOKEN)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.web_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLoginWeb()
    }

    private fun initLoginWeb() {
        // The property is a mutable var, so it cannot be smart-cast. The local copy makes the null
        // check and the call use the same value.
        val webInterface = webInterface
        if (webInterface != null) {
            // Registered before loadUrl so the page can call Mobile.returnHome(json) and the other
            // two methods. The WebView only exposes the object from the next page load onwards.
            loginWebView?.addJavascriptInterface(webInterface, "Mobile")
        }

        loginWebView?.settings?.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            defaultTextEncodingName = "utf-8"
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            javaScriptEnabled = true
            allowUniversalAccessFromFileURLs = false
            // Keeps the system default user agent and puts the app marker in front of it. For
            // example, a default of X becomes "Lanmeza Android(net.lanmeza);X".
            userAgentString = String.format("Lanmeza Android(net.lanmeza);%s", WebSettings.getDefaultUserAgent(context))
        }

        loginWebView?.webViewClient = (object : WebViewClient() {
            override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(webView, url, favicon)
                // Runs at every page start, redirects included. onPageFinished reverses it. Both
                // go through the getters, so they do nothing once the view is gone.
                loginWebView?.setVisible(false)
                progress?.setVisible(true)
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                loginWebView?.setVisible(true)
                progress?.setVisible(false)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning false lets this WebView load every navigated URL itself, so links and
                // redirects stay inside it.
                return false
            }
        })

        with(CookieManager.getInstance()) {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(loginWebView, true)
            // Clears every stored cookie, with no completion callback, before the token cookie
            // below is set.
            removeAllCookies(null)

            // Hand the session token to the web page as a cookie
            if (token?.isNotBlank() == true)
                // The cookie is scoped to the login URL. For example, cookieKey K and token abc
                // give "K=abc". A null, empty or blank token skips this step.
                setCookie(url, "${AuthenticationSettings.ENVIRONMENT.cookieKey}=$token")
        }

        loginWebView?.loadUrl(url)
    }
}
