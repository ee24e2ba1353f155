/*
 * Shows the contents of one subject and group, taken from a required Intent extra, as a paged list
 * that can be filtered by status and search text. The view model drives it through two streams:
 * the status filter event starts a load, and the filtered content list event chooses between the
 * empty message, appending a page and replacing the list. Pull-to-refresh, the
 * "updateScreenIntent" broadcast and a child activity's result that reports changes all reload
 * with the current query. Flags shared between the callbacks keep one load-more in flight, log a
 * submitted search once and carry the changes flag back to the parent.
 */
package net.lanmeza.android.presentation.myactivities.contents.contentlist

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.databinding.ActivityMyActivitiesContentListBinding
import net.lanmeza.android.domain.base.BaseThrowable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentList
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentListBundle
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentListInfo
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.filter.SelectFilterDialog
import net.lanmeza.android.presentation.myactivities.MyActivitiesBaseActivity
import net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsActivity
import net.lanmeza.android.presentation.myactivities.contents.contentlist.adapter.MyActivitiesContentListAdapter
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.getViewModel
import timber.log.Timber

class MyActivitiesContentListActivity : MyActivitiesBaseActivity(),
    ContentListListener {

    /**
     * Lazily fetched through Koin, so the view model is created on first access rather than at
     * construction.
     */
    private val viewModel: MyActivitiesContentListViewModel
            by lazy {
                getViewModel<MyActivitiesContentListViewModel>()
            }

    /**
     * Status labels from resources, passed to the view model when the filter is set up.
     */
    private val statusNames: List<String> by lazy {
        resources.getStringArray(net.lanmeza.android.R.array.status_filter).toList()
    }

    private lateinit var binding: ActivityMyActivitiesContentListBinding
    private var actionbar: ActionBar? = null

    /**
     * Read on first access, which happens at the latest when setupToolbar sets the title; a
     * missing extra or one of another type throws IllegalArgumentException.
     */
    private val contentListBundle: ContentListBundle by lazy {
        intent.getSerializableExtra(CONTENT_LIST_BUNDLE)
            as? ContentListBundle ?: throw IllegalArgumentException(
                "ContentListBundle is required but was not provided in the Intent."
            )
    }

    /**
     * Falls back to 0 when the Intent carries no filter id.
     */
    private val selectedFilterId: Int by lazy {
        intent.getIntExtra(FILTER_ID_BUNDLE, 0)
    }

    /**
     * An empty string when there is no user, so loads still run.
     */
    private val userId: String
        get() =
            user?.id?.toString() ?: ""

    private lateinit var adapter: MyActivitiesContentListAdapter

    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
    }

    private val statusView: ContentListStatusView by lazy {
        ContentListStatusView()
    }

    private val localBroadcastManager: LocalBroadcastManager by inject()

    /**
     * Set when scrolling requests a page and cleared by the next data or error event, so only one
     * load-more request is pending at a time.
     */
    private var loadingMore: Boolean = false

    /**
     * True after a submitted search and false again once the query is cleared; only used to pick
     * the search icon.
     */
    private var searchModeActive: Boolean = false

    /**
     * Raised by a submit and consumed by the next list event, so each submitted search is logged
     * once.
     */
    private var shouldTrackSearch: Boolean = false

    /**
     * Once true it stays true, both for reload decisions and for the result sent to the parent.
     */
    private var changesHappened: Boolean = false

    /**
     * Copies the view model's refreshing flag into the swipe layout on every change.
     */
    private val refreshingCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            binding.swipeRefresh.isRefreshing = viewModel.refreshing.get()
        }
    }

    override fun startProcess() {

        viewModel.setUpFilter(
            statusNames,
            selectedFilterId,
            getString(net.lanmeza.android.R.string.my_activities_filter_header)
        )

        // Registered here and unregistered in onDestroy.
        localBroadcastManager.registerReceiver(
            broadCastReceiver,
            IntentFilter("updateScreenIntent")
        )
    }

    override fun setupStructures() {

        // Every later use of binding depends on this assignment; touching the lateinit field
        // earlier throws.
        binding =
            DataBindingUtil.setContentView(
                this,
                net.lanmeza.android.R.layout.activity_my_activities_content_list
            )

        // Must come before setupToolbar, which reads supportActionBar.
        setSupportActionBar(binding.toolbar)
        setupToolbar()

        setupListView()

        setupSearchView()

        setupSwipeRefresh()

        // DATA BINDINGS
        binding.view = this
        binding.viewModel = viewModel
        binding.statusView = statusView


        // OBSERVERS
        viewModel.statusFilter.observe(this, Observer {
            onFilterSetupEvent(it)
        })

        viewModel.filteredContentList.observe(this, Observer {
            onFilteredContentList(it)
        })

        // refreshing is an observable field, not LiveData, so this callback is removed in
        // onDestroy and copies every change into the swipe layout.
        viewModel.refreshing.addOnPropertyChangedCallback(refreshingCallback)
    }

    /**
     * An empty list wins over loadMoreMode, so an empty page from a load-more shows the empty
     * message. Three items with loadMoreMode true are appended; three items with it false replace
     * the list.
     */
    private fun onFilteredContentList(it: Event<ContentListInfo>) {
        if (it is Event.Data<ContentListInfo>) {
            loadingMore = false
            if(shouldTrackSearch){
                shouldTrackSearch = false
                if(it.data.contentList.isEmpty()){
                    trackSearch(false)
                }else{
                    trackSearch(true)
                }
            }

            if (it.data.contentList.isEmpty()) {
                showEmptyMessage()
            } else if (it.data.loadMoreMode) {
                showMoreContentList(it.data.contentList)
            } else {
                showNewContentList(it.data.contentList)
            }
        } else if (it is Event.Error) {
            shouldTrackSearch = false
            loadingMore = false
            showError(it.error)
        }
    }

    /**
     * Skipped without a user; success means the search returned at least one item.
     */
    private fun trackSearch(success: Boolean) {
        user?.also { user ->
            LanmezaLogController.trackMyActivities(
                Gson().toJson(user),
                "maestro:subject_lists",
                "search",
                hashMapOf(
                    "status" to success
                )
            )
        }
    }

    /**
     * Only a Data event loads; the filter itself is not passed, as the view model already holds
     * it.
     */
    private fun onFilterSetupEvent(it: Event<Filter>) {
        if (it is Event.Data<Filter>) {
            viewModel.loadContentList(
                userId,
                contentListBundle.teacherPersonId,
                contentListBundle.subjectId,
                contentListBundle.groupId,
                binding.contentListSearchView.query.toString()
            )
        } else if (it is Event.Error) {
            showError(it.error)
        }
    }

    /**
     * The dialog's click subscription is tied to disposables. A choice with no selected option
     * sends an empty id and name.
     */
    private fun showStatusFilter(data: Filter) {
        val filterDialog = SelectFilterDialog()
        filterDialog.getItemClickObservable().subscribe { newStatusFilter ->
            viewModel.applyNewSubjectFilter(
                userId,
                if (newStatusFilter.selectedOption != null) newStatusFilter.selectedOption?.id ?: "" else "",
                if (newStatusFilter.selectedOption != null) newStatusFilter.selectedOption?.name ?: "" else "",
                contentListBundle.teacherPersonId,
                contentListBundle.subjectId,
                contentListBundle.groupId,
                binding.contentListSearchView.query.toString()
            )
        }.addTo(disposables)
        filterDialog.show(this, data, false)
    }

    /**
     * Does nothing until the latest filter value is a Data event, e.g. while it is null or an
     * error.
     */
    fun statusFilterClick() {
        val statusFilterEvent = viewModel.statusFilter.value
        if (statusFilterEvent != null && statusFilterEvent is Event.Data<Filter>) {
            showStatusFilter(statusFilterEvent.data)
        }
    }

    /**
     * The second message line is hidden here because showEmptyMessage may have made it visible.
     */
    private fun showError(baseThrowable: BaseThrowable) {
        Timber.e(baseThrowable.cause)
        binding.warningLayout.secondMessageTxt.visibility = View.GONE
        binding.warningLayout.messageTxt.text =
            getString(net.lanmeza.android.R.string.error_try_again)
        binding.warningLayout.warningImg.background =
            ContextCompat.getDrawable(applicationContext,
                net.lanmeza.android.R.drawable.ic_img_blocked_content)
        statusView.setStatusError()
    }

    /**
     * Shows both message lines with the no-result image.
     */
    private fun showEmptyMessage() {
        binding.warningLayout.messageTxt.text =
            getString(net.lanmeza.android.R.string.empty_list_warning)
        binding.warningLayout.secondMessageTxt.visibility = View.VISIBLE
        binding.warningLayout.secondMessageTxt.text =
            getString(net.lanmeza.android.R.string.my_activities_empty_list_advice_filter_search)
        binding.warningLayout.warningImg.background =
            ContextCompat.getDrawable(applicationContext,
                net.lanmeza.android.R.drawable.ic_img_no_result)
        statusView.setEmptyMessage()
    }

    private fun setupListView() {
        (binding.contentListRv.getItemAnimator() as SimpleItemAnimator).supportsChangeAnimations =
            false
        binding.contentListRv.layoutManager = layoutManager
        // The activity is the adapter's ContentListListener, so row taps reach onClick.
        adapter = MyActivitiesContentListAdapter(this)
        binding.contentListRv.adapter = adapter
        binding.contentListRv.addOnScrollListener(myContentsScrollListener)
    }

    private fun setupToolbar() {
        actionbar = supportActionBar
        if (actionbar != null) {
            actionbar?.setDisplayHomeAsUpEnabled(true)
            actionbar?.setHomeAsUpIndicator(net.lanmeza.android.R.drawable.ic_arrow_back_24dp)
            actionbar?.title = contentListBundle.subjectName
        }
    }

    private fun setupSearchView() {
        binding.contentListSearchView.setOnQueryTextListener(queryTextListener)
    }

    private fun setupSwipeRefresh() {
        // The only reload that passes the trailing false argument.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.loadContentList(
                userId,
                contentListBundle.teacherPersonId,
                contentListBundle.subjectId,
                contentListBundle.groupId,
                binding.contentListSearchView.query.toString(),
                false
            )
        }
    }

    /**
     * Appends a page without touching the status view.
     */
    private fun showMoreContentList(contentList: List<ContentList>) {
        adapter.showMoreContentList(contentList)
    }

    /**
     * Replaces the list and switches the status view to contents.
     */
    private fun showNewContentList(contentList: List<ContentList>) {
        adapter.addNewContentList(contentList)
        statusView.setContents()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(net.lanmeza.android.R.menu.my_activities_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Reloads with the current query on "updateScreenIntent"; other actions are ignored.
     */
    private val broadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "updateScreenIntent" -> {
                    Timber.e("MyActivitiesContentListActivity - Refreshing Home Screen")
                    viewModel.loadContentList(
                        userId,
                        contentListBundle.teacherPersonId,
                        contentListBundle.subjectId,
                        contentListBundle.groupId,
                        binding.contentListSearchView.query.toString()
                    )
                }
            }
        }
    }

    private val queryTextListener = object : SearchView.OnQueryTextListener {
        // Marks search mode and arms search tracking before searching.
        override fun onQueryTextSubmit(query: String?): Boolean {
            searchModeActive = true
            shouldTrackSearch = true
            executeSearch(query)
            return true
        }

        // Only clearing the text reruns the search. Typing alone sends nothing until submit, and a
        // null query fails the length check.
        override fun onQueryTextChange(query: String?): Boolean {
            if (query?.length == 0) {
                searchModeActive = false
                executeSearch(query)
            }
            return true
        }
    }

    /**
     * A null query is sent as an empty string.
     */
    private fun executeSearch(textToBeSearched: String?) {
        viewModel.executeSearch(
            userId,
            contentListBundle.teacherPersonId,
            contentListBundle.subjectId,
            contentListBundle.groupId,
            textToBeSearched ?: ""
        )
    }

    /**
     * Uses CONTENT_LIST_REQUEST_CODE, so the child's result returns to onActivityResult.
     */
    override fun onClick(contentList: ContentList) {
        MyActivitiesContentsActivity.launch(
            this, contentList, viewModel.getFilterId(), CONTENT_LIST_REQUEST_CODE
        )
    }

    /**
     * Runs on every scroll event. The go-to-top button appears once the first visible index passes
     * 1. Paging fires when the last visible index plus one reaches the item count: with 20 items
     * and last index 19, 20 <= 20 requests a page. An empty list also qualifies, because the last
     * visible position is -1 and 0 <= 0.
     */
    private val myContentsScrollListener: RecyclerView.OnScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                var totalItemCount = layoutManager.itemCount
                var lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                if(firstVisibleItemPosition > 1){
                    statusView.showGoToButton.set(true)
                }else {
                    statusView.showGoToButton.set(false)
                }

                if (!loadingMore && totalItemCount <= (lastVisibleItemPosition + 1)) {
                    loadingMore = true
                    viewModel.loadMoreContentList(
                        userId,
                        contentListBundle.teacherPersonId,
                        contentListBundle.subjectId,
                        contentListBundle.groupId,
                        binding.contentListSearchView.query.toString()
                    )

                }
            }
        }
    }

    /**
     * Because changesHappened is sticky, after one child reports changes, every later RESULT_OK
     * from a child reloads, even one without the flag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CONTENT_LIST_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if(!changesHappened){
                changesHappened = (data?.extras?.getBoolean(CHANGES_HAPPENED_BUNDLE) ?: false)
            }
            if(changesHappened){
                viewModel.loadContentList(
                    userId,
                    contentListBundle.teacherPersonId,
                    contentListBundle.subjectId,
                    contentListBundle.groupId,
                    binding.contentListSearchView.query.toString()
                )
            }
        }
    }

    /**
     * Shows the active icon only while the search panel is hidden and a submitted search is still
     * applied. Returns true so the menu is shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        menu?.let {
            val item = it.findItem(net.lanmeza.android.R.id.action_search)
            if (!statusView.searchModeVisible.get() && searchModeActive) {
                item.icon =
                    ContextCompat.getDrawable(applicationContext,
                        net.lanmeza.android.R.drawable.ic_search_active)
            } else {
                item.icon =
                    ContextCompat.getDrawable(applicationContext,
                        net.lanmeza.android.R.drawable.ic_search_white)
            }
        }
        return true
    }

    /**
     * The search item toggles the panel's visibility, then invalidates the menu so
     * onPrepareOptionsMenu updates the icon.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                backToParentActivity()
                true
            }
            net.lanmeza.android.R.id.action_search -> {
                statusView.searchModeVisible.set(!statusView.searchModeVisible.get())
                invalidateOptionsMenu()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Back behaves like the up button, so the parent gets the same result either way.
     */
    override fun onBackPressed() {
        backToParentActivity()
    }

    /**
     * Sets RESULT_OK with the changes flag, then navigates up to the parent.
     */
    private fun backToParentActivity() {
        val intent = Intent()
        intent.putExtra(CHANGES_HAPPENED_BUNDLE, changesHappened)
        setResult(Activity.RESULT_OK, intent)
        NavUtils.navigateUpFromSameTask(this)
    }

    /**
     * Smoothly scrolls back to the first row.
     */
    fun goToTop(){
        binding.contentListRv.smoothScrollToPosition(0)
    }

    /**
     * Logs an access event on every resume when a user exists.
     */
    override fun onResume() {
        super.onResume()
        user?.also { user ->
            LanmezaLogController.trackMyActivities(
                Gson().toJson(user),
                "maestro:subject_lists",
                "access",
                null,
                this
            )
        }
    }

    /**
     * Removes the receiver and the refreshing callback registered earlier, so neither keeps a
     * reference to this activity after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        localBroadcastManager.unregisterReceiver(broadCastReceiver)
        viewModel.refreshing.removeOnPropertyChangedCallback(refreshingCallback)
    }

    /**
     * The extra keys here are shared by launch, the result intent and the child activity's result.
     */
    companion object {

        const val CONTENT_LIST_BUNDLE = "contentListBundle"
        const val FILTER_ID_BUNDLE = "filterIdBundle"
        const val CHANGES_HAPPENED_BUNDLE = "changesHappenedBundle"
        const val CONTENT_LIST_REQUEST_CODE = 1

        /**
         * Starts the activity for a result with the required bundle and the initial filter id.
         */
        fun launch(
            activity: Activity,
            contentListBundle: ContentListBundle,
            filterIdBundle: Int,
            requestCode: Int
        ) {

            val intent = Intent(activity, MyActivitiesContentListActivity::class.java).apply {
                putExtra(CONTENT_LIST_BUNDLE, contentListBundle)
                putExtra(FILTER_ID_BUNDLE, filterIdBundle)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The warning layout's visibility follows the status view's showStatusView flag on every
        // change.
        statusView.showStatusView.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                findViewById<View>(net.lanmeza.android.R.id.warning_layout).visibility = if(statusView.showStatusView.get()) View.VISIBLE else View.GONE
            }
        })
    }
}
