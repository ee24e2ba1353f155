/*
 * One pager page that shows a question's web page. newInstance stores the url in the arguments,
 * and onViewCreated loads it through a WebViewWrapper with JavaScript on and a plain
 * WebViewClient. onDestroyView destroys the wrapper and drops the reference.
 */
package net.lanmeza.android.presentation.content.question

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import net.lanmeza.android.R
import net.lanmeza.android.presentation.base.ui.WebViewWrapper

/**
 * One page of the question pager: the question's web page, loaded with the session's headers.
 */
class QuestionFragment : Fragment() {

    private var webViewWrapper: WebViewWrapper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_question, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webView = view.findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webViewWrapper = WebViewWrapper(webView, requireContext()).apply {
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            setWebViewClient(WebViewClient())
            // A missing argument loads an empty url.
            loadUrl(arguments?.getString(URL) ?: "")
        }
    }

    override fun onDestroyView() {
        // Released together with the view, since a pager can destroy a page's view while keeping
        // its fragment.
        webViewWrapper?.destroy()
        webViewWrapper = null
        super.onDestroyView()
    }

    companion object {
        private const val URL = "url"

        fun newInstance(url: String) = QuestionFragment().apply {
            arguments = Bundle().apply { putString(URL, url) }
        }
    }
}
