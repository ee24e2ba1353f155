/*
 * Shows the user's favorite doubts as a paged, pull-to-refresh list, where each row can be opened,
 * bookmarked or unbookmarked, or used to jump to its linked content. onCreate wires the list view
 * and the adapter's click, favorite and content streams into `disposables`. onNavigationReady
 * observes the view model's LiveData, so each result arrives through onDoubtsEvent,
 * onBookmarkEvent or showError. onStart subscribes to the filter view's streams and onStop clears
 * them. The filterCreated flag decides whether refresh and retry also reload filters and whether
 * the filter toggle appears in the menu.
 */
package net.lanmeza.android.presentation.doubt.favorite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.R
import net.lanmeza.android.data.remote.RemoteError
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.domain.doubt.model.Doubt
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.base.BaseNavigationActivity
import net.lanmeza.android.presentation.base.adapter.PagedAdapter
import net.lanmeza.android.presentation.base.hideSoftKeyboard
import net.lanmeza.android.presentation.base.isVisibleSoftKeyboard
import net.lanmeza.android.presentation.base.showSnackBar
import net.lanmeza.android.presentation.base.view.PagedListLayout
import net.lanmeza.android.presentation.content.question.QuestionActivity
import net.lanmeza.android.presentation.content.questionlist.ExerciseListActivity
import net.lanmeza.android.presentation.doubt.adapter.DoubtAdapter
import net.lanmeza.android.presentation.doubt.detail.DoubtDetailActivity
import net.lanmeza.android.presentation.filter.view.FilterView
import org.koin.android.viewmodel.ext.android.getViewModel
import timber.log.Timber

class FavoriteDoubtActivity : BaseNavigationActivity() {

