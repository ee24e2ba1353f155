/*
 * Shows a paged, refreshable list of doubts with filters, bookmark toggling and links to each
 * doubt's detail or related content. onCreate connects the list view and the adapter's click
 * streams to the view model and to other activities. onNavigationReady observes the view model's
 * LiveData, whose events draw the list, show error feedback and apply bookmark results. Filter
 * streams are subscribed in onStart and cleared in onStop. The filterCreated flag they set decides
 * whether a refresh also asks for filters and whether the options menu gets the filter toggle.
 */
package net.lanmeza.android.presentation.doubt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.R
import net.lanmeza.android.data.remote.RemoteError
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.domain.doubt.model.Doubt
import net.lanmeza.android.fcm.ConnectionLiveData
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.base.BaseNavigationActivity
import net.lanmeza.android.presentation.base.adapter.PagedAdapter
import net.lanmeza.android.presentation.base.view.PagedListLayout
import net.lanmeza.android.presentation.base.hideSoftKeyboard
import net.lanmeza.android.presentation.base.isVisibleSoftKeyboard
import net.lanmeza.android.presentation.base.showSnackBar
import net.lanmeza.android.presentation.content.question.QuestionActivity
import net.lanmeza.android.presentation.content.questionlist.ExerciseListActivity
import net.lanmeza.android.presentation.doubt.adapter.DoubtAdapter
import net.lanmeza.android.presentation.doubt.detail.DoubtDetailActivity
import net.lanmeza.android.presentation.filter.view.FilterView
import org.koin.android.viewmodel.ext.android.getViewModel
import timber.log.Timber

class DoubtActivity : BaseNavigationActivity() {

    /**
     * Last app bar state seen by the offset listener; the menu toggle expands or collapses to the
     * opposite of it.
     */
    private var expanded = false
    /**
     * Stays false until the filter view reports creation, so refreshes and retries call getFilters
     * first; onCreateOptionsMenu also reads it to decide on menu_filter.
     */
    private var filterCreated = false
    private var optionMenu: Menu? = null
    private var doubtPosition = -1 // index of the last clicked item in the adapter

    /**
     * Holds only the filter subscriptions, kept apart from disposables so that clearing in onStop
     * leaves the adapter subscriptions made once in onCreate untouched.
     */
    @Suppress("UsePropertyAccessSyntax")
    protected val filterDisposable = CompositeDisposable()

