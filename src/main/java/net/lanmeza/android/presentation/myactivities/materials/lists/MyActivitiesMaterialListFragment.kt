/*
 * Shows a user's material lists in a paged RecyclerView, with swipe-to-refresh, a warning/status
 * layout and a group filter dialog. setupStructures wires the list, the refresh gesture, the
 * binding variables and the LiveData observers, then calls startProcess to load groups. Each group
 * result in turn calls loadMaterials with the current search text. Material results replace the
 * list, append a page, or switch to the empty or error state, while the scroll listener asks for
 * further pages and loadingMore holds off duplicate requests. Callbacks registered through
 * addTrackedCallback are recorded so that onDestroyView can remove them.
 */
package net.lanmeza.android.presentation.myactivities.materials.lists

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.R
import net.lanmeza.android.databinding.FragmentMyActivitiesMaterialListBinding
import net.lanmeza.android.domain.base.BaseThrowable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.myactivities.model.materiallist.MaterialList
import net.lanmeza.android.domain.myactivities.model.materiallist.MaterialListInfo
import net.lanmeza.android.presentation.filter.SelectFilterDialog
import net.lanmeza.android.presentation.myactivities.MyActivitiesBaseFragment
import net.lanmeza.android.presentation.myactivities.MyActivitiesRefreshListener
import net.lanmeza.android.presentation.myactivities.materials.lists.adapter.MaterialListListener
import net.lanmeza.android.presentation.myactivities.materials.lists.adapter.MyActivitiesMaterialListAdapter
import org.koin.android.viewmodel.ext.android.getViewModel
import timber.log.Timber

