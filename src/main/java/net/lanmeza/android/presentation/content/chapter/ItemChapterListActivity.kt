/*
 * Displays a paged list of chapter items together with a separate list of content files for the
 * content type and endpoint passed in the launching intent. onCreate reads the extras, builds both
 * lists and subscribes to their click streams, while onUserReady hands the endpoint to the view
 * model and observes its LiveData, where an Idle value starts a fetch and Data or Error values
 * update the views. Filter-view streams are subscribed in onStart and cleared in onStop. The
 * filterCreated flag decides whether filters are requested again and whether the filter menu,
 * which toggles the app bar, is inflated.
 */
package net.lanmeza.android.presentation.content.chapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import kotlin.math.abs

import net.lanmeza.android.R
import net.lanmeza.android.data.remote.RemoteError
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.domain.content.model.Issue
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.base.BaseActivity
import net.lanmeza.android.presentation.base.ContentWebviewActivity
import net.lanmeza.android.presentation.base.SoldeBexActivity
import net.lanmeza.android.presentation.base.adapter.PagedAdapter
import net.lanmeza.android.presentation.base.hideSoftKeyboard
import net.lanmeza.android.presentation.base.isVisibleSoftKeyboard
import net.lanmeza.android.presentation.base.view.PagedListLayout
import net.lanmeza.android.presentation.content.ContentTypes
import net.lanmeza.android.presentation.content.adapter.ContentFileAdapter
import net.lanmeza.android.presentation.content.chapter.adapter.ChapterAdapter
import net.lanmeza.android.presentation.content.issue.IssueActivity
import net.lanmeza.android.presentation.content.questionlist.ExerciseListActivity
import net.lanmeza.android.presentation.filter.view.FilterView

import org.koin.android.viewmodel.ext.android.getViewModel

import timber.log.Timber

class ItemChapterListActivity : BaseActivity() {

    /**
     * True while the app bar is fully open; set by the offset listener in onCreateOptionsMenu and
     * read by the menu_search toggle to choose the opposite state.
     */
    private var expanded = false
    /**
     * Set from the filter view's created stream; while false, refresh and retry request filters
     * again and onCreateOptionsMenu skips the filter menu.
     */
    private var filterCreated = false
    private var optionMenu: Menu? = null
    /**
     * Both values come from intent extras and fall back to an empty string when an extra is
     * absent.
     */
    private var contentType = ""
    private var endpoint = ""
    private lateinit var adapterFile: ContentFileAdapter
    /**
     * Reused buffer holding the file entries followed by the optional issues entry, passed to
     * adapterFile on every content update.
     */
    private val contentListFile: ArrayList<Any> = arrayListOf()
    /**
     * Kept so that a click on the issues row can pass the latest issues to IssueActivity.
     */
    private var issues: List<Issue> = emptyList()

    private val viewModel by lazy { getViewModel<ChapterListViewModel>() }
    private val adapter = ChapterAdapter()

    private val filterView by lazy { findViewById<FilterView>(R.id.filterView) }
    /**
     * Held apart from the base disposables so onStop can clear only the filter subscriptions and
     * onStart can subscribe them again.
     */
    protected val filterDisposable = CompositeDisposable()
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val appBarLayout by lazy { findViewById<AppBarLayout>(R.id.appBarLayout) }
    private val chapterListView by lazy { findViewById<PagedListLayout>(R.id.chapter_list_view) }
    private val recyclerViewFile by lazy { findViewById<RecyclerView>(R.id.recyclerViewFile) }

    private val listBreadcrumbText by lazy { findViewById<TextView>(R.id.listBreadcrumbText) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_item_chapter_list)
        buildToolbar()
        // Read before buildContentFileList, which passes contentType to the file adapter's
        // constructor.
        contentType = intent.getStringExtra("contentType") ?: ""
        endpoint = intent.getStringExtra(URL_ENDPOINT) ?: ""

        buildContentFileList()

        // Pull-to-refresh requests the filters only if none have been created yet, then always
        // reloads the chapter list.
        chapterListView?.setOnRefreshListener {
            if (!filterCreated) {
                viewModel.getFilters()
            }
            viewModel.getContentList()
        }
        chapterListView?.setColorSchemeResources(R.color.colorPrimary)
        chapterListView.setAdapter(adapter)
        adapter.setLoadMoreListener(object : PagedAdapter.ILoadMoreListener {
            override fun onLoadMore() {
                viewModel.loadMore()
            }
        })

