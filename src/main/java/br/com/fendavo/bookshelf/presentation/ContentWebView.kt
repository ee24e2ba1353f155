/*
 * Builds a bare WebView fragment from a URL and an optional token, which newInstance stores as
 * arguments. onCreateView reads them back, enables JavaScript and DOM storage, and keeps page
 * loads inside the view with a plain WebViewClient.
 */
package br.com.fendavo.bookshelf.presentation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/** Shows a content link in a web view, sending the user's token with the request when there is one. */
class ContentWebView : Fragment() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing URL becomes an empty string. requireArguments throws if the fragment was built
        // without newInstance's arguments.
        val url = requireArguments().getString(URL).orEmpty()
        val token = requireArguments().getString(TOKEN)
        return WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            // Null and empty tokens both skip the header; token "abc" sends "Bearer abc".
            if (token.isNullOrEmpty()) loadUrl(url)
            else loadUrl(url, mapOf("Authorization" to "Bearer $token"))
        }
    }

    companion object {
        private const val URL = "url"
        private const val TOKEN = "token"

        @JvmStatic
        fun newInstance(url: String, token: String?) = ContentWebView().apply {
            arguments = Bundle().apply {
                putString(URL, url)
                putString(TOKEN, token)
            }
        }
    }
}
