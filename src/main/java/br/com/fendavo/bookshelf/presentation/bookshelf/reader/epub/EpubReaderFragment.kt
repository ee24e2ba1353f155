/*
 * Shows an EPUB book in a WebView and connects it to the app's category and content features.
 * onCreateView reads the arguments saved by newInstance, sets up the WebView and loads a bundled
 * reader page with the book path in its query string. It exposes this fragment to page script as
 * "NativeInterface" so the page can fetch the key, open help and switch media. Swipes from the
 * touch listener become page-turn script calls. An EpubReaderPresenter works out categories, the
 * expiry banner and how each content opens, and calls back through the view methods here, which
 * mostly pass work to the host activity through PdfReaderCommunication.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.EpubFragmentBinding
import br.com.fendavo.bookshelf.domain.bookshelf.reader.CategorySelectionListener
import br.com.fendavo.bookshelf.domain.bookshelf.reader.PdfReaderInteractor
import br.com.fendavo.bookshelf.domain.bookshelf.reader.epub.EpubJSInterface
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BooksValues
import br.com.fendavo.bookshelf.domain.bookshelf.utils.DeviceHelper
import br.com.fendavo.bookshelf.domain.cryptography.CryptographyManager
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.domain.utils.InternetCheck
import br.com.fendavo.bookshelf.presentation.ContentWebView
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.activity.ActivityListFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.activity.ActivitySelectionListener
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.content_list.ContentListFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.content_list.ContentsFragmentListener
import br.com.fendavo.bookshelf.presentation.bookshelf.player.MediaPlayerFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.ExpirationHelpInterface
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.ReaderEventTracker
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.help.EpubHelpFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.touchListener.EpubReaderTouchListener
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.touchListener.SwipeListener
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.PdfReaderCommunication
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.adapter.CategoriesAdapter
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.fragments.ExpiredBookHelpFragment
import br.com.fendavo.bookshelf.presentation.dialog.information.InformationDialog
import br.com.fendavo.bookshelf.storage.runtime.ApiState
import br.com.fendavo.bookshelf.storage.runtime.BookshelfStatusManager

import java.io.File

/**
 * The host activity must implement PdfReaderCommunication and ExpirationHelpInterface (see
 * onAttach). Tracker events are sent only after setTracker has been called.
 */