class MyActivitiesMaterialListFragment : MyActivitiesBaseFragment(),
    MyActivitiesRefreshListener {

    /**
     * Assigned in onCreateView; every method that touches the warning layout or the RecyclerView
     * depends on it.
     */
    private lateinit var binding: FragmentMyActivitiesMaterialListBinding

    /**
     * The lazy adapter captures whatever value this holds on first access in setupListView, so
     * setListener must run before that to reach the adapter; trackSearch reads the field live.
     */
    private var listener: MaterialListListener? = null

    /**
     * Falls back to an empty string when the fragment has no arguments or no USER_ID entry.
     */
    private val userId: String by lazy {
        arguments?.getString(USER_ID, "") ?: ""
    }

    /**
     * Set when the scroll listener requests the next page, and cleared by both the Data and Error
     * branches of onMaterialListReceived, so at most one page request is pending.
     */
    private var loadingMore = false

    private val viewModel: MyActivitiesMaterialListViewModel by lazy {
        getViewModel<MyActivitiesMaterialListViewModel>()
    }

    /**
     * Set by executeSearch and consumed by the next material result, so each search is reported to
     * the listener once.
     */
    private var shouldTrackSearch: Boolean = false

    private val adapter by lazy {
        MyActivitiesMaterialListAdapter(listener)
    }

    /**
     * Last search text, reused by filter, reload and load-more calls so that they stay within the
     * same search.
     */
    private var textToBeSearched: String = ""

    private val disposable = CompositeDisposable()

    /**
     * Pairs each observable with its callback so onDestroyView can detach them; entries are added
     * only through addTrackedCallback.
     */
    private val propertyCallbacks = mutableListOf<Pair<Observable, Observable.OnPropertyChangedCallback>>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_my_activities_material_list,
            container,
            false
        )
        // Mirrors showStatusView onto the warning layout's visibility.
        viewModel.materialListStatusView.showStatusView.addTrackedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.root.findViewById<View>(R.id.warning_layout).visibility =
                        if (viewModel.materialListStatusView.showStatusView.get()) View.VISIBLE else View.GONE
            }
        })

        return binding.root
    }

    /**
     * Registers the callback and records it for removal in onDestroyView.
     */
    private fun Observable.addTrackedCallback(callback: Observable.OnPropertyChangedCallback) {
        addOnPropertyChangedCallback(callback)
        propertyCallbacks.add(this to callback)
    }

    override fun onDestroyView() {
        // Detaching the callbacks stops view model observables from keeping references to this
        // fragment and its old binding after the view is gone.
        propertyCallbacks.forEach { (observable, callback) -> observable.removeOnPropertyChangedCallback(callback) }
        propertyCallbacks.clear()
        super.onDestroyView()
    }

    /**
     * Uses requireContext, which throws if the fragment is detached, whereas showError returns
     * early in that case.
     */
    override fun showUserError(error: BaseThrowable) {
        Timber.e(error.cause)
        viewModel.materialListStatusView.setStatusError()
        binding.warningLayout.secondMessageTxt.visibility = View.GONE
        binding.warningLayout.messageTxt.text = getString(R.string.error_try_again)
        binding.warningLayout.warningImg.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_img_blocked_content
        )
    }

    /**
     * Order matters: the list, refresh gesture, binding and observers are set up before
     * startProcess so the first results have somewhere to land.
     */
    override fun setupStructures() {
        setupListView()
        setupSwipeRefresh()
        binding.setView(this@MyActivitiesMaterialListFragment)
        binding.setViewModel(viewModel)
        viewModel.groups.observe(this, Observer {
            onGroupReceived(it)
        })
        viewModel.materials.observe(this, Observer {
            onMaterialListReceived(it)
        })
        // Keeps the swipe spinner in step with the view model's refreshing flag.
        viewModel.refreshing.addTrackedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.swipeRefresh.isRefreshing = viewModel.refreshing.get()
            }
        })
        startProcess()
    }

    override fun startProcess() {
        // Passes true here, while the swipe gesture passes false for the same call.
        viewModel.loadGroups(userId, true)
    }

    override fun refreshContents() {
        startProcess()
    }

    private fun onMaterialListReceived(event: Event<MaterialListInfo>) {
        when (event) {
            is Event.Data -> {
                loadingMore = false
                // Reports the search outcome once: an empty result calls trackSearch(false), any
                // other result calls trackSearch(true).
                if (shouldTrackSearch) {
                    shouldTrackSearch = false
                    if (event.data.materialList.isEmpty()) {
                        trackSearch(false)
                    } else {
                        trackSearch()
                    }
                }
                when {
                    // An empty list wins even in load-more mode, so an empty next page shows the
                    // empty message rather than leaving the current list.
                    event.data.materialList.isEmpty() -> {
                        showEmptyMessage()
                    }
                    event.data.loadMoreMode -> showMoreContentList(
                        event.data.materialList
                    )
                    else -> showNewContentList(event.data.materialList)
                }
            }
            is Event.Error -> {
                loadingMore = false
                // Errors clear both flags so paging can resume and a failed search is not reported
                // later.
                shouldTrackSearch = false
                showError(event.error)
            }
        }
    }

    private fun onGroupReceived(event: Event<Filter>) {
        when (event) {
            is Event.Data -> {
                // Zero options shows the empty message, one option hides the filter, and two or
                // more options show it; in every Data case materials are still loaded afterwards.
                when {
                    event.data.options.isEmpty() -> showEmptyMessage()
                    event.data.options.size == 1 -> {
                        viewModel.materialListStatusView.setFilterVisibility(false)
                    }
                    else -> {
                        viewModel.materialListStatusView.setFilterVisibility(true)
                    }
                }
                viewModel.loadMaterials(textToBeSearched = textToBeSearched)
            }
            is Event.Error -> showError(event.error)
            is Event.Empty -> showEmptyMessage()
        }
    }

    private fun showStatusFilter(data: Filter) {
        val dialog = SelectFilterDialog()
        // A null selected option sends an empty name and id; the subscription is kept in the
        // disposable.
        dialog.getItemClickObservable().subscribe {
            viewModel.applyFilter(
                it.selectedOption?.name ?: String(),
                it.selectedOption?.id ?: String(),
                textToBeSearched
            )
        }.addTo(disposable)
        dialog.show(context, data, false)
    }

    fun statusFilterClick() {
        (viewModel.groups.value as? Event.Data)?.let {
            showStatusFilter(it.data)
        }
    }

    private fun trackSearch(success: Boolean = true) {
        listener?.onMaterialAction(success)
    }

    private fun showError(error: BaseThrowable) {
        Timber.e(error.cause)
        // Returns without changing the UI when the fragment has no context.
        val context = this.context ?: return
        binding.warningLayout.secondMessageTxt.visibility = View.GONE
        binding.warningLayout.messageTxt.text = getString(R.string.error_try_again)
        binding.warningLayout.warningImg.background = ContextCompat.getDrawable(
            context,
            R.drawable.ic_img_blocked_content
        )
        viewModel.materialListStatusView.setStatusError()
    }

    private fun showEmptyMessage() {
        val context = this.context ?: return
        binding.warningLayout.messageTxt.text = getString(R.string.empty_list_warning)
        binding.warningLayout.secondMessageTxt.visibility = View.VISIBLE
        binding.warningLayout.secondMessageTxt.text =
            getString(R.string.my_activities_empty_list_advice_filter_search)
        binding.warningLayout.warningImg.background = ContextCompat.getDrawable(
            context,
            R.drawable.ic_img_no_result
        )
        // Unlike showError, this also makes the second advice line visible with its text.
        viewModel.materialListStatusView.setEmptyMessage()
    }

    private val myContentsScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast relies on setupListView having installed a LinearLayoutManager.
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val totalItems = manager.itemCount
                val currentItems = manager.findLastVisibleItemPosition()
                val firstVisible = manager.findFirstVisibleItemPosition()
                // The go-to-top button appears once the first visible position is past 1; for
                // example, a first visible index of 2 shows it.
                if (firstVisible > 1) {
                    viewModel.materialListStatusView.showGoToButton.set(true)
                } else {
                    viewModel.materialListStatusView.showGoToButton.set(false)
                }
                if (!loadingMore) {
                    // Triggers when the last visible item is the final one: with 20 items and last
                    // visible position 19, 20 <= 20 loads more. With 0 items and a last position
                    // of -1, 0 <= 0 also passes.
                    if (totalItems <= currentItems + 1) {
                        loadingMore = true
                        viewModel.loadMoreMaterials(textToBeSearched)
                    }
                }
            }
        }

    private fun setupListView() {
        (binding.materialListRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.materialListRv.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.materialListRv.adapter = adapter
        binding.materialListRv.addOnScrollListener(myContentsScrollListener)
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            // Reloads groups, and their Data result then reloads materials with the current search
            // text.
            viewModel.loadGroups(userId, false)
        }
    }

    private fun showMoreContentList(data: List<MaterialList>) {
        // Appends a page without touching the status view.
        adapter.showMoreContentList(data)
    }

    private fun showNewContentList(data: List<MaterialList>) {
        // Replaces the list and switches the status view to the content state.
        adapter.addNewMaterialList(data)
        viewModel.materialListStatusView.setContents()
    }

    fun executeSearch(textToBeSearched: String?, shouldTrackSearch: Boolean) {
        // A null search becomes an empty string, which is stored for later filter, reload and
        // paging calls.
        this.textToBeSearched = textToBeSearched ?: String()
        this.shouldTrackSearch = shouldTrackSearch
        viewModel.loadMaterials(textToBeSearched = this.textToBeSearched)
    }

    fun goToTop() {
        binding.materialListRv.smoothScrollToPosition(0)
    }

    fun setListener(listener: MaterialListListener?) {
        this.listener = listener
    }

    companion object {
        private const val USER_ID = "userId"

        /**
         * Stores userId in the arguments bundle, which the lazy userId property reads back.
         */
        fun newInstance(
            userId: String
        ): MyActivitiesMaterialListFragment {
            val fragment = MyActivitiesMaterialListFragment()
            val bundle = Bundle()
            bundle.putString(
                USER_ID,
                userId
            )
            fragment.arguments = bundle
            return fragment
        }
    }
}
