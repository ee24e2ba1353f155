/*
 * Shows one category's contents for a book as two lists, with search, subject filtering and
 * multi-selection for sending. onCreateView reads its values from the arguments, builds a
 * ContentListPresenter, and hooks the search view and subject spinner to it. The presenter splits
 * and filters the contents and answers through showContents or showServerMaintenanceError. Taps
 * from the layout arrive through the ListActions methods. Adapters report checks through
 * selectContent and unselectContent, which keep selectedContents and the bound count in step.
 * Close and send requests go to the ContentsFragmentListener.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.lists.content_list

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.ContentListFragmentBinding
import br.com.fendavo.bookshelf.domain.content.ContentListInteractor
import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.ListActions
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.content_list.adapter.ContentAdapter
import br.com.fendavo.bookshelf.presentation.dialog.information.InformationDialog
import com.bumptech.glide.Glide

class ContentListFragment: Fragment(), ListActions, ContentListContract.View {

    private lateinit var binding: ContentListFragmentBinding
    private lateinit var presenter: ContentListPresenter

    private lateinit var listener: ContentsFragmentListener
    private lateinit var category: CategoryUI
    private lateinit var contentList: List<ContentUI>
    /**
     * These flags start false and are not put in the arguments, so a recreated fragment opens with
     * search and selection off. A view rebuilt on the same instance is bound with their current
     * values in onCreateView.
     */
    private var canSendContents = false
    private var searchEnabled = false
    private var selectionEnabled = false
    /**
     * Kept across toggleSelection: turning selection off and on again leaves earlier picks in
     * place and counted.
     */
    private var selectedContents = mutableListOf<ContentUI>()
    private lateinit var visiblePages: IntArray
    /**
     * Null until showContents gets a non-empty list of that kind. An adapter from an earlier
     * result stays set when a later result leaves that list empty, which is why toggleSelection
     * reaches them with safe calls.
     */
    private var pageContentAdapter: ContentAdapter? = null
    private var otherContentAdapter: ContentAdapter? = null
    private lateinit var bookId: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A list the system recreates gets no listener from newInstance: the reader that opened it
        // is restored with it in the same fragment manager.
        if (!::listener.isInitialized) {
            // first() throws NoSuchElementException if no fragment in the parent manager
            // implements ContentsFragmentListener.
            listener = parentFragmentManager.fragments.filterIsInstance<ContentsFragmentListener>().first()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        requireArguments().let {
            // Each key is required: newInstance puts all five, and a missing one fails here with a
            // NullPointerException.
            contentList = it.getParcelableArrayList<ContentUI>("contentList")!!
            canSendContents = it.getBoolean("canSendContents")
            category = it.getParcelable<CategoryUI>("category")!!
            visiblePages = it.getIntArray("visiblePages")!!
            bookId = it.getString("bookId")!!
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.content_list_fragment, container, false)
        binding.also {
            it.actions = this
            it.searchEnabled = searchEnabled
            it.selectionEnabled = selectionEnabled
            it.selectedCount = selectedContents.size
            it.canSendContents = canSendContents
            it.category = category
            // contentIcon and btnSearch are nullable bindings, so not every layout variant has
            // them. With onlyRetrieveFromCache, Glide makes no network load and only an icon
            // already cached can replace the placeholder.
            it.contentIcon?.let { iconImage ->
                Glide.with(it.root.context)
                    .load(category.url)
                    .onlyRetrieveFromCache(true)
                    .placeholder(R.drawable.ic_sm_baixando_oed)
                    .into(iconImage)
            }

            it.topBarBackground.setBackgroundColor(category.intColor)

        }

        // The presenter must exist before setupSearchView and setupSubjectSpinner, which both call
        // it. It must also be attached before prepareContentLists so its result reaches
        // showContents.
        presenter = ContentListPresenter(ContentListInteractor(), visiblePages, bookId)
        presenter.attachView(this)

        //configure recycler views
        binding.rvPageContents.also {
            it.layoutManager = LinearLayoutManager(context)
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = false
        }
        binding.rvOtherContents.also {
            it.layoutManager = LinearLayoutManager(context)
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = false
        }

        setupSearchView()
        setupSubjectSpinner(contentList, bookId)

        // Starts from the full list; the spinner and search later filter that same contentList.
        presenter.prepareContentLists(contentList, visiblePages, bookId)

        // parseColor throws IllegalArgumentException if category.color is not a colour string it
        // accepts.
        Color.parseColor(category.color).let { categoryColor ->
            with(binding) {
                imgPageContent.setColorFilter(categoryColor)
                pageContentsHeader.setTextColor(categoryColor)
                otherContentsHeader.setTextColor(categoryColor)
                progress.indeterminateDrawable.setColorFilter(categoryColor, PorterDuff.Mode.SRC_IN)
            }
        }

        return binding.root
    }


    private fun setupSubjectSpinner(contents: List<ContentUI>, bookId: String) {

        // mutableSetOf keeps insertion order, so "all" stays at index 0 and repeated subjects
        // collapse into one entry. A subject equal to the "all" text is merged into it.
        val subjects = mutableSetOf<String>()
        val all = getString(R.string.all_subjects)
        subjects.add(all)
        subjects.addAll(presenter.getSubjectList(contents))
        // The spinner needs "all" plus at least two subjects. For example, {all, Math} has size 2
        // and stays hidden, while {all, Math, History} has size 3 and is shown.
        binding.hasSubjects = subjects.size > 2

        if (subjects.size > 2) {
            val spinnerAdapter = ArrayAdapter<String>(
                requireContext(),
                R.layout.subject_spinner_text_view, R.id.info_txt,
                subjects.toMutableList()
            )
            binding.subjectSpinner.adapter = spinnerAdapter
            binding.subjectSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Android also calls this for the first selection after the adapter is set. The
                // progress it shows is hidden again by showContents.
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    binding.progress.visibility = View.VISIBLE
                    val query = binding.searchView.query.toString()

                    // Position 0 sends an empty subjectId for no subject filter. Other positions
                    // map back through elementAt, because the adapter list was built from this set
                    // in the same order. The current search text is sent too, so both filters
                    // apply together.
                    presenter.filterContentList(
                        query,
                        subjectId = if (position == 0) "" else subjects.elementAt(position),
                        contentList = contentList
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // EMPTY
                }
            }

            // ADD lightens the shared background shape by the category's dark colour; the popup
            // gets the same tint.
            val spinnerBackground = ContextCompat.getDrawable(binding.root.context, R.drawable.round_spinner_content_background)
                .also { background ->
                    background?.setColorFilter(category.intDarkColor, PorterDuff.Mode.ADD)
                }
            val popupBackground =
                ContextCompat.getDrawable(binding.root.context, R.drawable.round_content_background).also {
                    it?.setColorFilter(category.intDarkColor, PorterDuff.Mode.ADD)
                }

            binding.subjectSpinner.background = spinnerBackground
            binding.subjectSpinner.setPopupBackgroundDrawable(popupBackground)
            binding.subjectSpinner.visibility = View.VISIBLE

        }
    }

    private fun setupSearchView() {
        binding.searchView.also {
            // The presenter attaches its own listener to the search view and filters the full
            // contentList as the text changes.
            presenter.setupSearchListener(it, contentList)
        }
    }

    /**
     * The other-contents header and separator end up visible only when both lists have items. Page
     * non-empty with other empty: the first branch shows them and the second hides them. Page
     * empty with other non-empty: the first branch hides them and the second leaves them hidden.
     */
    override fun showContents(pageContents: List<ContentUI>, otherContents: List<ContentUI>) {
        binding.progress.visibility = View.GONE

        if (pageContents.isEmpty() && otherContents.isEmpty()) {
            binding.errorGroup.visibility = View.VISIBLE
            binding.contentListsScrollview.visibility = View.GONE
        } else {
            binding.errorGroup.visibility = View.GONE
            binding.contentListsScrollview.visibility = View.VISIBLE

            if (pageContents.isNotEmpty()) {

                // A new adapter per result is given the current selectionEnabled, so filtering
                // while selecting keeps the selection mode. The last argument is true when the
                // category name contains "OED" in any case.
                pageContentAdapter = ContentAdapter(
                    pageContents, listener, this, selectionEnabled, category.name.contains("OED", true)
                )

                binding.rvPageContents.adapter = pageContentAdapter

                binding.pageContentsGroup.visibility = View.VISIBLE
                binding.otherContentsHeader.visibility = View.VISIBLE
                binding.separator1.visibility = View.VISIBLE
            } else {
                binding.pageContentsGroup.visibility = View.GONE
                binding.otherContentsHeader.visibility = View.GONE
                binding.separator1.visibility = View.GONE
            }

            if (otherContents.isNotEmpty()) {
                otherContentAdapter = ContentAdapter(
                    otherContents,
                    listener,
                    this,
                    selectionEnabled,
                    category.name.contains("OED", true)

                )

                binding.rvOtherContents.adapter = otherContentAdapter

                binding.rvOtherContents.visibility = View.VISIBLE
            } else {
                binding.rvOtherContents.visibility = View.GONE
                binding.otherContentsHeader.visibility = View.GONE
                binding.separator1.visibility = View.GONE
            }
        }
    }

    override fun showServerMaintenanceError() {
        InformationDialog
            .newInstance(getString(R.string.error_503))
            .show(childFragmentManager, "server_error")
    }

    /**
     * Both adapters and the binding switch together. executePendingBindings applies the layout
     * change at once instead of on the next frame.
     */
    override fun toggleSelection() {
        selectionEnabled = !selectionEnabled
        pageContentAdapter?.setSelectionEnabled(selectionEnabled)
        otherContentAdapter?.setSelectionEnabled(selectionEnabled)
        binding.selectionEnabled = selectionEnabled
        binding.executePendingBindings()
    }

    override fun toggleSearch() {
        searchEnabled = !searchEnabled
        binding.searchEnabled = searchEnabled
        // Fetched on every call but only used when search turns on; turning it off swaps in the
        // transparent background.
        val btnBackground = ContextCompat.getDrawable(binding.root.context, R.drawable.round_content_background)

        if (searchEnabled) {
            // Shows the field now and opens it as its magnifier would: focused, with the keyboard.
            binding.executePendingBindings()
            binding.searchView.isIconified = false

            btnBackground?.setColorFilter(
                category.intDarkColor,
                PorterDuff.Mode.ADD
            )

            binding.btnSearch?.background = btnBackground
        } else {
            binding.btnSearch?.background = ContextCompat.getDrawable(binding.root.context, R.drawable.transparent_background)
        }
    }

    override fun close() = listener.closeContentFragment()

    override fun sendSelectedContent() {
        // Passes selectedContents itself, so the receiver sees later changes unless it copies the
        // list.
        listener.sendContents(selectedContents)
    }

    override fun selectContent(content: Any) {
        // Non-ContentUI values are ignored. A content already present, judged by ContentUI
        // equality, is not added twice, so the count cannot exceed the distinct items checked.
        if (content is ContentUI && !selectedContents.contains(content)) {
            selectedContents.add(content)
            binding.selectedCount = selectedContents.size
        }
    }

    override fun unselectContent(content: Any) {
        // Removing an item not in the list is a no-op and leaves the bound count unchanged.
        if (content is ContentUI && selectedContents.contains(content)) {
            selectedContents.remove(content)
            binding.selectedCount = selectedContents.size
        }
    }

    companion object {

        fun newInstance(
            contentList: List<ContentUI>,
            canSendContents: Boolean,
            contentListener: ContentsFragmentListener,
            category: CategoryUI,
            visiblePages: IntArray,
            bookId: String
        ): ContentListFragment {
            // The values travel in the arguments, which a fragment the system recreates gets
            // back; the listener is found again in onAttach.
            return ContentListFragment().apply {
                // Set directly because a listener cannot go in a Bundle; onAttach keeps it since
                // it is already initialized.
                listener = contentListener
                arguments = Bundle().apply {
                    // putParcelableArrayList needs an ArrayList, so any List is copied into one.
                    putParcelableArrayList("contentList", ArrayList(contentList))
                    putBoolean("canSendContents", canSendContents)
                    putParcelable("category", category)
                    putIntArray("visiblePages", visiblePages)
                    putString("bookId", bookId)
                }
            }
        }
    }

}
