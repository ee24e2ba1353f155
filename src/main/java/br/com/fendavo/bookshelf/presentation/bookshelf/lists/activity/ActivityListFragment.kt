/*
 * Shows a category's activities in two sections, book activities and authorship activities, and
 * lets the user pick some of them to send to the listener. onCreateView reads the arguments, sets
 * up the binding and the two recycler views, and hands the activities to the presenter through
 * prepareActivityLists. The sections are filled through the contract methods showBookActivities
 * and showAuthorshipActivities, which build one adapter per non-empty section. The adapters report
 * picks back through selectContent and unselectContent, which keep selectedActivities and the
 * bound counter in step. The listener has to be set, by newInstance or by onAttach, before an
 * adapter is built or close or send is called.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.lists.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.ContentListFragmentBinding
import br.com.fendavo.bookshelf.domain.content.ContentListInteractor
import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.ListActions
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.activity.adapter.ActivityAdapter
import br.com.fendavo.bookshelf.presentation.dialog.information.InformationDialog
import com.bumptech.glide.Glide

class ActivityListFragment : Fragment(), ActivityListContract.View, ListActions {

    private lateinit var binding: ContentListFragmentBinding
    private lateinit var presenter: ActivityListPresenter

    /**
     * Each adapter stays null until its section gets a non-empty list, so the toggles use safe
     * calls and do nothing for a missing section.
     */
    private var bookAdapter: ActivityAdapter? = null
    private var authorshipAdapter: ActivityAdapter? = null
    /**
     * Kept in the fragment as well as in the adapters, so that an adapter created later starts in
     * the current selection mode.
     */
    private var selectionEnabled = false

    private var searchEnabled = false
    private lateinit var activities: List<ContentUI>
    /**
     * Holds each picked activity once, because selectContent checks contains, which compares with
     * ContentUI equality, before adding.
     */
    private val selectedActivities = mutableListOf<ContentUI>()
    private var canSendContents = false

    private lateinit var listener: ActivitySelectionListener
    private lateinit var category: CategoryUI

    companion object {

        /**
         * The values travel in the arguments, which a fragment the system recreates gets back; the
         * listener is found again in onAttach.
         */
        fun newInstance(activities: List<ContentUI>, canSendActivities: Boolean, listener: ActivitySelectionListener, category: CategoryUI): ActivityListFragment {
            val fragment = ActivityListFragment()
            fragment.listener = listener
            fragment.arguments = Bundle().apply {
                putParcelableArrayList("activities", ArrayList(activities))
                putBoolean("canSendActivities", canSendActivities)
                putParcelable("category", category)
            }
            return fragment
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A list the system recreates gets no listener from newInstance: the reader that opened it
        // is restored with it in the same fragment manager.
        if (!::listener.isInitialized) {
            // first() throws NoSuchElementException if no fragment in the parent manager
            // implements ActivitySelectionListener.
            listener = parentFragmentManager.fragments.filterIsInstance<ActivitySelectionListener>().first()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        requireArguments().let {
            // The non-null assertions throw if the fragment was created without the arguments that
            // newInstance writes.
            activities = it.getParcelableArrayList<ContentUI>("activities")!!
            canSendContents = it.getBoolean("canSendActivities")
            category = it.getParcelable<CategoryUI>("category")!!
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.content_list_fragment, container, false)
        binding.actions = this
        binding.searchEnabled = false
        binding.btnSearch?.visibility = View.GONE
        binding.selectionEnabled = selectionEnabled
        // The fragment's fields outlive its view, so a rebuilt view shows the selection mode and
        // count left from before.
        binding.selectedCount = selectedActivities.count()
        binding.canSendContents = canSendContents
        binding.category = category
        binding.pageContentsHeader.text = getString(R.string.book_activities)
        binding.otherContentsHeader.text = getString(R.string.authorship_activities)

        binding.contentIcon?.let {
            // With onlyRetrieveFromCache, Glide does not fetch over the network, so an icon that
            // is not already cached leaves the placeholder in place.
            Glide.with(binding.root.context).load(category.url).onlyRetrieveFromCache(true).placeholder(R.drawable.ic_sm_baixando_oed).into(it)
        }

        binding.topBarBackground.apply {
            this.setBackgroundColor(category.intColor)
        }

        presenter = ActivityListPresenter(ContentListInteractor())
        presenter.attachView(this)
        // The layout managers must be set before the section methods assign adapters, so
        // setupLists runs before prepareActivityLists.
        setupLists()
        presenter.prepareActivityLists(activities)
        setupSubjectSpinner(activities)
        setupSearchView()

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; for
        // "#FF0000" it gives opaque red, which then tints the icon and both headers.
        val tintColor = Color.parseColor(category.color)

        binding.imgPageContent.setColorFilter(tintColor)
        binding.pageContentsHeader.setTextColor(tintColor)
        binding.otherContentsHeader.setTextColor(tintColor)

        return binding.root
    }

    private fun setupLists() {
        binding.rvPageContents.layoutManager = LinearLayoutManager(context)
        binding.rvPageContents.setHasFixedSize(true)

        binding.rvOtherContents.layoutManager = LinearLayoutManager(context)
        binding.rvOtherContents.setHasFixedSize(true)
    }

    private fun setupSubjectSpinner(contents: List<ContentUI>) {
        binding.subjectSpinner.visibility = View.GONE
    }

    private fun setupSearchView() {
        binding.searchView.visibility = View.GONE

    }


    /**
     * For example, the first call turns selection on for both adapters and the binding; a second
     * call turns it off again. executePendingBindings applies the change at once rather than on
     * the next frame.
     */
    override fun toggleSelection() {
        selectionEnabled = !selectionEnabled
        authorshipAdapter?.setSelection(selectionEnabled)
        bookAdapter?.setSelection(selectionEnabled)
        binding.selectionEnabled = selectionEnabled
        binding.executePendingBindings()
    }

    override fun toggleSearch() {
        searchEnabled = !searchEnabled
        binding.searchEnabled = searchEnabled
        binding.executePendingBindings()
    }

    override fun close() {
        listener.closeContentFragment()
    }

    /**
     * When there are no book activities, the empty branch also hides the authorship header and the
     * separator between the sections.
     */
    override fun showBookActivities(activities: List<ContentUI>) {
        if (activities.isNotEmpty()) {
            bookAdapter = ActivityAdapter(activities, listener, this, selectionEnabled)
            binding.rvPageContents.adapter = bookAdapter

            binding.pageContentsGroup.visibility = View.VISIBLE
            binding.otherContentsHeader.visibility = View.VISIBLE
            binding.separator1.visibility = View.VISIBLE
        } else {
            binding.pageContentsGroup.visibility = View.GONE
            binding.otherContentsHeader.visibility = View.GONE
            binding.separator1.visibility = View.GONE
        }

        // Each section method re-checks the empty state, so whichever of the two runs last decides
        // whether the error group is shown.
        showEmptyMessageIfNeeded()
    }

    override fun showAuthorshipActivities(activities: List<ContentUI>) {
        if (activities.isNotEmpty()) {
            authorshipAdapter = ActivityAdapter(activities, listener, this, selectionEnabled)
            binding.rvOtherContents.adapter = authorshipAdapter
            binding.rvOtherContents.visibility = View.VISIBLE
        } else {
            binding.rvOtherContents.visibility = View.GONE
            binding.otherContentsHeader.visibility = View.GONE
        }
        showEmptyMessageIfNeeded()
    }

    private fun showEmptyMessageIfNeeded() {
        // The error group is shown only when neither recycler view is VISIBLE; if either is
        // visible, it is hidden.
        if (binding.rvOtherContents.visibility != View.VISIBLE && binding.rvPageContents.visibility != View.VISIBLE) {
            binding.errorGroup.visibility = View.VISIBLE
        } else {
            binding.errorGroup.visibility = View.GONE
        }
    }

    override fun showServerMaintenanceError() {
        val informationDialog = InformationDialog.newInstance(getString(R.string.error_503))
        informationDialog.show(childFragmentManager, "server_error")
    }

    override fun sendSelectedContent() {
        listener.sendActivities(selectedActivities)
    }

    /**
     * The parameter is Any because ListActions is shared, so anything that is not a ContentUI is
     * ignored.
     */
    override fun selectContent(content: Any) {
        if (content is ContentUI) {
            // Picking an activity that is already selected changes neither the list nor the
            // counter.
            if (!selectedActivities.contains(content)) {
                selectedActivities.add(content)
                binding.selectedCount = selectedActivities.count()
            }
        }
    }

    override fun unselectContent(content: Any) {
        if (content is ContentUI) {
            // remove takes out the first element equal to content, and the counter is updated only
            // when something was actually removed.
            if (selectedActivities.contains(content)) {
                selectedActivities.remove(content)
                binding.selectedCount = selectedActivities.count()
            }
        }
    }

}
