/*
 * Shows an OED item in a WebView, either from a local copy through a bundled HTML player or online
 * through the item's preview link. newInstance packs the item into the fragment's arguments.
 * onViewCreated reads the item back, sets up the WebView and its JavaScript bridge, and hands the
 * item to OedPresenter. The presenter then calls back either onOedReadyLocally or loadOedOnline.
 * openMedia passes a stored audio or video file to another app through a FileProvider URI.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.oed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import br.com.fendavo.bookshelf.BookshelfSettings
import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.OedFragmentBinding
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.callback.implementation.ReaderOEDCallback
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.callback.interfaces.ReaderObject
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.utils.OedManagerAndroid
import br.com.fendavo.bookshelf.storage.runtime.BookshelfStatusManager

import java.io.File

internal class OedFragment : Fragment(), OedContract.View {

    private lateinit var binding: OedFragmentBinding
    /**
     * Stays null when the arguments carry no "oedInfo", and then nothing is loaded.
     */
    private var oedInfo: ContentUI? = null
    private lateinit var presenter: OedPresenter
    private lateinit var oedCommunication: OedCommunication
    private lateinit var readerOEDCallback: ReaderOEDCallback
    private lateinit var objectCallback: ReaderObject

    companion object {

        private const val oedPlayerUrl = "file:///android_asset/PlayerOED/playerOED.html?pathOed="

        /**
         * The "oedInfo" key must match the one getInfo reads back.
         */
        fun newInstance(objectPath: String, bookID: String, oedInfo: ContentUI): OedFragment {
            return OedFragment().apply {
                arguments = Bundle().apply {
                    putString("objectPath", objectPath)
                    putString("bookId", bookID)
                    putParcelable("oedInfo", oedInfo)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.oed_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ENVIRONMENT must be set before the view is created, or the non-null assertion throws.
        WebView.setWebContentsDebuggingEnabled(BookshelfSettings.ENVIRONMENT!!.debugWebviewEnabled)
        // Must run before loadOed below, because that call only happens when oedInfo was found.
        getInfo(arguments)
        binding.webview.settings.allowUniversalAccessFromFileURLs = true
        binding.webview.settings.javaScriptEnabled = true
        presenter = OedPresenter()
        presenter.attachView(this)
        objectCallback = presenter.getObjectCallback()
        readerOEDCallback = ReaderOEDCallback(context, objectCallback)
        // The presenter's callback object is exposed to page scripts as AndroidInterface, and it
        // is registered before any URL is loaded.
        binding.webview.addJavascriptInterface(readerOEDCallback, "AndroidInterface")
        oedInfo?.let {
            presenter.loadOed(it, OedManagerAndroid(context, BookshelfStatusManager.preferenceName))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assumes the host activity implements OedCommunication; any other activity makes the cast
        // throw.
        if (context is Activity) {
            oedCommunication = activity as OedCommunication
        }
    }

    override fun openMedia(mediaPath: String) {
        val userId: String = BookshelfStatusManager.bookshelfUser?.id ?: ""
        // For "media/clip.mp4" this yields "clip.mp4", and a path with no slash is kept whole
        // because lastIndexOf returns -1.
        val mediaName = mediaPath.substring(mediaPath.lastIndexOf("/") + 1)
        // With user "42" and item "7" the name is "42_7_clip.mp4"; with no user it becomes
        // "_7_clip.mp4".
        val mediaPathFile = "${userId}_${oedInfo!!.id}_$mediaName"
        val folderPath = context?.filesDir?.path
        val fullPath = "${(folderPath ?: "")}/$mediaPathFile"
        val file = File(fullPath)
        // When the file is missing, nothing opens.
        if (file.exists()) {
            val uri: Uri? = FileProvider.getUriForFile(requireContext(), "com.evrator.lanmeza.provider", file)
            val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The MIME type comes from a substring match on the file name. Names with neither
            // "mp4" nor "mp3" keep the URI with no type.
            when {
                file.name.contains("mp4") -> intent.setDataAndType(uri, "video/mp4")
                file.name.contains("mp3") -> intent.setDataAndType(uri, "audio/mp3")
            }
            startActivity(intent)
        }
    }

    override fun onOedReadyLocally(oedPath: String, key: String) {
        // For oedPath "/d/x" and key "k", the URL ends with "?pathOed=/d/x/index.html&oedKey=k".
        binding.webview.loadUrl("$oedPlayerUrl$oedPath/index.html&oedKey=$key")
        binding.progress.visibility = View.GONE
    }

    override fun loadOedOnline() {
        // Keeps link navigation inside this WebView and hides the progress bar once a page
        // finishes. The local path hides it right after loadUrl instead.
        binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progress.visibility = View.GONE
            }
        }
        binding.webview.loadUrl(oedInfo!!.linkPreview)
    }

    private fun getInfo(bundle: Bundle?) {
        bundle?.let { b ->
            oedInfo = b.getParcelable("oedInfo")
        }
    }

    /**
     * Relies on onViewCreated having set the presenter; the presenter is detached before the
     * WebView is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        binding.webview.destroy()
    }

    override fun showServerMaintenanceError() {
    }
}