    /**
     * Lazy lookups resolve on first access, which has to come after setContentView in onCreate.
     */
    private val viewModel: DoubtViewModel by lazy { getViewModel<DoubtViewModel>() }
    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val appBarLayout: AppBarLayout by lazy { findViewById<AppBarLayout>(R.id.appBarLayout) }
    private val doubtListView: PagedListLayout by lazy { findViewById<PagedListLayout>(R.id.doubt_list_view) }
    private val contentLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.contentLayout) }
    private var adapter = DoubtAdapter()
    private val filterView: FilterView by lazy { findViewById<FilterView>(R.id.filterView) }

    companion object {
        /**
         * The title is stored under the same key onCreate reads; if it is missing there, the
         * default doubts title is used.
         */
        fun buildIntent(context: Context, title: String): Intent {
            return Intent(context, DoubtActivity::class.java).apply {
                putExtra("toolbarTitle", title)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_doubt)
        title = intent.getStringExtra("toolbarTitle") ?: getString(R.string.title_anchor_doubts)
        // A pull-to-refresh asks for filters only while none have been created, then reloads the
        // list.
        doubtListView?.setOnRefreshListener {
            if (!filterCreated) viewModel.getFilters()
            viewModel.getDoubtList()
        }
        doubtListView?.setColorSchemeResources(R.color.colorPrimary)
        doubtListView.setAdapter(adapter)
        // Paging is delegated to the view model; whether load-more fires is switched by
        // setLoadEnable from hasNextPage.
        adapter.setLoadMoreListener(object : PagedAdapter.ILoadMoreListener {
            override fun onLoadMore() {
                viewModel.loadMore()
            }
        })
        adapter.shouldShowTag(true)
        // Records the tapped row before opening the detail screen, so a later bookmark error knows
        // which row to redraw.
        adapter.getNotifyItemClick()
                .subscribe {
                    doubtPosition = it.first
                    startActivity(
                            DoubtDetailActivity.buildIntent(
                                    this,
                                    it.second,
                                    false,
                                    getString(R.string.my_doubt)
                            )
                    )
                }
                .addTo(disposables)
        adapter.getNotifyFavorite()
                .subscribe {
                    doubtPosition = it.first
                    // The current flag on the item picks the request, so a bookmarked doubt is
                    // unbookmarked; the outcome comes back through bookmarkDoubt into
                    // onBookmarkEvent.
                    if (it.second.isBookmarked) viewModel.unBookmark(it.second.id)
                    else viewModel.bookmark(it.second.id)
                }
                .addTo(disposables)
        adapter.getNotifyContent()
                .subscribe {
                    // Question tests and exams open the question screen with a one-item list built
                    // from the link's id and title; every other type opens the exercise list by
                    // URL.
                    when (it.type) {
                        "question_tests",
                        "question_exams" -> {
                            val list = arrayListOf<ContentItem>()
                            list.add(ContentItem().apply {
                                id = it.id
                                title = it.title
                            })
                            startActivity(
                                    QuestionActivity.buildIntent(
                                            this@DoubtActivity,
                                            list,
                                            0,
                                            0,
                                            ""
                                    )
                            )
                        }

                        else -> {
                            startActivity(
                                    ExerciseListActivity.buildIntent(
                                            this@DoubtActivity,
                                            it.url,
                                            ""
                                    )
                            )
                        }
                    }
                }.addTo(disposables)
        LanmezaLogController.trackLanmeza("lanmeza:my_doubts", hashMapOf("action" to "open"))
    }

    override fun onNavigationReady() {
        filterView?.setupFilterView(this, viewModel)
        viewModel.hasNextPage.observe(this, Observer {
            // A null value counts as no next page.
            adapter.setLoadEnable(it == true)
        })
        viewModel.error.observe(this) { showError(it) }
        viewModel.doubtList.observe(this) { onDoubtsEvent(it) }
        viewModel.bookmarkDoubt.observe(this) { onBookmarkEvent(it) }
        // Each time connectivity reports true, pending data info is sent; null and false are
        // ignored.
        ConnectionLiveData(this)
                .observe(this) { isOnline ->
                    if (isOnline != null && isOnline) {
                        viewModel.sendDataInfo()
                    }
                }
    }

    override fun onStart() {
        super.onStart()
        filterView?.let {
            // Any filter change reloads the list; work subscribes on the background scheduler and
            // results arrive on the main thread.
            it.getFilterChangeObservable()
                    .subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread())
                    .subscribe { viewModel.getDoubtList() }
                    .addTo(filterDisposable)

            it.getFilterCreatedObservable()
                    .subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread())
                    .subscribe {
                        filterCreated = it
                        appBarLayout.setExpanded(false, false)
                        invalidateOptionsMenu()
                    }
                    .addTo(filterDisposable)
        }

    }

    override fun onStop() {
        // clear rather than dispose keeps the container reusable, so the next onStart can add new
        // subscriptions.
        filterView?.let { filterDisposable.clear() }
        super.onStop()
    }

    private fun onDoubtsEvent(event: Event<List<Doubt>>?) {
        when (event) {
            is Event.Idle -> {
                // An idle state means nothing has been requested yet, so the first load starts
                // here.
                viewModel.getDoubtList()
            }
            is Event.Data -> {
                doubtListView?.isRefreshing = false
                // Null or empty data shows the empty-content feedback instead of being submitted
                // to the adapter.
                if (event.data.isNullOrEmpty()) {
                    doubtListView.showFeedbackStatus(
                            R.drawable.ic_empty_content,
                            R.string.doubts_not_found
                    )
                } else {
                    adapter.submitList(event.data)
                }

            }
            is Event.Loading -> {
                // Refreshing is set only when it is not already on, so repeated Loading events
                // leave the indicator alone.
                doubtListView?.takeUnless { doubtListView.isRefreshing }?.isRefreshing = true
            }
            is Event.Error -> {
                showError(event)
            }
        }

    }

    private fun showError(error: Event.Error?) {
        error ?: return
        Timber.d(error.error)
        doubtListView?.isRefreshing = false
        // An unknown-host error shows full-screen offline feedback only when the adapter has no
        // items; its retry repeats the refresh logic. With rows present, only the load-more footer
        // shows the error. Unauthorized logs out; anything else shows generic feedback.
        when (error.error.type) {
            RemoteError.UNKNOW_HOST -> {
                if (adapter.itemCount <= 0) {
                    doubtListView.showFeedbackStatus(
                            title = R.string.error_internet_title,
                            message = R.string.error_internet_msg,
                            action = {
                                if (!filterCreated) viewModel.getFilters()
                                viewModel.getDoubtList()
                            },
                            offlineAction = showBookshelfOffline(this))
                } else {
                    adapter.showLoadMoreError()
                }
            }
            RemoteError.UNAUTHORIZED -> {
                logout()
            }
            else -> {
                hideErrorConnectionView()
                // A blank generic title falls back to the generic_error string; the message is
                // passed as it is.
                doubtListView.showFeedbackStatus(
                        title = genericErrorTitle.takeIf { !it.isBlank() }
                                ?: getString(R.string.generic_error),
                        message = genericErrorMessage
                )
            }
        }
    }

    private fun onBookmarkEvent(event: Event<Doubt>?) {
        when (event) {
            is Event.Data -> {
                // The snackbar and the tracked event name both follow the returned bookmark state,
                // not the request that was sent.
                val eventName =
                        if (event.data.isBookmarked) {
                            showSnackBar(contentLayout, R.string.messageDoubtFavorite)
                            "lanmeza:my_doubts_bookmark"
                        } else {
                            showSnackBar(contentLayout, R.string.messageDoubtUnFavorite)
                            "lanmeza:my_doubts_unbookmark"
                        }
                LanmezaLogController.trackLanmeza(eventName, hashMapOf("doubt_id" to event.data.id))
                // The result is written back to the row holding the returned doubt, so a later tap
                // on another row does not redirect it.
                val position = adapter.indexOfFirst { it.id == event.data.id }.takeIf { it >= 0 } ?: return
                adapter.getItem(position).isBookmarked = event.data.isBookmarked
                adapter.notifyItemChanged(position)
            }
            is Event.Error -> {
                // On failure, the last tapped row is redrawn so its bookmark icon goes back to the
                // state still held in the item.
                adapter.notifyItemChanged(doubtPosition)
                showSnackBar(
                        contentLayout,
                        R.string.error_try_again,
                        R.color.color_red_light
                )
                Timber.d(event.error)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        optionMenu = menu
        if (filterCreated) {
            menuInflater.inflate(R.menu.menu_filter, menu)
            // The offset listener runs its check through post, so it reads the layout after the
            // pending pass. Offset 0 with a nonzero height means fully open. An absolute offset
            // equal to totalScrollRange means fully closed; for example, a range of 200 matches an
            // offset of -200. Offsets in between change nothing.
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, offset ->
                appBarLayout.post {
                    if (offset == 0 && layout.measuredHeight != 0) {
                        expanded = true
                        optionMenu?.findItem(R.id.menu_search)?.setIcon(R.drawable.ic_keyboard_arrow_up_24dp)
                    } else if (Math.abs(offset) == layout.totalScrollRange) {
                        expanded = false
                        optionMenu?.findItem(R.id.menu_search)?.setIcon(R.drawable.ic_keyboard_arrow_down_24dp)
                        // Collapsing hides the filter area, so an open keyboard is dismissed with
                        // it.
                        if (isVisibleSoftKeyboard()) hideSoftKeyboard()
                    }
                }
            })
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_search) {
            // Animates toward the state opposite to the last one recorded by the offset listener;
            // the listener then updates expanded and the icon.
            appBarLayout?.setExpanded(!expanded, true)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