class EpubReaderFragment : Fragment(), EpubJSInterface, EpubReaderContract.View,
    CategorySelectionListener,
    ActivitySelectionListener, ContentsFragmentListener, SwipeListener {

    private lateinit var presenter: EpubReaderPresenter
    private lateinit var bookUrl: String
    private lateinit var bookId: String
    /**
     * Encrypted key from the arguments; getKey decrypts it each time the page asks for it.
     */
    private lateinit var key: String
    private lateinit var userId: String
    private lateinit var binding: EpubFragmentBinding
    private var showActivities: Boolean = false
    /**
     * Starts false and changes only in setMedia, which also needs webViewInfo.
     */
    private var isMediaEnabled = false
    /**
     * Set in onCreateView to the books root path plus bookId, then given to the interactor.
     */
    private lateinit var bookRoot: String
    private var isStudent = false
    private var canSendActivities: Boolean = false
    private var fragmentCommunication: PdfReaderCommunication? = null
    private var otherAdapter: CategoriesAdapter? = null
    private var pageAdapter: CategoriesAdapter? = null
    private var selectedOed: ContentUI? = null
    /**
     * Set only by showCategoryList and the three-argument showActivities. It must be set before
     * onActivitySelected or openSelectedOed read it, or the lateinit read throws.
     */
    private lateinit var currentCategory: CategoryUI
    private var expirationCommunication: ExpirationHelpInterface? = null
    /**
     * Refreshed in every onResume, so setMedia sees the WebView package that is loaded now.
     */
    private var webViewInfo: PackageInfo? = null
    private var tracker: ReaderEventTracker? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.epub_fragment, container, false)
        binding.readerFragment = this
        // Must run first: bookUrl and bookId are used below for the allowed folder, bookRoot, the
        // reader URL and the interactor.
        getInfo(arguments = arguments)

        binding.readerView.loadUrl("about:blank")
        binding.readerView.settings.databaseEnabled = true
        binding.readerView.settings.allowFileAccess = true
        binding.readerView.settings.javaScriptEnabled = true
        binding.readerView.settings.domStorageEnabled = true
        binding.readerView.settings.allowContentAccess = true
        binding.readerView.settings.allowUniversalAccessFromFileURLs = true
        binding.readerView.settings.mediaPlaybackRequiresUserGesture = false
        binding.readerView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // Canonical folder with a trailing separator. This stops a sibling such as "/books/b10"
        // from matching the prefix "/books/b1". For example, bookUrl "/books/b1" gives
        // "/books/b1/".
        val bookFolder = File(bookUrl).canonicalPath + File.separator
        binding.readerView.webViewClient = object : WebViewClient() {
            // Local files are read only from the reader's assets and the book's own folder.
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                val path = File(request.url.path.orEmpty()).canonicalPath
                val inside = request.url.scheme == "file" && (path.startsWith("/android_asset/") || path.startsWith(bookFolder))
                // Every content: request and every file: request outside the two allowed places
                // gets a text/plain response with no data. Returning null lets the WebView load
                // the URL as usual, so http and https are not handled here.
                return if (request.url.scheme in listOf("file", "content") && !inside) WebResourceResponse("text/plain", "UTF-8", null) else null
            }
        }
        binding.readerView.webChromeClient = WebChromeClient()
        bookRoot = BooksValues.bookRootPath + File.separator + bookId
        // From here page script can call the @JavascriptInterface methods below as
        // NativeInterface.
        binding.readerView.addJavascriptInterface(
            this@EpubReaderFragment,
            "NativeInterface"
        )
        // The raw book path goes into the query string, where the bundled reader page picks up the
        // book location.
        binding.readerView.loadUrl("file:///android_asset/readium/index.html?epub=$bookUrl")

        binding.readerView.setOnTouchListener(EpubReaderTouchListener(this))

        binding.imgBack.setOnClickListener { activity?.onBackPressed() }


        val repository = PdfReaderInteractor(
            bookRoot,
            bookId,
            userId,
            DeviceHelper.getDevice(context),
            CryptographyManager.getPublicKey(context, BookshelfStatusManager.preferenceName),
            fragmentCommunication,
            showActivities,
            ApiState.bookshelfService,
            ApiState.tokenManager
        )
        presenter = EpubReaderPresenter(repository)
        // The view must be attached before the next calls, because the presenter answers them by
        // calling setupCategoriesIndicator and showExpiredMessage on this fragment.
        presenter.attachView(this)

        presenter.setupCategoriesIndicator(
            isStudent,
            InternetCheck.isOnline(binding.root.context)
        )
        presenter.setupExpiredMessage()
        // Does nothing unless setTracker was called before the view was created.
        tracker?.readerOpened(bookId, "epub")

        binding.appbarTitle.text = presenter.getBookTitle()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        webViewInfo = getCurrentWebViewPackageInfo()
    }

    private fun getInfo(arguments: Bundle?) {
        // Missing arguments become empty strings and showActivities becomes false, so the lateinit
        // fields are always set.
        bookUrl = arguments?.getString("bookUrl") ?: ""
        bookId = arguments?.getString("bookId") ?: ""
        key = arguments?.getString("key") ?: ""
        userId = arguments?.getString("userId") ?: ""
        showActivities = arguments?.getBoolean("showActivities") ?: false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            // The nullable casts still throw ClassCastException if the activity does not implement
            // these interfaces. They only yield null when the activity itself is null.
            fragmentCommunication = activity as PdfReaderCommunication?
            expirationCommunication = activity as ExpirationHelpInterface?
        }
    }


    /**
     * Returns null when the package cannot be found, and setMedia then keeps media disabled.
     */
    private fun getCurrentWebViewPackageInfo(): PackageInfo? {
        var webViewPackage: PackageInfo? = null
        // From Android O there is a public API. Older versions reach the hidden
        // WebViewFactory.getLoadedPackageInfo through reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webViewPackage = WebView.getCurrentWebViewPackage()
        } else {
            try {
                webViewPackage = Class.forName("android.webkit.WebViewFactory")
                    .getMethod("getLoadedPackageInfo")
                    .invoke(null) as PackageInfo
            } catch (e: Exception) {
                // Any reflection failure is logged and the method returns null.
                e.printStackTrace()
            }

        }
        return webViewPackage
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only sets layout managers. The adapters are attached later by setupCategoriesList.
        setupCategoriesLists()
    }

    private fun setupCategoriesLists() {
        this.binding.rvPageCategories.layoutManager = LinearLayoutManager(this.context)
        this.binding.rvPageCategories.setHasFixedSize(true)
        this.binding.rvOtherCategories.layoutManager = LinearLayoutManager(this.context)
        this.binding.rvOtherCategories.setHasFixedSize(true)
    }

    override fun setupCategoriesIndicator(categories: List<CategoryUI>) {
        this.binding.categoriesGroup.visibility = View.VISIBLE
        val indicatorSize =
            resources.getDimensionPixelSize(R.dimen.more_content_indicator_size)
        val indicatorMargin =
            resources.getDimensionPixelSize(R.dimen.more_content_indicator_margin)
        // Number of dots that fit across the button width, using integer division. For example, a
        // width of 100px with size 8 and margin 4 gives 100 / 12 = 8.
        val maximumIndicators =
            resources.getDimensionPixelSize(R.dimen.more_content_button_width) / (indicatorSize + indicatorMargin)

        // With 5 categories and room for 8, five dots are drawn. With 12 categories only the first
        // 8 get a dot.
        val limit = Math.min(categories.size, maximumIndicators)

        for (i in 0 until limit) {
            val categoryUI = categories[i]
            val indicatorBackground =
                ContextCompat.getDrawable(this.binding.root.context, R.drawable.category_indicator)
            // Each category gets its own drawable, tinted with the category's colour.
            indicatorBackground?.setColorFilter(categoryUI.intColor, PorterDuff.Mode.SRC_ATOP)

            val indicator = View(this.context)

            val params = LinearLayout.LayoutParams(indicatorSize, indicatorSize)
            params.marginStart = indicatorMargin

            indicator.layoutParams = params
            indicator.background = indicatorBackground

            // Dots are added without clearing the holder, so each call adds more on top of any
            // already shown.
            this.binding.contentIndicatorHolder.addView(indicator)
        }

    }

    override fun setupCategoriesList(
        pageCategories: List<CategoryUI>,
        otherCategories: List<CategoryUI>
    ) {

        // When both lists are empty nothing changes, and both lists keep their earlier visibility.
        if (otherCategories.isNotEmpty() || pageCategories.isNotEmpty()) {
            if (pageCategories.isNotEmpty()) {
                // Keeps the existing adapter and swaps its data, so a refresh does not build a new
                // adapter.
                if (pageAdapter != null) {
                    pageAdapter?.setCategories(pageCategories)
                } else {
                    pageAdapter = CategoriesAdapter(pageCategories, this@EpubReaderFragment)
                }
                binding.rvPageCategories.adapter = pageAdapter
                binding.rvPageCategories.visibility = View.VISIBLE
                binding.pageCategoryHeaderGroup.visibility = View.VISIBLE
            } else {
                binding.rvPageCategories.visibility = View.GONE
                binding.pageCategoryHeaderGroup.visibility = View.GONE
            }
            if (otherCategories.isNotEmpty()) {
                if (otherAdapter != null) {
                    otherAdapter?.setCategories(otherCategories)
                } else {
                    otherAdapter = CategoriesAdapter(otherCategories, this@EpubReaderFragment)
                }
                binding.rvOtherCategories.adapter = otherAdapter
                binding.rvOtherCategories.visibility = View.VISIBLE
                // The "other" header only appears when the page list is shown above it. It divides
                // the two lists, and a lone "other" list needs no header.
                if (pageCategories.isNotEmpty()) {
                    binding.otherCategoriesHeader.visibility = View.VISIBLE
                } else {
                    binding.otherCategoriesHeader.visibility = View.GONE
                }
            } else {
                binding.rvOtherCategories.visibility = View.GONE
                binding.otherCategoriesHeader.visibility = View.GONE
            }
        }
    }

    /**
     * The presenter chooses which list to open and calls back showCategoryList or the
     * three-argument showActivities.
     */
    override fun selectedCategory(category: CategoryUI) {
        presenter.loadContentList(category, isStudent)
    }

    /**
     * Unlike the three-argument version, this one does not set currentCategory.
     */
    override fun showActivities(category: CategoryUI) {
        val fragment = ActivityListFragment.newInstance(
            category.contentsUI.toMutableList(),
            canSendActivities,
            this,
            category
        )
        fragmentCommunication?.openActivityList(fragment)
        tracker?.openedContentList(bookId, category.name)
    }

    override fun showCategoryList(category: CategoryUI, contents: List<ContentUI>) {
        currentCategory = category

        val fragment = ContentListFragment.newInstance(
            contents,
            canSendActivities,
            this,
            category,
            intArrayOf(),
            bookId
        )
        fragmentCommunication?.openContentList(fragment)
        tracker?.openedContentList(bookId, category.name)
    }

    override fun showServerMaintenanceError() {
        val dialog = InformationDialog.newInstance(getString(R.string.error_503))
        val trans = childFragmentManager.beginTransaction()
        trans.add(dialog, "INFORMATION_DIALOG_FRAGMENT")
        // commitAllowingStateLoss lets the dialog be added even after the state has been saved.
        // The dialog may then be missing after a restore.
        trans.commitAllowingStateLoss()
    }

    override fun closeCategories() {
        this.binding.categoriesMenuGroup.visibility = View.GONE
    }

    override fun showCategories() {
        this.binding.categoriesMenuGroup.visibility = View.VISIBLE
    }

    override fun onActivitySelected(activity: ContentUI) {
        fragmentCommunication?.startBookActivity(activity, bookId, false)
        // Reads currentCategory, so a category list must have been opened through a method that
        // sets it.
        tracker?.openedContent(bookId, currentCategory.name, activity.id)
    }

    override fun sendActivities(selectedActivities: List<ContentUI>) {
        fragmentCommunication?.sendActivities(selectedActivities)
    }

    override fun closeContentFragment() {
        fragmentCommunication?.closeContentFragment()
    }

    override fun sendContents(selectedContents: List<ContentUI>) {
        fragmentCommunication?.sendContents(selectedContents)
    }

    /**
     * Stores the content first, because openSelectedOed only acts on selectedOed.
     */
    override fun onContentSelected(oed: ContentUI) {
        this.setSelected(oed)
        openSelectedOed()
    }

    override fun openSelectedOed() {
        // Does nothing if no content has been selected. With no host or no token, an empty access
        // token is passed.
        selectedOed?.let {
            // The presenter chooses the kind of opening and calls back one of openHtmlOed,
            // startOfflineOed, openMediaOed, openLinkOed, openExternalLink or an error method.
            presenter.openOed(bookId, it, fragmentCommunication?.getAccessToken() ?: "")
            tracker?.openedContent(bookId, currentCategory.name, it.id)
        }
    }

    override fun setSelected(oed: ContentUI) {
        this.selectedOed = oed
    }

    override fun showActivities(contents: List<ContentUI>, bookOffset: Int, category: CategoryUI) {
        currentCategory = category
        val fragment = ActivityListFragment.newInstance(
            contents,
            canSendActivities,
            this,
            category
        )
        fragmentCommunication?.openActivityList(fragment)
        tracker?.openedContentList(bookId, category.name)
    }

    override fun showProgress() {
        fragmentCommunication?.showProgress()
    }

    override fun hideProgress() {
        fragmentCommunication?.hideProgress()
    }

    override fun openHtmlOed(objectPath: String, bookId: String, oedInfo: ContentUI) {
        fragmentCommunication?.openHtmlOed(objectPath, bookId, oedInfo)
    }

    override fun startOfflineOed(oedUri: File) {
        fragmentCommunication?.openLocalOed(oedUri)
    }

    override fun showOedNotAvailable() {
        fragmentCommunication?.showOedNotAvailable()
    }

    override fun showOpenOedError() {
        fragmentCommunication?.showOpenOedError()
    }

    override fun openMediaOed(mediaPlayerFragment: MediaPlayerFragment, name: String) {
        fragmentCommunication?.openMediaOed(mediaPlayerFragment, name)
    }

    override fun showCompatibilityError() {
        val context = binding.root.context
        val alertDialog = AlertDialog.Builder(context).create()
        val view = LayoutInflater.from(this.context).inflate(R.layout.compatibility_error, null)
        val exitButton = view.findViewById<Button>(R.id.exit_button)
        // The exit button only closes the dialog; the reader stays open.
        exitButton.setOnClickListener { alertDialog.dismiss() }
        alertDialog.setView(view)
        alertDialog.show()
    }

    override fun openExternalLink(content: ContentWebView, title: String) {
        fragmentCommunication?.openWebViewFragment(content, title)
    }

    override fun openLinkOed(content: ContentUI) {
        fragmentCommunication?.openLink(content.linkPreview)
    }

    override fun showOfflineError() {
        val dialog = InformationDialog.newInstance(getString(R.string.open_oed_offline))
        val trans = childFragmentManager.beginTransaction()
        trans.add(dialog, "INFORMATION_DIALOG_FRAGMENT")
        trans.commitAllowingStateLoss()
    }

    override fun showExpiredMessage(bookExpirationDate: String) {
        binding.expirationMessage.root.visibility = View.VISIBLE
        // The date string is inserted into the warning resource exactly as the presenter gives it.
        binding.expirationMessage.txvMessageText.text =
            getString(R.string.expiration_book_warning, bookExpirationDate)
    }

    override fun showExpirationHelp() {
        // Does nothing when the host does not provide expiration help. Otherwise it hides the
        // banner before showing the help fragment.
        expirationCommunication?.let {
            val expirationHelpFragment = ExpiredBookHelpFragment.newInstance(it)
            closeExpirationMessage()
            it.showExpirationHelp(expirationHelpFragment)
        }
    }

    override fun closeExpirationMessage() {
        binding.expirationMessage.root.visibility = View.GONE
    }


    /**
     * Called by page script, and JavaScript bridge methods run on a WebView background thread, not
     * the UI thread. A null result from decryption makes the !! throw NullPointerException.
     */
    @android.webkit.JavascriptInterface
    override fun getKey(): String {
        val decriptyFromKey = CryptographyManager.decriptyFromKey(
            key,
            BookshelfStatusManager.preferenceName,
            context
        )
        LogController.logDebug("JS Interface - Krypto Key")
        return decriptyFromKey!!
    }

    /**
     * Only logs the page sent by the script; no reading position is kept here.
     */
    @android.webkit.JavascriptInterface
    override fun setPage(page: String) {
        LogController.logDebug("JS Interface - Setting page - $page")
    }

    /**
     * Runs on the bridge thread, and the host decides how to show the help fragment.
     */
    @android.webkit.JavascriptInterface
    override fun openHelp() {
        LogController.logDebug("JS Interface - openning page")
        val helpFragment = EpubHelpFragment()
        fragmentCommunication?.showEpubHelp(helpFragment)
    }

    @android.webkit.JavascriptInterface
    override fun getMedia(): Boolean {
        LogController.logDebug("JS Interface - getting media enabled")
        return isMediaEnabled
    }

    @android.webkit.JavascriptInterface
    override fun setMedia(media: Boolean) {
        LogController.logDebug("JS Interface - setting media enabled $media")

        // Media stays disabled when the WebView version is unknown or too old to play it
        isMediaEnabled = webViewInfo?.let {
            // The major version is the text before the first dot. For example, "58.0.3029.83"
            // gives 58.
            val version = it.versionName.split(".").first().toInt()
            LogController.logError("webview version - ${it.versionName}")

            // The dialog only appears when all three hold: major version below 60, media
            // requested, and SDK below N. In that case media stays off, and the dialog offers the
            // store page for the WebView package.
            if (version < 60 && media && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // UI work is posted to the main thread because this method runs on the bridge
                // thread.
                activity?.runOnUiThread {
                    val context = binding.root.context
                    AlertDialog.Builder(context)
                        .setMessage(getString(R.string.webview_update_message))
                        .setPositiveButton(R.string.tools_misc_yes) { _, _ ->
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.google.android.webview")
                                )
                            )
                        }
                        .setNegativeButton(R.string.tools_misc_no, null)
                        .create()
                        .show()
                }
                false
            } else {
                // Any other case reloads the page, even when media is being turned off, so the
                // page can pick up the new value through getMedia.
                activity?.runOnUiThread {
                    binding.readerView.reload()
                }
                tracker?.readerAudioEnable(bookId, "epub", media)
                media
            }
        } ?: false

    }

    /**
     * A left swipe moves forward. evaluateJavascript must run on the UI thread, so the call is
     * posted there.
     */
    override fun onSwipeLeft() {
        LogController.logDebug("next page")
        activity?.runOnUiThread {
            binding.readerView.evaluateJavascript("LanmezaLibrary.nextPage()", null)
        }
    }

    /**
     * A right swipe moves back one page. Like the left swipe, the script call is posted to the UI
     * thread.
     */
    override fun onSwipeRight() {
        LogController.logDebug("previous page")
        activity?.runOnUiThread {
            binding.readerView.evaluateJavascript("LanmezaLibrary.prevPage()", null)
        }
    }

    /**
     * Optional. Every tracker call is null-safe, so events before this call are skipped.
     */
    fun setTracker(tracker: ReaderEventTracker) {
        this.tracker = tracker
    }

    companion object {
        /**
         * The bundle keys must match the ones getInfo reads. Renaming a key on one side only would
         * leave that value empty or false.
         */
        fun newInstance(
            bookId: String,
            bookUrl: String,
            key: String,
            userId: String,
            showActivities: Boolean
        ): EpubReaderFragment {
            val fragment = EpubReaderFragment()
            val bundle = Bundle()
            bundle.apply {
                putString("bookUrl", bookUrl)
                putString("bookId", bookId)
                putString("key", key)
                putString("userId", userId)
                putBoolean("showActivities", showActivities)
            }
            fragment.arguments = bundle

            return fragment
        }
    }

}