        adapter.notifyItemClick
            .subscribe {
                // Builds the key for the exercise list, e.g. contentType "chapters" and id 12 give
                // "chapters/12/".
                val primaryKeyValue = String.format(
                    "%s/%d/",
                    contentType, it.id
                )
                startActivity(
                    ExerciseListActivity.buildIntent(
                        this,
                        primaryKeyValue,
                        it.title
                    )
                )
                // The event name always uses the MATERIALS key; the real content type goes into
                // the "type" field.
                val eventLanmeza: String = String.format("lanmeza:%s_show:chapter", ContentTypes.MATERIALS.keenioKey)
                val materials = hashMapOf<String, Any>()
                materials["node_id"] = it.id
                materials["title"] = it.title
                materials["type"] = contentType
                materials["action"] = "click"

                val materialsEvent = hashMapOf<String, Any>()
                materialsEvent["content"] = materials
                LanmezaLogController.trackLanmeza(
                    eventLanmeza,
                    materialsEvent

                )
            }
            .addTo(disposables)
        // Only the three known content types set a breadcrumb; any other type leaves the layout's
        // own text.
        val breadCrumbText = when (contentType) {
            "videos" -> R.string.video_list
            "files" -> R.string.file_list
            "chapters" -> R.string.chapter_list
            else -> null
        }
        breadCrumbText?.let {
            listBreadcrumbText.setText(it)
        }
        // Any change of scroll state, including a return to idle, collapses the app bar with
        // animation.
        chapterListView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                appBarLayout.setExpanded(false, true)
                Timber.d("HIDE FILTER")
            }
        })
    }

    override fun onUserReady() {
        // The endpoint is set before the observers are attached, because an Idle value delivered
        // on observe makes the handlers call getContent or getContentList.
        viewModel.setEndpoint(endpoint, contentType)
        filterView?.setupFilterView(this, viewModel)
        viewModel.hasNextPage.observe(this, Observer {
            // Comparing with true treats a null value as no next page.
            adapter.setLoadEnable(it == true)
        })
        viewModel.error.observe(this, Observer { showError(it) })
        viewModel.content.observe(this, Observer {
            onContentEvent(it)
        })
        viewModel.contentList.observe(this, Observer {
            onContentsEvent(it)
        })
    }

    private fun buildToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.getStringExtra("toolbarTitle") ?: ""
    }

    private fun buildContentFileList() {
        recyclerViewFile.setHasFixedSize(true)
        // The adapter starts empty and is filled later by showContentFiles.
        adapterFile = ContentFileAdapter(arrayListOf(), contentType).also {
            it
                .notifyItemClick
                .subscribe { content ->
                    if (content.key == "issues") {
                        // The issues row opens the issue screen with the stored issues instead of
                        // a file.
                        startActivity(IssueActivity.buildIntent(this, issues, contentType, content.title))
                    } else {
                        // A non-empty download URL opens the download viewer; otherwise the item's
                        // url opens in the web view.
                        if (content.downloadUrl != "") {
                            startActivity(
                                SoldeBexActivity.buildIntent(
                                    this,
                                    content.downloadUrl,
                                    content.downloadId,
                                    true,
                                    content.title
                                )
                            )
                        } else {
                            startActivity(ContentWebviewActivity.buildIntent(this, content.url, content.title))
                        }
                    }

                    // Only "file" and "answers" keys produce a tracking event; the empty string
                    // for any other key skips the block below.
                    val eventLanmeza: String = when (content.key) {
                        "file" -> "lanmeza:my_doubts_open_material"
                        "answers" -> "lanmeza:my_doubts_feedback"
                        else -> ""
                    }

                    if (eventLanmeza != "") {
                        // For example, an endpoint of "chapters/12/" splits into "chapters", "12"
                        // and "", giving type "chapters" and node_id "12".
                        val argEndpoint = endpoint.split("/")
                        val materials = hashMapOf<String, Any>()
                        materials["node_id"] = argEndpoint[1]
                        materials["type"] = argEndpoint[0]
                        // This is the activity title, taken from the toolbarTitle extra, not the
                        // file's title.
                        materials["title"] = title

                        materials["file_name"] = content.title
                        materials["file_type"] = content.type
                        val materialsEvent = hashMapOf<String, Any>()
                        materialsEvent["content"] = materials
                        LanmezaLogController.trackLanmeza(
                            eventLanmeza,
                            materialsEvent

                        )

                    }

                    // Logged on every file click, whether or not an event was tracked above.
                    LanmezaLogController.trackContentSearchScreenInteraction(contentType, content.key)
                }
                .addTo(disposables)

        }
        recyclerViewFile.adapter = adapterFile
    }

    /**
     * Idle starts the content fetch; errors are only logged here, while list errors reach
     * showError.
     */
    private fun onContentEvent(event: Event<ContentItem>) {
        when (event) {
            is Event.Idle -> viewModel.getContent()
            is Event.Data -> {
                showContentFiles(event.data)
            }
            is Event.Error -> Timber.d(event.error)
        }
    }

    private fun showContentFiles(data: ContentItem) {
        // Clearing first stops repeated Data events from adding duplicate entries.
        contentListFile.clear()
        contentListFile.addAll(data.files)
        if (data.issues.isNotEmpty()) {
            issues = data.issues
            val contentIssue = IssueActivity.addIssuesObject()
            // Inserting at the current size appends the issues entry after all files.
            contentListFile.addAll(contentListFile.size, contentIssue)
        }
        adapterFile.setContentList(contentListFile)

    }

    /**
     * Drives the chapter list from the list event: Idle fetches, Loading shows the spinner, Data
     * fills or empties the list, and Error goes to showError.
     */
    private fun onContentsEvent(event: Event<List<ContentItem>>) {
        when (event) {
            is Event.Idle -> viewModel.getContentList()
            is Event.Data -> {
                listBreadcrumbText.visibility = View.VISIBLE
                // The spinner stops for any data, including an empty result.
                chapterListView.isRefreshing = false
                // A null or empty list shows the empty-content feedback instead of submitting.
                if (!event.data.isNullOrEmpty()) {
                    adapter.submitList(event.data)
                } else {
                    chapterListView.showFeedbackStatus(
                        drawable = R.drawable.ic_empty_content,
                        title = R.string.contents_not_found
                    )
                }
            }
            is Event.Loading -> {
                // Avoids setting the refresh flag again while a refresh is already showing.
                if (!chapterListView.isRefreshing) {
                    chapterListView.isRefreshing = true
                }
            }
            is Event.Error -> showError(event)
        }
    }

    private fun showError(error: Event.Error?) {
        // Null error values from the LiveData are ignored.
        error ?: return
        chapterListView.isRefreshing = false
        when (error.error.type) {
            RemoteError.UNKNOW_HOST -> {
                // With no items shown, a full offline screen with a retry action appears; if items
                // already exist, only the load-more row shows an error.
                if (adapter.itemCount <= 0) {
                    chapterListView.showFeedbackStatus(
                        title = R.string.error_internet_title,
                        message = R.string.error_internet_msg,
                        action = {
                            if (!filterCreated) {
                                viewModel.getFilters()
                            }
                            viewModel.getContent()
                            viewModel.getContentList()
                        },
                        offlineAction = showBookshelfOffline(this)
                    )
                } else {
                    adapter.showLoadMoreError()
                }
            }
            RemoteError.UNAUTHORIZED -> {
                // An unauthorized response ends the session through the base activity.
                logout()
            }
            else -> {
                hideErrorConnectionView()
                // A blank genericErrorTitle becomes null, so the generic_error string is used
                // instead.
                val msgGeneric = genericErrorTitle.ifBlank { null }
                    ?: getString(R.string.generic_error)
                chapterListView.showFeedbackStatus(
                    title = msgGeneric,
                    message = genericErrorMessage
                )
            }
        }
        Timber.d(error.error)
    }

    override fun onStart() {
        super.onStart()
        // Filter streams are subscribed on a background scheduler, and their results are handled
        // on the main thread.
        filterView?.let { filterView ->
            filterView.getFilterChangeObservable().subscribeOn(
                scheduler.backgroundThread()
            )
                .observeOn(scheduler.mainThread())
                .subscribe {
                    // Any change in the filters reloads the chapter list.
                    viewModel.getContentList()
                }.addTo(filterDisposable)
            filterView.getFilterCreatedObservable().subscribeOn(
                scheduler.backgroundThread()
            )
                .observeOn(scheduler.mainThread())
                .subscribe {
                    // Once filters exist, the app bar collapses without animation and the menu is
                    // rebuilt so the filter menu gets inflated.
                    filterCreated = it
                    appBarLayout.setExpanded(false, false)
                    invalidateOptionsMenu()
                }.addTo(filterDisposable)
        }
    }

    override fun onStop() {
        if (filterView != null) {
            // clear() drops the current subscriptions but keeps the container usable, so onStart
            // can add new ones.
            filterDisposable.clear()
        }
        super.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        optionMenu = menu
        // The filter menu and the app-bar offset listener are only set up after the filters are
        // created.
        if (filterCreated) {
            menuInflater.inflate(R.menu.menu_filter, menu)
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, offset ->
                appBarLayout.post {
                    when {
                        // An offset of 0 with a measured height means the app bar is fully
                        // expanded, so the icon becomes an up arrow; offsets between the two ends
                        // change nothing.
                        offset == 0 && layout.measuredHeight != 0 -> {
                            expanded = true
                            optionMenu?.findItem(R.id.menu_search)?.setIcon(R.drawable.ic_keyboard_arrow_up_24dp)
                        }
                        // An offset whose magnitude equals totalScrollRange means the app bar is
                        // fully collapsed, so the icon turns into a down arrow and any open
                        // keyboard is hidden.
                        abs(offset) == layout.totalScrollRange -> {
                            expanded = false
                            optionMenu?.findItem(R.id.menu_search)
                                ?.setIcon(R.drawable.ic_keyboard_arrow_down_24dp)

                            if (isVisibleSoftKeyboard(this)) {
                                hideSoftKeyboard(this)
                            }
                        }
                    }
                }
            })
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.menu_search -> {
                // Toggles the app bar to the opposite of its last known state, with animation.
                appBarLayout.setExpanded(!expanded, true)
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    companion object {
        const val URL_ENDPOINT = "urlEndpoint"

        /**
         * The extra keys written here are the ones read in onCreate and buildToolbar.
         */
        fun buildIntent(
            context: Context,
            contentType: String,
            endpoint: String,
            title: String
        ): Intent {
            return Intent(context, ItemChapterListActivity::class.java).apply {
                putExtra("contentType", contentType)
                putExtra(URL_ENDPOINT, endpoint)
                putExtra("toolbarTitle", title)
            }
        }
    }
}
