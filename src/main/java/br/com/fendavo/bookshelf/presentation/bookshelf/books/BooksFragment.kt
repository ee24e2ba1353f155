/*
 * Shows the user's books in a list and sends each tapped book to the right reader, download or
 * delete flow. onViewCreated attaches the presenter, gives the DownloadController singleton its
 * public key, device, unzip helper and update listener, checks for template and moby reader
 * updates, and then asks the presenter to load books; the presenter answers through View contract
 * methods such as showBooks, openEpub, openMoby and showBookError. The loaded books live in the
 * shared BookListUtil list, which the adapter renders and which the download-all, filter and
 * scroll methods read. A tapped book either opens a bottom sheet offering EPUB and PDF, or goes
 * straight to the digital or PDF path, with an update prompt first when needsUpdate says so. The
 * popup menu and the download and delete dialogs collect checkbox choices that the presenter turns
 * into downloadActions calls.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import br.com.fendavo.bookshelf.BookshelfSettings
import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.BookshelfFragmentBinding
import br.com.fendavo.bookshelf.databinding.DownloadLayoutBinding
import br.com.fendavo.bookshelf.domain.bookshelf.books.BooksInteractor
import br.com.fendavo.bookshelf.domain.bookshelf.books.DownloadInterface
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BookListUtil
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BooksValues
import br.com.fendavo.bookshelf.domain.bookshelf.utils.DensityHelper
import br.com.fendavo.bookshelf.domain.bookshelf.utils.DeviceHelper
import br.com.fendavo.bookshelf.domain.cryptography.CryptographyManager
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadController
import br.com.fendavo.bookshelf.domain.download.listeners.BookUpdateListener
import br.com.fendavo.bookshelf.domain.download.utils.DownloadUnzip
import br.com.fendavo.bookshelf.domain.download.utils.DownloadUnzipImpl
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFilter
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser
import br.com.fendavo.bookshelf.domain.model.distribuidor.Device
import br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader
import br.com.fendavo.bookshelf.domain.model.distribuidor.Template
import br.com.fendavo.bookshelf.domain.utils.InternetCheck
import br.com.fendavo.bookshelf.domain.utils.MarginDecoration
import br.com.fendavo.bookshelf.presentation.ContentWebView
import br.com.fendavo.bookshelf.presentation.bookshelf.BookshelfActivityCommunication
import br.com.fendavo.bookshelf.presentation.bookshelf.books.adapters.BooksAdapter
import br.com.fendavo.bookshelf.presentation.bookshelf.books.card.CardViewHolder
import br.com.fendavo.bookshelf.presentation.bookshelf.books.device_space.DeviceSpaceManagementDialog
import br.com.fendavo.bookshelf.presentation.bookshelf.books.help.KeepOfflineHelpFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.books.help.KnowMoreFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.books.menu.BookPopupMenu
import br.com.fendavo.bookshelf.presentation.bookshelf.books.menu.PopupMenuListener
import br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.download.GenericDialogWithImage
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.ExpirationHelpInterface
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.fragments.ExpiredBookHelpFragment
import br.com.fendavo.bookshelf.presentation.dialog.information.InformationDialog
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository
import br.com.fendavo.bookshelf.storage.database.repository.book.BookSpecification
import br.com.fendavo.bookshelf.storage.database.repository.moby.MobyReaderRepository
import br.com.fendavo.bookshelf.storage.database.repository.template.TemplateRepository
import br.com.fendavo.bookshelf.storage.runtime.ApiState
import br.com.fendavo.bookshelf.storage.runtime.BookshelfStatusManager

import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.reactivex.disposables.CompositeDisposable

import java.io.File

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter

class BooksFragment : Fragment(), BooksFragmentContract.View, DownloadInterface, BookInfoInterface {

    /**
     * Computed once, on first read, from the host activity. The activity!! means the first read
     * must happen while the fragment is attached; onViewCreated reaches it through loadBooks.
     */
    private val screenDensity by lazy {
        DensityHelper.getDensityName(activity!!)
    }

    /**
     * Cached for the swipe refresh and loadBooks device id. openBook does not use it; it asks
     * DeviceHelper again for each tapped book.
     */
    private val device by lazy {
        DeviceHelper.getDevice(activity!!)
    }

    private lateinit var binding: BookshelfFragmentBinding

    /**
     * Optional. While it is null, the opened and closed events in onViewCreated and onDestroyView
     * are skipped, so setTracker must be called before the view is created for the opened event to
     * be sent.
     */
    private var tracker: BookshelfEventTracker? = null

    /**
     * Cleared in onDestroyView. clear, unlike dispose, leaves the container usable for a later
     * view of the same fragment.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Assigned in onViewCreated. The swipe refresh listener and tryLoadBooks both read it, so
     * neither may run before onViewCreated.
     */
    private lateinit var user: BookshelfUser

    /**
     * Created in setUpViews. showBooks, showFilterBooks and the download methods all assume it
     * exists, so presenter callbacks must not arrive before then.
     */
    private lateinit var adapter: BooksAdapter

    /**
     * Read from the host activity on first use, which is the loadUser call in onViewCreated.
     */
    private val userId: Long by lazy {
        bookshelfActivityCommunication.userId
    }

    /**
     * Set only through newInstance(Boolean) and handed to BooksAdapter when the list is built.
     */
    private var showNoActivityIcon: Boolean = false

    private val bookRepository: BookSpecification by lazy {
        BookRepository()
    }

    /**
     * Built on first use with the public key read from the current context; that first use is the
     * presenter's attachView in onViewCreated. It shares the dlUnzip instance with
     * DownloadController.
     */
    private val interactor: BooksInteractor by lazy {
        BooksInteractor(ApiState.tokenManager, ApiState.bookshelfService, dlUnzip,
                CryptographyManager.getPublicKey(context, BookshelfStatusManager.preferenceName))
    }

    /**
     * The same object also serves as DownloadController's bookUpdateListener and as the
     * BookUpdateListener given to downloadActions, so download progress and view callbacks reach
     * one presenter.
     */
    private val presenter: BooksFragmentPresenter by lazy {
        BooksFragmentPresenter(interactor)
    }

    /**
     * Casts the host activity. A host that does not implement the interface throws
     * ClassCastException on first use, which is onAttach.
     */
    private val bookshelfActivityCommunication: BookshelfActivityCommunication by lazy {
        activity as BookshelfActivityCommunication
    }

    /**
     * Also a cast of the host activity; it is first read only in showExpirationHelp.
     */
    private val expirationCommunication: ExpirationHelpInterface by lazy {
        activity as ExpirationHelpInterface
    }

    /**
     * One instance is passed both to the interactor and to DownloadController in onViewCreated, so
     * both unzip through the same helper.
     */
    private val dlUnzip : DownloadUnzip by lazy {
        DownloadUnzipImpl(context,BookshelfStatusManager.preferenceName)
    }

    /**
     * Needs binding, so its first read must follow onCreateView; setUpViews is the first caller.
     */
    private val bsBehavior: BottomSheetBehavior<ConstraintLayout> by lazy {
        BottomSheetBehavior.from(binding.bottomSheet)
    }

    /**
     * Public so outside callers can reuse it. It joins the repository, the presenter as listener,
     * the DownloadController object and the status manager's download controller. Every download
     * and delete path in this class goes through it.
     */
    val downloadActions by lazy {
        DownloadActions(bookRepository,
                presenter as BookUpdateListener,
                DownloadController,
                BookshelfStatusManager.downloadController)
    }

    /**
     * Holds the last list passed to showFilterBooks. showBookError removes exactly these books
     * from the download queue when space runs out.
     */
    private val searchBookList = mutableListOf<Book>()

    companion object {
        // Leaves showNoActivityIcon at false.
        fun newInstance(): BooksFragment {
            return BooksFragment()
        }

        // Sets the field on the new instance before any view exists, so setUpViews later reads it
        // when building the adapter.
        fun newInstance(showNoActivityIcon: Boolean): BooksFragment {
            return BooksFragment().apply {
                this.showNoActivityIcon = showNoActivityIcon
            }
        }
    }

    /**
     * Inflates the data-bound layout and keeps the binding. Every view access in this class goes
     * through it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.bookshelf_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds this fragment into the book distribution layout so that layout can call back into
        // it.
        binding.bookDistributionLayout.setView(this)

        // Attached before any presenter call below, so callbacks fired during the update checks or
        // the book load already have a view.
        presenter.attachView(this)
        // DownloadController is a shared object. These four fields must be set before any download
        // starts, because downloads read the key, device, unzip helper and listener from it.
        DownloadController.publicKey = CryptographyManager.getPublicKey(context, BookshelfStatusManager.preferenceName)
        DownloadController.device = DeviceHelper.getDevice(context)
        DownloadController.downloadUnzip=dlUnzip
        DownloadController.bookUpdateListener = presenter
        // loadUser returns the user directly, so user is set before setUpViews registers the
        // refresh listener that reads it.
        user = presenter.loadUser(userId.toString())

        // This is the first read of the lazy device value.
        setUpViews(device)

        // Checks the template package against the paths built in createTemplate.
        presenter.checkTemplateUpdate(ApiState.templateService,
                TemplateRepository(),
                BookshelfStatusManager.templateDownloadController,
                createTemplate()
        )

        // Same check for the moby reader package, using createMobyReaderConfig paths.
        presenter.checkMobyReaderUpdateUpdate(ApiState.mobyReaderService,
                MobyReaderRepository(),
                BookshelfStatusManager.mobyReaderDownloadController,
                createMobyReaderConfig())

        presenter.validateTokenWithLanmeza()

        // Books arrive later through showBooks or one of the error callbacks; until then
        // setUpViews leaves the progress bar visible.
        presenter.loadBooks(user, device.deviceId, screenDensity)
        tracker?.bookhselfOpened()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading bookshelfActivityCommunication here runs its lazy cast, so a host of the wrong
        // type fails at attach time and not on a later tap.
        LogController.bookshelfActivityCommunication = bookshelfActivityCommunication
    }

    /**
     * Leaves the progress bar visible; showBooks or an error callback hides it.
     */
    private fun setUpViews(device: Device) {
        binding.progressLoadingBooks.visibility = View.VISIBLE

        // Pull to refresh reloads with the same user, device id and density as the first load.
        // closeRefresh stops the spinner.
        binding.swipeContainer.setOnRefreshListener {
            presenter.loadBooks(user, device.deviceId, screenDensity)
        }
        binding.swipeContainer.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent)

        // Once the sheet is hidden, drops the click listeners that captured the last opened book.
        // openBook installs fresh ones each time it expands the sheet.
        bsBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    binding.btnOpenEpub.setOnClickListener(null)
                    binding.btnOpenPdf.setOnClickListener(null)
                }
            }

        })

        // The sheet starts hidden, so the first tap on a book takes the opening branch in
        // openBook.
        bsBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        binding.btnClose.setOnClickListener {
            bsBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        binding.btnKnowMoreType.setOnClickListener{
            showKnowMoreDialog()
        }

        // The adapter gets the shared BookListUtil list and this fragment as its callback target.
        adapter = BooksAdapter(activity!!, BookListUtil.bookList, this, showNoActivityIcon)

        // Wraps the adapter in a 500 ms fade-in. setFirstOnly(false) replays the fade every time
        // an item is bound, not only on its first appearance.
        val animationAdapter = AlphaInAnimationAdapter(adapter).apply {
            setDuration(500)
            setFirstOnly(false)
        }

        // setHasFixedSize tells the RecyclerView that content changes do not alter its own size,
        // so it can skip relayout.
        binding.recyclerView.addItemDecoration(MarginDecoration(requireActivity()))
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = animationAdapter
    }

    /**
     * For a non-empty list, the shared list is replaced and the full list goes through
     * showFilterBooks, which fills searchBookList and shows the recycler. For null or empty, the
     * shared list is cleared and the error views are shown. Example: [] sets the no_books text,
     * while null leaves txvError with whatever text it had.
     */
    override fun showBooks(books: List<Book>?) {
        if (books!= null && !books.isEmpty()) {

            BookListUtil.replaceBooks(books)
            adapter.addNewBooks(books)
            // Seeds the search result with the full list, so a later no-space error removes every
            // loaded book from the queue.
            showFilterBooks(books)
            binding.progressLoadingBooks.visibility = View.INVISIBLE
            binding.iconError.visibility = View.INVISIBLE
            binding.txvError.visibility = View.INVISIBLE
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.INVISIBLE
            // After this, hasBooks returns false and downloadAllBooks has nothing to download.
            BookListUtil.clearBookList()
            adapter.addNewBooks(books)
            binding.progressLoadingBooks.visibility = View.INVISIBLE

            if (books != null && books.isEmpty()) {
                binding.txvError.text = resources.getText(R.string.no_books)
            }

            binding.iconError.visibility = View.VISIBLE
            binding.txvError.visibility = View.VISIBLE
        }
        // Asks the host to rebuild its options menu for the new list.
        activity?.invalidateOptionsMenu()
        adapter.notifyDataSetChanged()
    }

    /**
     * Copies the filtered result, then shows the recycler or a no-match message. GONE is used for
     * the empty case, unlike showBooks, which uses INVISIBLE.
     */
    override fun showFilterBooks(books: List<Book>) {
        searchBookList.clear()
        searchBookList.addAll(books)

        when {
            searchBookList.isNotEmpty() -> {
                binding.recyclerView.visibility = View.VISIBLE
                adapter.addNewBooks(searchBookList)
                binding.iconError.visibility = View.INVISIBLE
                binding.txvError.visibility = View.INVISIBLE
            }
            else -> {
                binding.recyclerView.visibility = View.GONE
                binding.txvError.text = resources.getText(R.string.no_books_filter)
                binding.iconError.visibility = View.VISIBLE
                binding.txvError.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A tap while the sheet is expanded only closes it. Otherwise the book takes one of three
     * paths: hasEpub opens the sheet with EPUB and PDF buttons, isDigital opens the digital
     * reader, and anything else opens the PDF. The last two show the update prompt first when
     * needsUpdate is true.
     */
    override fun openBook(book: Book) {

        if (bsBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bsBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            context?.let { c ->

                binding.btnOpenEpub.visibility = View.GONE
                // All three buttons are hidden first so buttons from the previous book do not
                // linger; setEpubIcon and setPdfIcon show again only the ones this book offers.
                binding.btnOpenDigitalBook.visibility = View.GONE
                binding.btnOpenPdf.visibility = View.GONE
                // Stamps the book with the current device before any open or download path uses
                // it.
                book.device = DeviceHelper.getDevice(c)

                if (book.hasEpub) {
                    with(binding) {
                        if (book.hasEpub) {
                            btnOpenEpub.setOnClickListener { epubClickListener(book) }
                            setEpubIcon(c,book)
                        }

                        // The PDF button is offered next to EPUB for every book that has an EPUB.
                        btnOpenPdf.setOnClickListener { pdfClickListener(book) }
                        setPdfIcon(c,book)
                    }
                    bsBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }

                else if (book.isDigital) {

                    // A digital book without an EPUB skips the sheet and goes straight to the
                    // update check.
                    if(book.needsUpdate()){
                        showBookUpdateAlert(book, onClickCallback = { openDigitalBook(book) })
                    }
                    else{
                        openDigitalBook(book)
                    }
                }

                else {

                    // A book with neither an EPUB nor the digital flag is treated as PDF only.
                    if(book.needsUpdate()){
                        showBookUpdateAlert(book, onClickCallback = { openPDF(book) })
                    }
                    else{
                        openPDF(book)
                    }
                }
            }
        }
    }

    /**
     * Runs from the sheet's EPUB button. The progress bar shown here is hidden again by
     * showBookUpdateAlert, by the openEpub view callback, by showEpubError or by
     * showOfflineScreen.
     */
    private fun epubClickListener(book: Book) {
        bsBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        binding.progressLoadingBooks.visibility = View.VISIBLE

        if(book.needsUpdate()){
            showBookUpdateAlert(book, onClickCallback = { openEpub(book) })
        }
        else{
            openEpub(book)
        }
    }

    /**
     * Runs from the sheet's PDF button, with the same hide-sheet, show-progress and update-check
     * steps as the EPUB button.
     */
    private fun pdfClickListener(book: Book) {
        bsBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        binding.progressLoadingBooks.visibility = View.VISIBLE

        if(book.needsUpdate()){
            showBookUpdateAlert(book, onClickCallback = { openPDF(book) })
        }
        else{
            openPDF(book)
        }
    }

    /**
     * Hides the sheet and shows progress, then opens the digital book without checking
     * needsUpdate.
     */
    private fun digitalBookClickListener(book: Book) {
        bsBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        binding.progressLoadingBooks.visibility = View.VISIBLE
            openDigitalBook(book)
    }

    /**
     * Same layout as setEpubIcon, but applied to btnOpenDigitalBook.
     */
    private fun setDigitalBookIcon(context: Context, book: Book) {
        // mutate() gives this button its own drawable state, so the gray tint below does not
        // spread to other views that load the same icon.
        val openDigitalBookTextDrawable = ContextCompat.getDrawable(context, R.drawable.ic_epub)?.mutate()

        openDigitalBookTextDrawable?.let {
            binding.btnOpenDigitalBook.visibility = View.VISIBLE
            binding.btnOpenDigitalBook.setCompoundDrawablesWithIntrinsicBounds(null, it, null, null)

            if (InternetCheck.isOnline(context).not() && !presenter.isEpubDownloaded(book)) {
                DrawableCompat.setTint(it, resources.getColor(R.color.disabled_status))
            }
        }
    }

    /**
     * The PDF icon turns gray whenever the PDF is not downloaded, online or not. The EPUB icon
     * turns gray only when offline and not downloaded. Example: online with nothing downloaded,
     * PDF is gray and EPUB keeps its color.
     */
    private fun setPdfIcon(context: Context, book: Book) {
        val openPdfTextDrawable = ContextCompat.getDrawable(context, R.drawable.ic_pdf)?.mutate()

        openPdfTextDrawable?.let {
            binding.btnOpenPdf.visibility = View.VISIBLE
            binding.btnOpenPdf.setCompoundDrawablesWithIntrinsicBounds(null, it, null, null)

            if (!presenter.isBookDownloaded(book)) {
                DrawableCompat.setTint(it, resources.getColor(R.color.disabled_status))
            }
        }
    }

    private fun setEpubIcon(context: Context, book: Book) {
        val openEpubTextDrawable = ContextCompat.getDrawable(context, R.drawable.ic_epub)?.mutate()

        openEpubTextDrawable?.let {
            binding.btnOpenEpub.visibility = View.VISIBLE
            binding.btnOpenEpub.setCompoundDrawablesWithIntrinsicBounds(null, it, null, null)

            // Gray means the EPUB cannot be opened now: no connection and no local copy.
            if (InternetCheck.isOnline(context).not() && !presenter.isEpubDownloaded(book)) {
                DrawableCompat.setTint(it, resources.getColor(R.color.disabled_status))
            }
        }
    }

    /**
     * Connectivity is checked inside the updateCategories callback, so it reflects the state after
     * the categories update. presenter.openEpub answers through the openEpub(bookId, path, key,
     * title) override, which hides the progress bar.
     */
    private fun openEpub(book: Book) {
        binding.progressLoadingBooks.visibility = View.VISIBLE
        presenter.updateCategories(book) {
            if (InternetCheck.isOnline(binding.root.context) || presenter.isEpubDownloaded(book)) {
                presenter.fetchCategoriesImages(book)
                presenter.openEpub(book)
            } else {
                // Offline with no downloaded EPUB leads to the offline error screen rather than a
                // failed open.
                showOfflineScreen(true)
            }
        }
    }

    /**
     * startReaderAtSpecificPage returns before the progress bar is hidden again, so the bar only
     * covers that call.
     */
    fun openBookPage(book: Book) {
        binding.progressLoadingBooks.visibility = View.VISIBLE
        bookshelfActivityCommunication.startReaderAtSpecificPage(book)
        binding.progressLoadingBooks.visibility = View.INVISIBLE
    }

    /**
     * Opens when there is a connection or a downloaded moby copy. presenter.openMoby answers
     * through the openMoby(path, key, book) override.
     */
    private fun openDigitalBook(book: Book) {
      if(InternetCheck.isOnline(binding.root.context) || presenter.isMobyDownloaded(book)) {
          presenter.openMoby(book)
      }else{
          showOfflineScreen(true)
      }
    }

    /**
     * Does nothing while this book is already downloading, so repeated taps do not start a second
     * open or download. A downloaded PDF opens from the updateCategories callback. An undownloaded
     * one asks before downloading when online, and shows the offline screen otherwise.
     */
    override fun openPDF(book: Book) {
        if (presenter.isbookDownloading(book)) return
        binding.progressLoadingBooks.visibility = View.VISIBLE
        if (presenter.isBookDownloaded(book)) {
            with(presenter) {
                fetchCategoriesImages(book)
                updateCategories(book) {
                    bookshelfActivityCommunication.startReader(book)
                }
            }
            // Hidden right after the calls are made; it does not wait for the updateCategories
            // callback that starts the reader.
            binding.progressLoadingBooks.visibility = View.INVISIBLE
        } else {
            if(InternetCheck.isOnline(binding.root.context)) {
                //show alert informing that will download book
                val view = LayoutInflater.from(context).inflate(R.layout.pdf_download_to_access_dialog, null, false)

                // Hidden before the dialog, because nothing loads until the user confirms.
                binding.progressLoadingBooks.visibility = View.GONE

                AlertDialog.Builder(binding.root.context)
                    .setView(view)
                    .setPositiveButton(R.string.confirm) { _, _ ->
                        if(InternetCheck.isOnline(binding.root.context)) {
                            // Connectivity is checked again on confirm because it can drop while
                            // the dialog is open. The download starts with all three flags false,
                            // the same call that startDownloadBook(String) makes.
                            presenter.updateCategories(book) {
                                downloadActions.startDownloadBook(book, false, false, false)
                            }
                        }else{
                            showOfflineScreen(true)
                        }
                    }
                    .setNegativeButton(R.string.adapta_shared_cancel, null)
                    .create()
                    .show()
            }else{
                showOfflineScreen(true)
            }
        }
    }

    /**
     * Clears the progress bar because the dialog waits for the user. Update sends the book to
     * presenter.updateBook; the other button runs the given callback, which opens the version
     * already present.
     */
    private fun showBookUpdateAlert(book: Book, onClickCallback: () -> Unit){
        binding.progressLoadingBooks.visibility = View.GONE

        AlertDialog.Builder(binding.root.context)
            .setMessage("Esse livro está desatualizado! Deseja atualizá-lo agora?")
            .setPositiveButton(R.string.update_book) { _, _ ->
                presenter.updateBook(book, downloadActions)
            }
            .setNegativeButton(R.string.open_book) { _, _ ->
                onClickCallback()
            }
            .create()
            .show()
    }

    /**
     * The presenter calls this once the EPUB is ready. It clears the progress bar set by the click
     * path and hands the id, path and key to the host's reader.
     */
    override fun openEpub(bookId: String, path: String, key: String, title: String?) {
        binding.progressLoadingBooks.visibility = View.INVISIBLE
        bookshelfActivityCommunication.startReadium(bookId, path, key)
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even if the callback arrives after the
     * activity saved its state, where a plain commit would throw.
     */
    override fun showEpubError() {
        val infoDialog = InformationDialog.newInstance(getString(R.string.epub_error))

        childFragmentManager.beginTransaction().run {
            add(infoDialog, "InfoDialog")
            commitAllowingStateLoss()
        }

        binding.progressLoadingBooks.visibility = View.INVISIBLE
    }

    /**
     * After the message, the dialog callback still starts the reader, so a failed content update
     * does not block reading.
     */
    override fun showOedUpdateError(book: Book) {
        val infoDialog = InformationDialog.newInstance(getString(R.string.oed_update_error)).apply {
            setCallback {
                bookshelfActivityCommunication.startReader(book)
            }
        }

        childFragmentManager.beginTransaction().run {
            add(infoDialog, "InfoDialog")
            commitAllowingStateLoss()
        }

        binding.progressLoadingBooks.visibility = View.INVISIBLE
    }


    /**
     * Reached from showBookError for code "A2".
     */
    override fun onDeviceLimitReachError() {
        val infoDialog = InformationDialog.newInstance(getString(R.string.bookshelf_device_limit_reached))

        childFragmentManager.beginTransaction().run {
            add(infoDialog, "InfoDialog")
            commitAllowingStateLoss()
        }

        binding.progressLoadingBooks.visibility = View.INVISIBLE
    }

    /**
     * Reached from showBookError for code "J2".
     */
    override fun onDeviceBlockedError() {
        val infoDialog = InformationDialog.newInstance(getString(R.string.bookshelf_device_blocked))

        childFragmentManager.beginTransaction().run {
            add(infoDialog, "InfoDialog")
            commitAllowingStateLoss()
        }

        binding.progressLoadingBooks.visibility = View.INVISIBLE
    }

    /**
     * Clears the progress bar like the other error dialogs, so a pending open does not leave it
     * spinning.
     */
    override fun onBookExpired() {
        val infoDialog = InformationDialog.newInstance(getString(R.string.book_expired))

        childFragmentManager.beginTransaction().run {
            add(infoDialog, "InfoDialog")
            commitAllowingStateLoss()
        }

        binding.progressLoadingBooks.visibility = View.INVISIBLE
    }

    /**
     * Anchors the menu to the card's action view. The fragment itself is passed twice to the menu
     * listener, alongside downloadActions and the book.
     */
    override fun showBookMenu(cardViewHolder: CardViewHolder, book: Book) {
        context?.let { ctx ->
            val popupMenu = BookPopupMenu.createMenu(ctx, cardViewHolder.actionMenu, book)
            popupMenu.setOnMenuItemClickListener(PopupMenuListener(ctx, downloadActions, book, this, this))
            popupMenu.show()
        }
    }

    /**
     * Queues every book in the shared list with false as the second argument; downloadEverything
     * differs only by passing true. The full list refresh redraws each card's download state.
     */
    fun downloadAllBooks() {
        downloadActions.startDownloadAllBooks(BookListUtil.bookList, false)
        adapter.notifyDataSetChanged()
    }

    fun downloadEverything() {
        downloadActions.startDownloadAllBooks(BookListUtil.bookList, true)
        adapter.notifyDataSetChanged()
    }

    /**
     * An id not found by BookListUtil.getBook yields null, and nothing is queued.
     */
    fun startDownloadBook(bookId: String) {
        val book = BookListUtil.getBook(bookId)
        book?.run {
            downloadActions.startDownloadBook(this, false, false, false)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Uses a different fragment tag from the other information dialogs in this class.
     */
    override fun showServerMaintenanceError() {
        val infoDialog = InformationDialog.newInstance(getString(R.string.error_503))

        childFragmentManager.beginTransaction().run {
            add(infoDialog, "INFORMATION_DIALOG_FRAGMENT")
            commitAllowingStateLoss()
        }

        binding.progressLoadingBooks.visibility = View.INVISIBLE
    }

    /**
     * Every local path is under BooksValues.bookRootPath. With a root of "root", the zip goes to
     * root/templates.zip, unpacks to root/templates and uses root/temp for work. The ENVIRONMENT!!
     * read throws if the environment was never set.
     */
    private fun createTemplate(): Template {
        val template = Template()
        // Joined to the mobyReaderUrl base, which ends in a slash, as the moby reader URL below is.
        template.downloadPath = BookshelfSettings.ENVIRONMENT!!.mobyReaderUrl + "templates.zip"
        template.sourcePath = BooksValues.templatePath
        template.zipPath = BooksValues.bookRootPath + File.separator + "templates.zip"
        template.destPath = BooksValues.bookRootPath + File.separator + "templates"
        template.tempPath = BooksValues.bookRootPath + File.separator + "temp"
        return template
    }

    /**
     * Same layout as createTemplate, but rooted at BooksValues.mobyReaderPath. Example: a root of
     * "m" gives m/reader.zip, m/moby_reader and m/moby_reader_temp.
     */
    private fun createMobyReaderConfig(): MobyReader {
        val mobyReader = MobyReader()
        mobyReader.downloadPath = BookshelfSettings.ENVIRONMENT!!.mobyReaderUrl + "reader.zip"
        mobyReader.zipPath = BooksValues.mobyReaderPath + File.separator + "reader.zip"
        mobyReader.destPath = BooksValues.mobyReaderPath + File.separator + "moby_reader"
        mobyReader.tempPath = BooksValues.mobyReaderPath + File.separator + "moby_reader_temp"
        return mobyReader
    }

    /**
     * Detaching keeps the presenter from calling into a view whose binding belongs to a destroyed
     * layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        compositeDisposable.clear()
        tracker?.bookshelfClosed()
    }

    fun setTracker(tracker: BookshelfEventTracker) {
        this.tracker = tracker
    }

    /**
     * Returns the presenter's current filter, so a filter screen can start from the active
     * choices.
     */
    fun getFilter(): BookFilter {
        return presenter.getFilter()
    }

    /**
     * Always filters the full shared list, not searchBookList, so applying a second filter
     * replaces the first rather than narrowing it.
     */
    fun filterBooks(filter: BookFilter) {
        presenter.filterBooks(filter, BookListUtil.bookList)
    }

    /**
     * Reflects the last showBooks call. It becomes false after a null or empty result clears the
     * shared list.
     */
    fun hasBooks(): Boolean {
        return BookListUtil.bookList.isNotEmpty()
    }

    fun enableSearchByPhoto(): Boolean {
        return BookListUtil.enableSearchByPhoto()
    }

    /**
     * getBookPosition returns a negative number for an unknown id, and the scroll is skipped.
     */
    fun scrollToBook(bookId: String) {
        val position = BookListUtil.getBookPosition(bookId)
        if (position >= 0) {
            binding.recyclerView.scrollToTop(position)
        }
    }

    /**
     * Stops the pull-to-refresh spinner that the swipe listener started.
     */
    override fun closeRefresh() {
        binding.swipeContainer.setRefreshing(false)
    }

    override fun showRefresh() {
        binding.swipeContainer.isRefreshing = true
    }

    private fun showKnowMoreDialog(){
        val knowMoreFragment = KnowMoreFragment.newInstance()
        bookshelfActivityCommunication.showHelpFragment(knowMoreFragment)
    }

    /**
     * The help screen is shown by the host activity, not as a child of this fragment.
     */
    private fun showKeepOfflineHelpDialog(){
        val keepOfflineFragment = KeepOfflineHelpFragment()
        bookshelfActivityCommunication.showHelpFragment(keepOfflineFragment)
    }


    /**
     * Download status is read once when the dialog opens, and every checkbox listener compares
     * against that snapshot. A digital book shows only the moby box. Other books show oed when
     * canDownloadContents, EPUB when hasEpub, and PDF always. Items already present start checked
     * and disabled. The button is enabled while a checked item is still missing; with the PDF
     * already downloaded, checking EPUB enables it and unchecking disables it.
     */
    override fun showDownloadOptions(book: Book) {

        context?.let { ctx ->
            val downloadBinding = DataBindingUtil.inflate<DownloadLayoutBinding>(
                    LayoutInflater.from(ctx),
                    R.layout.download_layout,
                    null,
                    false)


            val bookDownloaded = presenter.isBookDownloaded(book)
            val contentsDownloaded = presenter.isContentDownloaded(book)
            val isEpubDownloaded = presenter.isEpubDownloaded(book)
            val isMobyDownloaded = presenter.isMobyDownloaded(book)

            with(downloadBinding) {
                bookTitle = book.title

                // Both boxes get the selector drawable in either branch, even when they stay
                // hidden.
                ckbOed.setButtonDrawable(R.drawable.checkbox_icon_selector)
                ckbMoby.setButtonDrawable(R.drawable.checkbox_icon_selector)

                if (book.isDigital) {

                    ckbMoby.visibility = View.VISIBLE
                    separatorMoby.visibility = View.VISIBLE
                    mobySize.text = presenter.getFormatedSize(book.mobyLength)
                    mobySize.visibility = View.VISIBLE
                    ckbMoby.isChecked = isMobyDownloaded
                    ckbMoby.isEnabled = !isMobyDownloaded

                    // Listeners are added only for items not yet downloaded, since those are the
                    // only enabled boxes a user can toggle.
                    if (!isMobyDownloaded)
                        ckbMoby.setOnCheckedChangeListener { _, isChecked ->
                            btnDownload.isEnabled = (ckbOed.isChecked && !contentsDownloaded) ||
                                    (ckbMoby.isChecked && !isMobyDownloaded) ||
                                    (ckbMoby.isChecked && !isMobyDownloaded)

                            if (isChecked.not() && !ckbPdf.isChecked && !book.hasEpub && !book.isDigital)
                                ckbOed.isChecked = false
                        }
                } else {
                    // Clears any listener on the moby box, which this branch leaves unused.
                    ckbMoby.setOnCheckedChangeListener(null)

                    // Offered only when the book allows content download; otherwise the box keeps
                    // its layout default and has no listener.
                    if (book.canDownloadContents()) {
                        ckbOed.visibility = View.VISIBLE
                        separatorOed.visibility = View.VISIBLE
                        oedSize.text = presenter.getFormatedSize(book.oedLength)
                        oedSize.visibility = View.VISIBLE
                        ckbOed.isChecked = contentsDownloaded
                        ckbOed.isEnabled = !contentsDownloaded

                        if (!contentsDownloaded)
                            ckbOed.setOnCheckedChangeListener { _, isChecked ->
                                btnDownload.isEnabled = (ckbOed.isChecked && !contentsDownloaded) || (ckbEpub.isChecked && !isEpubDownloaded) || (ckbPdf.isChecked && !bookDownloaded)

                                // For a book without EPUB, checking oed also checks the PDF, so
                                // oed content is never queued without its book file. Example: oed
                                // checked with EPUB unchecked on a PDF-only book turns PDF on too.
                                if (isChecked && !ckbEpub.isChecked && !book.hasEpub)
                                    ckbPdf.isChecked = true
                            }
                    } else {
                        ckbOed.setOnCheckedChangeListener(null)
                    }

                    ckbEpub.setButtonDrawable(R.drawable.checkbox_icon_selector)
                    if (book.hasEpub) {
                        ckbEpub.visibility = View.VISIBLE
                        separatorEpub.visibility = View.VISIBLE
                        epubSize.text = presenter.getFormatedSize(book.epubLength)
                        epubSize.visibility = View.VISIBLE
                        ckbEpub.isChecked = isEpubDownloaded
                        ckbEpub.isEnabled = !isEpubDownloaded

                        if (!isEpubDownloaded)
                            // Rechecks the button using all three non-moby boxes, so any remaining
                            // missing item keeps it enabled.
                            ckbEpub.setOnCheckedChangeListener { _, isChecked ->
                                btnDownload.isEnabled = (ckbOed.isChecked && !contentsDownloaded) || (ckbEpub.isChecked && !isEpubDownloaded) || (ckbPdf.isChecked && !bookDownloaded)

                                if (isChecked.not() && !ckbPdf.isChecked && !book.hasEpub && !book.isDigital)
                                    ckbOed.isChecked = false
                            }
                    } else {
                        ckbEpub.setOnCheckedChangeListener(null)
                    }

                    // Every non-digital book gets the PDF row.
                    ckbPdf.visibility = View.VISIBLE
                    separatorPdf.visibility = View.VISIBLE
                    ckbPdf.setButtonDrawable(R.drawable.checkbox_icon_selector)
                    pdfSize.text = presenter.getFormatedSize(book.fileLength)
                    pdfSize.visibility = View.VISIBLE
                    ckbPdf.isChecked = bookDownloaded
                    ckbPdf.isEnabled = !bookDownloaded

                    if (!bookDownloaded)
                        // The reverse of the oed rule: unchecking the PDF of a book without EPUB,
                        // with EPUB unchecked, also unchecks oed. Example: on a PDF-only book, PDF
                        // off also turns oed off.
                        ckbPdf.setOnCheckedChangeListener { _, isChecked ->
                            btnDownload.isEnabled = (ckbOed.isChecked && !contentsDownloaded) ||
                                    (ckbEpub.isChecked && !isEpubDownloaded) ||
                                    (ckbPdf.isChecked && !bookDownloaded)

                            if (isChecked.not() && !ckbEpub.isChecked && !book.hasEpub)
                                ckbOed.isChecked = false
                        }
                }
            }

            //download dialog
            val downloadDialog = AlertDialog.Builder(ctx)
                    .setView(downloadBinding.root)
                    .create()

            // Passes all four checkbox states, hidden boxes included, and connectivity measured at
            // click time, not when the dialog opened.
            downloadBinding.btnDownload.setOnClickListener {
                downloadDialog.dismiss()

                presenter.downloadSelectedFiles(book,
                        downloadActions,
                        downloadBinding.ckbPdf.isChecked,
                        downloadBinding.ckbEpub.isChecked,
                        downloadBinding.ckbOed.isChecked,
                        downloadBinding.ckbMoby.isChecked,
                        InternetCheck.isOnline(binding.root.context))
            }

            downloadBinding.btnCancel.setOnClickListener {
                downloadDialog.dismiss()
            }

            // The dialog is dismissed before the help screen opens, so the two are not shown at
            // once.
            downloadBinding.btnKnowMore.setOnClickListener {
                downloadDialog.dismiss()
                showKeepOfflineHelpDialog()
            }

            // Rounds the dialog corners; the default window background would otherwise show behind
            // the layout.
            downloadDialog.window?.let {
                it.setBackgroundDrawableResource(R.drawable.round_alert_background)
            }

            downloadDialog.show()
        }
    }

    /**
     * Reuses the download layout with a delete title and an erase label. Only items already on the
     * device are shown, using hasOedDownloaded for the oed row. The button is enabled while any
     * checked box belongs to a downloaded item.
     */
    override fun showDeleteOptions(book: Book) {
        context?.let { c ->
            val deleteBinding = DataBindingUtil.inflate<DownloadLayoutBinding>(
                    LayoutInflater.from(c),
                    R.layout.download_layout,
                    null,
                    false)

            val bookDownloaded = presenter.isBookDownloaded(book)
            val contentsDownloaded = presenter.hasOedDownloaded(book)

            val isEpubDownloaded = presenter.isEpubDownloaded(book)
            val isMobyDownloaded = presenter.isMobyDownloaded(book)

            with(deleteBinding) {
                bookTitle = book.title
                txvDialogTitle.setText(R.string.delete_dialog_title)

                ckbMoby.setButtonDrawable(R.drawable.checkbox_icon_selector)
                if(isMobyDownloaded){
                    ckbMoby.visibility = View.VISIBLE
                    separatorMoby.visibility = View.VISIBLE
                    mobySize.visibility = View.VISIBLE
                    mobySize.text = presenter.getFormatedSize(book.mobyLength)
                    // Each delete listener recomputes the button state from all four boxes, so
                    // unchecking one keeps it enabled while another checked item is still on the
                    // device.
                    ckbMoby.setOnCheckedChangeListener{_,_ ->
                        btnDownload.isEnabled = (ckbOed.isChecked && contentsDownloaded) || (ckbEpub.isChecked && isEpubDownloaded) || (ckbPdf.isChecked && bookDownloaded) || (ckbMoby.isChecked && isMobyDownloaded)
                    }
                }
                else{
                    ckbMoby.setOnCheckedChangeListener(null)
                    ckbMoby.visibility = View.GONE
                    separatorMoby.visibility = View.GONE
                    mobySize.visibility = View.GONE
                }

                ckbOed.setButtonDrawable(R.drawable.checkbox_icon_selector)
                if (contentsDownloaded) {
                    ckbOed.visibility = View.VISIBLE
                    separatorOed.visibility = View.VISIBLE
                    oedSize.visibility = View.VISIBLE
                    oedSize.text = presenter.getFormatedSize(book.oedLength)

                    ckbOed.setOnCheckedChangeListener{_,_ ->
                        btnDownload.isEnabled = (ckbOed.isChecked && contentsDownloaded) || (ckbEpub.isChecked && isEpubDownloaded) || (ckbPdf.isChecked && bookDownloaded) || (ckbMoby.isChecked && isMobyDownloaded)
                    }
                }
                else{
                    ckbOed.setOnCheckedChangeListener(null)
                    ckbOed.visibility = View.GONE
                    separatorOed.visibility = View.GONE
                    oedSize.visibility = View.GONE
                }

                ckbEpub.setButtonDrawable(R.drawable.checkbox_icon_selector)
                if (isEpubDownloaded) {
                    ckbEpub.visibility = View.VISIBLE
                    separatorEpub.visibility = View.VISIBLE
                    epubSize.visibility = View.VISIBLE
                    epubSize.text = presenter.getFormatedSize(book.epubLength)
                    ckbEpub.setOnCheckedChangeListener{_,_ ->
                        //Enable ou Disable confirm button
                        btnDownload.isEnabled = (ckbOed.isChecked && contentsDownloaded) || (ckbEpub.isChecked && isEpubDownloaded) || (ckbPdf.isChecked && bookDownloaded) || (ckbMoby.isChecked && isMobyDownloaded)
                    }
                }
                else{
                    ckbEpub.setOnCheckedChangeListener(null)
                    ckbEpub.visibility = View.GONE
                    separatorEpub.visibility = View.GONE
                    epubSize.visibility = View.GONE
                }

                ckbPdf.setButtonDrawable(R.drawable.checkbox_icon_selector)
                // Example: for a downloaded PDF-only book, checking PDF also checks oed, so both
                // are deleted together.
                if (bookDownloaded) {
                    ckbPdf.visibility = View.VISIBLE
                    separatorPdf.visibility = View.VISIBLE
                    pdfSize.visibility = View.VISIBLE
                    pdfSize.text = presenter.getFormatedSize(book.fileLength)

                    ckbPdf.setOnCheckedChangeListener { _, isChecked ->
                        //Enable/Disable confirm button
                        btnDownload.isEnabled = (ckbOed.isChecked && contentsDownloaded) || (ckbEpub.isChecked && isEpubDownloaded) || (ckbPdf.isChecked && bookDownloaded) || (ckbMoby.isChecked && isMobyDownloaded)

                        //Avoid delete only PDF file if book does not have EPUB as option
                        if (isChecked && !book.hasEpub)
                            ckbOed.isChecked = true
                    }
                }
                else {
                    ckbPdf.setOnCheckedChangeListener(null)
                    separatorPdf.visibility = View.GONE
                    ckbPdf.visibility = View.GONE
                    pdfSize.visibility = View.GONE
                }
            }

            //delete dialog
            val downloadDialog = AlertDialog.Builder(c)
                    .setView(deleteBinding.root)
                    .create()

            deleteBinding.btnDownload.text = getString(R.string.erase)
            deleteBinding.btnDownload.setOnClickListener {
                downloadDialog.dismiss()

                // Bundles the four box states into one SelectionStatusView, which
                // showSharedOedDeletionError later receives and sends back to the presenter.
                presenter.deleteSelectedFiles(book, downloadActions,SelectionStatusView(deleteBinding.ckbPdf.isChecked,
                        deleteBinding.ckbEpub.isChecked,
                        deleteBinding.ckbOed.isChecked,
                        deleteBinding.ckbMoby.isChecked))
            }

            deleteBinding.btnCancel.setOnClickListener {
                downloadDialog.dismiss()
            }

            deleteBinding.btnKnowMore.setOnClickListener {
                downloadDialog.dismiss()
                showKeepOfflineHelpDialog()
            }

            downloadDialog.window?.let {
                it.setBackgroundDrawableResource(R.drawable.round_alert_background)
            }

            downloadDialog.show()
        }
    }

    /**
     * The message depends on bookDeleted. Delete calls deleteFiles with false. The negative button
     * calls deleteFiles with true, but only when bookDeleted is false; when it is true, declining
     * does nothing.
     */
    override fun showSharedOedDeletionError(book: Book,
                                            bookDeleted: Boolean,
                                            selectionStatus: SelectionStatusView) {

        val alertMessage = getString(if (bookDeleted) R.string.shared_book_deletion_message else R.string.shared_oed_deletion_message)

        AlertDialog.Builder(binding.root.context)
            .setMessage(alertMessage)
            .setPositiveButton(R.string.delete) { _, _ ->
                presenter.deleteFiles(book, selectionStatus, downloadActions,false)
            }
            .setNegativeButton(R.string.no) { _, _ ->
                if (bookDeleted.not()) {
                    presenter.deleteFiles(book, selectionStatus, downloadActions,true)
                }
            }
            .create()
            .show()
    }

    /**
     * Reads user, so it may only run after onViewCreated has assigned it.
     */
    fun tryLoadBooks() {
        presenter.loadBooks(user, device.deviceId, screenDensity)
    }

    /**
     * This and the following show and hide methods only switch the visibility of whole sections
     * and leave their contents unchanged.
     */
    override fun showLoadingScreen() {
        binding.loadBooksLayout.root.visibility = View.VISIBLE
    }

    override fun hideLoadingScreen() {
        binding.loadBooksLayout.root.visibility = View.GONE
    }

    override fun loadWarningScreen() {
        binding.bookDistributionLayout.root.visibility = View.VISIBLE
    }

    override fun hideWarningScreen() {
        binding.bookDistributionLayout.root.visibility = View.GONE
    }

    override fun showBookshelfScreen() {
        binding.bookshelfLayout.visibility = View.VISIBLE
    }

    override fun hideBookshelfScreen() {
        binding.bookshelfLayout.visibility = View.GONE
    }

    /**
     * The key arrives encrypted and is decrypted with the preference name before the host opens
     * the book. The moby reader version is read fresh from the repository on each call.
     */
    override fun openMoby(path: String, key: String, book: Book) {
        val decryptedKey = CryptographyManager.decriptyFromKey(key,BookshelfStatusManager.preferenceName,context)
        bookshelfActivityCommunication.startDigitalBook(path,
                decryptedKey,
                book,
                presenter.getMobyVersion(MobyReaderRepository()))
    }

    override fun showMobyError() {
        TODO("Not yet implemented")
    }

    /**
     * Same update path as the update prompt's positive button.
     */
    override fun updateBook(book: Book) {
        presenter.updateBook(book, downloadActions)
    }

    /**
     * The help fragment is built with the host activity as its interface, and that same activity
     * then shows it.
     */
    override fun showExpirationHelp() {
        val expirationDialog = ExpiredBookHelpFragment.newInstance(expirationCommunication)
        expirationCommunication.showExpirationHelp(expirationDialog)
    }

    /**
     * Uses the fragment's own fragmentManager, not childFragmentManager; when it is null, no
     * dialog is shown.
     */
    override fun showBlockAcessDialog() {
        val dialogWithImage = GenericDialogWithImage.newInstance(getString(R.string.book_status),
                R.drawable.ic_negative, null, getString(R.string.close))
        fragmentManager?.let {
            dialogWithImage.show(it, "BlockDialog")
        }
    }

    override fun openExternalLink(fragment: ContentWebView, title: String) {
        bookshelfActivityCommunication.openWebViewFragment(fragment, title)
    }

    /**
     * post puts the refresh on the view's main-thread message queue, so it runs outside any layout
     * pass wherever this is called from. Only the one item at book.bookPosition is redrawn.
     */
    override fun updateBookView(book : Book){

        LogController.logDebug("updating view")
        binding.recyclerView.post{
            adapter.notifyItemRangeChanged(book.bookPosition,1)
        }
    }

    /**
     * Codes not listed here are ignored. Both no-space codes take books from the last filter
     * result out of the download queue before the space dialog opens. The dialog uses the host
     * activity's supportFragmentManager, which assumes the context is an AppCompatActivity.
     */
    override fun showBookError(errorCode: String) {
        when (errorCode) {
            "J2" -> onDeviceBlockedError()
            "A2" -> onDeviceLimitReachError()
            "NO_SPACE_BEFORE_DOWNLOAD", "NO_SPACE" -> {

                presenter.removeBooksFromQueue(searchBookList)
                DeviceSpaceManagementDialog.newInstance().apply {
                    show((this@BooksFragment.context as AppCompatActivity).supportFragmentManager, null)
                }

            }
        }
    }

    /**
     * Also passes the current moby reader version, read fresh from the repository.
     */
    override fun onBookInfoSelected(book: Book) {
        bookshelfActivityCommunication.showBookInformation(book, presenter.getMobyVersion(MobyReaderRepository()))
    }

    override fun showOfflineLoadBooksError() {
        val infoDialog = InformationDialog.newInstance(getString(R.string.book_offline_load))

        childFragmentManager.beginTransaction().run {
            add(infoDialog, "InfoDialog")
            commitAllowingStateLoss()
        }

        binding.progressLoadingBooks.visibility = View.INVISIBLE
    }

    /**
     * Hides the sheet and the progress bar first, so neither stays on screen behind the error
     * fragment that the host shows with the given hint flag.
     */
    override fun showOfflineScreen(showHint : Boolean) {
        bsBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        binding.progressLoadingBooks.visibility = View.INVISIBLE

        bookshelfActivityCommunication.showErrorFragment(BookshelfErrorFragment.newInstance(showHint,
                getString(R.string.bookshelf_no_internet),
                getString(R.string.bookshelf_no_internet_message)))

    }

}