    /**
     * True only while the app bar is fully expanded, as set by the offset listener; the menu
     * toggle reads it to decide which way to move the bar.
     */
    private var expanded: Boolean = false
    /**
     * Stays false until the filter view reports creation; while false, refresh and the offline
     * retry also call getFilters.
     */
    private var filterCreated = false
    private var optionMenu: Menu? = null
    /**
     * Index of the row last tapped or favorited, -1 before any tap; the bookmark error branch
     * redraws this row.
     */
    private var doubtPosition = -1
    /**
     * Kept apart from `disposables` so onStop can drop only the filter subscriptions; clear()
     * leaves the container usable for the next onStart.
     */
    private val filterDisposable = CompositeDisposable()
    private val viewModel: FavoriteDoubtViewModel by lazy { getViewModel<FavoriteDoubtViewModel>() }
    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val appBarLayout: AppBarLayout by lazy { findViewById<AppBarLayout>(R.id.appBarLayout) }
    private val doubtListView: PagedListLayout by lazy { findViewById<PagedListLayout>(R.id.doubt_list_view) }
    private val contentLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.contentLayout) }
    private var adapter = DoubtAdapter()
    /**
     * Nullable because the layout may have no filter view; every use goes through ?. or let.
     */
    private val filterView: FilterView? by lazy { findViewById<FilterView>(R.id.filterView) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_nav_doubt)
        title = intent.getStringExtra("toolbarTitle")
            ?: getString(R.string.title_anchor_doubts)

        // A pull-to-refresh reloads the list, and also the filters if they have not been created
        // yet.
        doubtListView?.setOnRefreshListener {
            if (!filterCreated) {
                viewModel.getFilters()
            }
            viewModel.getFavoriteDoubtList()
        }
        doubtListView?.setColorSchemeResources(R.color.colorPrimary)
        doubtListView.setAdapter(adapter)
        adapter.setLoadMoreListener(object : PagedAdapter.ILoadMoreListener {
            override fun onLoadMore() {
                viewModel.loadMore()
            }
        })

        // Stores the tapped row's index before opening the detail screen, which is given the
        // favorite label as its title.
        adapter.getNotifyItemClick()
            .subscribe { Pair ->
                val doubt = Pair.second
                doubtPosition = Pair.first
                startActivity(
                    DoubtDetailActivity.buildIntent(
                        this@FavoriteDoubtActivity,
                        doubt,
                        false,
                        getString(R.string.doubt_favorite)
                    )
                )
            }
            .addTo(disposables)

        // The request is the opposite of the row's current state; the server result comes back
        // through bookmarkDoubt into onBookmarkEvent.
        adapter.getNotifyFavorite()
            .subscribe { Pair ->
                val doubt = Pair.second
                doubtPosition = Pair.first
                if (doubt.isBookmarked) {
                    viewModel.unBookmark(doubt.id)
                } else {
                    viewModel.bookmark(doubt.id)
                }
            }
            .addTo(disposables)

        adapter.getNotifyContent()
            .subscribe { anchor ->
                if (anchor.type == "question_tests" || anchor.type == "question_exams") {
                    val contentList = ArrayList<ContentItem>()
                    contentList.add(ContentItem())
                    contentList[0].id = anchor.id
                    contentList[0].title = anchor.title

                    startActivity(
                        QuestionActivity.buildIntent(
                            context = this@FavoriteDoubtActivity,
                            list = contentList,
                            pos = 0,
                            doubtid = 0,
                            screenTitle = ""
                        )
                    )
                } else startActivity(
                    ExerciseListActivity.buildIntent(
                        this@FavoriteDoubtActivity, anchor.url, ""
                    )
                )
            }.addTo(disposables)
        // Logged once for each onCreate, so a recreated activity logs another open.
        LanmezaLogController.trackLanmeza(
            "lanmeza:my_doubts_favorites",
            hashMapOf("action" to "open")
        )
    }

    /**
     * Observers use this activity as the lifecycle owner, so LiveData stops sending results to it
     * once it is destroyed.
     */
    override fun onNavigationReady() {
        filterView?.setupFilterView(this, viewModel)
        viewModel.hasNextPage.observe(this) {
            // Maps null to false, so paging stays off until the view model reports a next page.
            adapter.setLoadEnable(it == true)
        }
        viewModel.error.observe(this) {
            showError(it)
        }
        viewModel.doubtList.observe(this) {
            onDoubtsEvent(it)
        }
        viewModel.bookmarkDoubt.observe(this) {
            onBookmarkEvent(it)
        }
    }

    override fun onStart() {
        super.onStart()
            // These subscriptions are made on every onStart and cleared in onStop, so each visible
            // period has exactly one pair.
            filterView?.let { filter ->
                filter.getFilterChangeObservable()
                    .subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread())
                    .subscribe {
                        // Any change to the filter reloads the list from the view model.
                        viewModel.getFavoriteDoubtList()
                    }
                    .addTo(filterDisposable)

                filter.getFilterCreatedObservable()
                    .subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread())
                    .subscribe {
                        // After the filter is created, the app bar snaps shut without animation.
                        // invalidateOptionsMenu makes onCreateOptionsMenu run again, and that run
                        // now inflates the filter menu.
                        filterCreated = it
                        appBarLayout.setExpanded(false, false)
                        invalidateOptionsMenu()
                    }
                    .addTo(filterDisposable)
            }
    }

    override fun onStop() {
        // Guarded the same way as onStart, which only adds to filterDisposable when a filter view
        // exists.
        filterView?.let {
            filterDisposable.clear()
        }
        super.onStop()
    }

    private fun onDoubtsEvent(event: Event<List<Doubt>>) {
        when (event) {
            is Event.Idle -> {
                // An Idle value starts a fetch, so the first observation of an untouched list
                // begins loading.
                viewModel.getFavoriteDoubtList()
            }

            is Event.Data -> {
                doubtListView.isRefreshing = false
                // A null or empty result shows the empty-state feedback. Otherwise submitList
                // hands the whole list to the adapter.
                if (event.data.isNullOrEmpty()) {
                    doubtListView.showFeedbackStatus(
                        drawable = R.drawable.ic_empty_content,
                        title = R.string.doubts_not_found
                    )
                } else {
                    adapter.submitList(event.data)
                }
            }

            is Event.Loading -> {
                // The spinner is only switched on if it is not already showing.
                if (doubtListView.isRefreshing.not()) {
                    doubtListView.isRefreshing = true
                }
            }
            is Event.Error -> {
                showError(event)
            }
        }
    }

    private fun showError(event: Event.Error?) {
        // The error LiveData can hold null, which is ignored.
        if (event == null) return
        Timber.d(event.error)
        doubtListView.isRefreshing = false
        // UNAUTHORIZED logs the user out. On UNKNOW_HOST, an empty adapter (itemCount 0) gets the
        // full offline feedback with a retry that mirrors pull-to-refresh. A list that already has
        // rows, say 12, keeps them and shows the error only in the load-more footer.
        when (event.error.type) {
            RemoteError.UNAUTHORIZED -> {
                logout()
            }
            RemoteError.UNKNOW_HOST -> {
                if (adapter.itemCount <= 0) {
                    doubtListView.showFeedbackStatus(
                        title = R.string.error_internet_title,
                        message = R.string.error_internet_msg,
                        action = {
                            if (!filterCreated) {
                                viewModel.getFilters()
                            }
                            viewModel.getFavoriteDoubtList()
                        },
                        offlineAction = showBookshelfOffline(this)
                    )
                } else {
                    adapter.showLoadMoreError()
                }
            }

            else -> {
                hideErrorConnectionView()
                // A blank genericErrorTitle becomes null through ifBlank, so the string resource
                // is used in its place.
                doubtListView.showFeedbackStatus(
                    title = this@FavoriteDoubtActivity.genericErrorTitle.ifBlank { null }
                        ?: getString(R.string.generic_error),
                    message = this@FavoriteDoubtActivity.genericErrorMessage
                )
            }
        }
    }

    private fun onBookmarkEvent(event: Event<Doubt>) {
        when (event) {
            is Event.Data -> {
                // One branch picks both the snack bar message and the analytics event name that
                // matches the new state.
                val eventName =
                    if (event.data.isBookmarked) {
                        showSnackBar(
                            contentLayout,
                            R.string.messageDoubtFavorite
                        )
                        "lanmeza:my_doubts_bookmark"
                    } else {
                        showSnackBar(
                            contentLayout,
                            R.string.messageDoubtUnFavorite
                        )
                        "lanmeza:my_doubts_unbookmark"
                    }
                LanmezaLogController.trackLanmeza(
                    eventName,
                    hashMapOf("doubt_id" to event.data.id)
                )
                // The removal and update below apply to the row holding the returned doubt, so a
                // later tap on another row does not redirect the change.
                val position = adapter.indexOfFirst { it.id == event.data.id }.takeIf { it >= 0 } ?: return
                // Only favorites belong on this screen, so an unbookmarked result removes its row,
                // for example removeItem(3). A bookmarked result updates the flag in place and
                // redraws that row.
                if (event.data.isBookmarked.not()) {
                    adapter.removeItem(position)
                } else {
                    adapter.getItem(position).isBookmarked = event.data.isBookmarked
                    adapter.notifyItemChanged(position)
                }
            }
            is Event.Error -> {
                // Redraws the last touched row so it shows its unchanged bookmark state again.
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
        // Kept so the offset listener, which runs later, can change the toggle icon.
        optionMenu = menu
        if (filterCreated) {
            // The filter menu and its offset listener are added only after the filter is created;
            // before that the menu stays as the superclass builds it.
            menuInflater.inflate(R.menu.menu_filter, menu)
            // Swap the filter toggle icon once the app bar is fully expanded or collapsed
            appBarLayout.addOnOffsetChangedListener { layout, verticalOffset ->
                appBarLayout.post {
                    // Offset 0 with a measured height means fully expanded, which shows the up
                    // arrow. An offset whose absolute value equals totalScrollRange means fully
                    // collapsed, which shows the down arrow and hides the keyboard. For example,
                    // with a range of 200, an offset of -200 counts as collapsed and -80 changes
                    // nothing.
                    if (verticalOffset != 0 || layout.measuredHeight == 0) {
                        if (Math.abs(verticalOffset) == layout.totalScrollRange) {
                            expanded = false
                            optionMenu?.findItem(R.id.menu_search)
                                ?.setIcon(R.drawable.ic_keyboard_arrow_down_24dp)
                            if (isVisibleSoftKeyboard())
                                hideSoftKeyboard()
                        }
                    } else {
                        expanded = true
                        optionMenu?.findItem(R.id.menu_search)
                            ?.setIcon(R.drawable.ic_keyboard_arrow_up_24dp)
                    }
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_search) {
            // Moves the bar to the opposite of its current state with animation; the offset
            // listener then updates `expanded` and the icon.
            appBarLayout.setExpanded(!expanded, true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The title travels under "toolbarTitle", which onCreate reads and replaces with the
         * default doubts title when it is absent.
         */
        fun buildIntent(context: Context, title: String): Intent {
            val intent = Intent(context, FavoriteDoubtActivity::class.java)
            intent.putExtra("toolbarTitle", title)
            return intent
        }
    }
}
