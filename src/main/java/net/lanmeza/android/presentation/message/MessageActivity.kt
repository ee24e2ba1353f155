/*
 * Shows the user's messages as a paged, pull-to-refresh list driven by MessageViewModel, with an
 * optional filter panel in a collapsible app bar and a button for writing a new message. onCreate
 * wires the adapter and the LiveData observers first. onNavigationReady then starts the first load
 * and sets up the filter. onStart and onStop subscribe to and release the filter streams. Once the
 * filter reports it exists, the options menu is rebuilt so a search item can open and close the
 * app bar, and the app bar's offset listener keeps the expanded flag and the item's icon in step.
 */
package net.lanmeza.android.presentation.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.R
import net.lanmeza.android.data.remote.RemoteError
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.message.model.Message
import net.lanmeza.android.navigation.AppNavigator
import net.lanmeza.android.presentation.base.BaseNavigationActivity
import net.lanmeza.android.presentation.base.adapter.PagedAdapter
import net.lanmeza.android.presentation.base.hideSoftKeyboard
import net.lanmeza.android.presentation.base.isVisibleSoftKeyboard
import net.lanmeza.android.presentation.base.view.PagedListLayout
import net.lanmeza.android.presentation.filter.view.FilterView
import net.lanmeza.android.presentation.message.adapter.MessageListAdapter
import org.koin.android.viewmodel.ext.android.getViewModel
import timber.log.Timber

class MessageActivity : BaseNavigationActivity() {

    companion object {
        fun buildIntent(context: Context): Intent = Intent(context, MessageActivity::class.java)
    }

    /**
     * True only while the app bar is fully open, as seen by the offset listener; the search item
     * reads it to choose whether to open or close.
     */
    private var expanded = false
    /**
     * Set from the filter-created stream; it decides whether the filter menu is inflated and
     * whether a retry also reloads the filters.
     */
    private var filterCreated = false
    /**
     * Kept so the offset listener, which runs after menu creation, can swap the search item's
     * icon.
     */
    private var optionMenu: Menu? = null

    private val viewModel by lazy { getViewModel<MessageViewModel>() }
    private val adapter = MessageListAdapter()

    private val messageListView: PagedListLayout by lazy { findViewById<PagedListLayout>(R.id.message_list_view) }
    private val newContentButton: FloatingActionButton by lazy { findViewById<FloatingActionButton>(R.id.new_content) }
    private val appBarLayout: AppBarLayout by lazy { findViewById<AppBarLayout>(R.id.appBarLayout) }

    /**
     * Kept apart from the base class's disposables so onStop can drop only the filter
     * subscriptions; clear() leaves it reusable for the next onStart.
     */
    private val filterDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Nullable because the layout may not contain a filter view; every use is guarded with ?.
     */
    private val filterView: FilterView? by lazy { findViewById<FilterView>(R.id.filterView) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_message)
        title = getString(R.string.title_messages)
        // Pull-to-refresh calls getMessages, while reaching the end of the list calls loadMore
        // through the adapter's listener.
        messageListView.setOnRefreshListener { viewModel.getMessages() }
        messageListView.setColorSchemeResources(R.color.colorPrimary)
        messageListView.setAdapter(adapter)
        adapter.setLoadMoreListener(object : PagedAdapter.ILoadMoreListener {
            override fun onLoadMore() {
                viewModel.loadMore()
            }
        })
        // A tapped message opens its detail screen through a URI carrying its id and announcement
        // title, which MessageUriProcessor turns back into an Intent.
        adapter.messageClickObservable
                .subscribe(
                        {
                            AppNavigator.launch(
                                    this,
                                    MessageUriProcessor.buildUriForMessageDetail(it.id.toString(), it.announcement.title)
                            )
                        },
                        Timber::e
                ).addTo(disposables)
        viewModel.hasNextPage.observe(this) {
            // Comparing with true maps a null value to false, so load-more stays off until the
            // view model says otherwise.
            adapter.setLoadEnable(it == true)
        }
        viewModel.canSendAnnouncements.observe(this) {
            enableNewContentButton(it == true)
        }
        viewModel.error.observe(this) { showError(it) }
        viewModel.messages.observe(this) { onMessagesEvent(it) }
    }

    override fun onNavigationReady() {

        // Loads only while the messages LiveData still holds Idle, so an existing result or a load
        // in progress is not requested again.
        if (viewModel.messages.value is Event.Idle) {
            viewModel.getMessages()
        }
        viewModel.checkIfCanSendAnnouncement()
        filterView?.setupFilterView(this, viewModel)
    }

    override fun onStart() {
        super.onStart()
        // Both streams are subscribed on the background scheduler and delivered on the main
        // thread, because the handlers touch views.
        this.filterView?.let { mFilterView ->
            mFilterView.getFilterChangeObservable()
                    .subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread())
                    .subscribe {
                        viewModel.getMessages()
                    }
                    .addTo(filterDisposable)

            mFilterView.getFilterCreatedObservable()
                    .subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread())
                    .subscribe {
                        // Collapses the bar without animation and invalidates the menu, so
                        // onCreateOptionsMenu runs again with filterCreated set and inflates the
                        // filter menu.
                        filterCreated = it
                        appBarLayout.setExpanded(false, false)
                        invalidateOptionsMenu()
                    }
                    .addTo(filterDisposable)
        }
    }

    override fun onStop() {
        filterView?.let {
            filterDisposable.clear()
        }
        super.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.optionMenu = menu
        if (filterCreated) {
            menuInflater.inflate(R.menu.menu_filter, menu)
            // An offset of 0 means fully open, and an absolute offset equal to totalScrollRange
            // means fully closed; for example, with a range of 300, an offset of -300 is closed
            // and -120 changes nothing. The measuredHeight check ignores a layout that has not
            // been measured yet. post defers the icon change to the view's message queue.
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                appBarLayout.post {
                    run {
                        if (verticalOffset == 0 &&
                                layout.measuredHeight != 0) {
                            expanded = true
                            optionMenu?.findItem(R.id.menu_search)
                                    ?.setIcon(R.drawable.ic_keyboard_arrow_up_24dp)
                        } else if (Math.abs(verticalOffset) == layout.totalScrollRange) {
                            expanded = false
                            optionMenu?.findItem(R.id.menu_search)
                                    ?.setIcon(R.drawable.ic_keyboard_arrow_down_24dp)
                            if (isVisibleSoftKeyboard()) {
                                hideSoftKeyboard()
                            }
                        }
                    }
                }
            })
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_search -> {
                // Opens the bar when it is closed and closes it otherwise, with animation; the
                // offset listener then updates the flag and the icon.
                appBarLayout.setExpanded(!expanded, true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showError(error: Event.Error?) {
        // A null error from the LiveData is ignored.
        error ?: return
        Timber.d(error.error)
        messageListView.isRefreshing = false
        when (error.error.type) {
            RemoteError.UNKNOW_HOST -> {
                // With an empty list, a full-screen offline state offers a retry. With items
                // already shown, only the load-more footer shows the error, so the existing
                // content stays visible.
                if (adapter.itemCount <= 0) {
                    messageListView.showFeedbackStatus(
                            title = R.string.error_internet_title,
                            message = R.string.error_internet_msg,
                            action = {
                                if (!filterCreated) {
                                    viewModel.getFilters()
                                }
                                viewModel.getMessages()
                            },
                            offlineAction = showBookshelfOffline(this))
                } else {
                    adapter.showLoadMoreError()
                }
            }
            RemoteError.UNAUTHORIZED -> logout()
            else -> {
                hideErrorConnectionView()
                // A null or blank genericErrorTitle falls back to the generic error string.
                val errorTitle = genericErrorTitle
                        ?.takeUnless { it.isBlank() } ?: getString(R.string.generic_error)
                messageListView.showFeedbackStatus(title = errorTitle, message = genericErrorMessage)
            }
        }
    }

    private fun onMessagesEvent(event: Event<List<Message>>) {
        when (event) {
            is Event.Data -> {
                messageListView.isRefreshing = false
                // A null or empty result shows the empty state and leaves the adapter's current
                // list untouched.
                if (event.data.isNullOrEmpty()) {
                    messageListView.showFeedbackStatus(
                            drawable = R.drawable.ic_empty_content,
                            title = R.string.messages_not_found)
                } else {
                    adapter.submitList(event.data)
                }
            }
            is Event.Loading -> {
                // Sets the refresh indicator only if it is not already showing.
                messageListView.takeUnless { it.isRefreshing }?.apply {
                    isRefreshing = true
                }
            }
            is Event.Error -> showError(event)
        }
    }

    private fun enableNewContentButton(enabled: Boolean) {
        if (enabled) {
            newContentButton.visibility = View.VISIBLE
            // The click listener is added with visibility and removed when the button is hidden.
            newContentButton.setOnClickListener {
                AppNavigator.launch(this, MessageUriProcessor.buildUriForNewMessage())
            }
        } else {
            newContentButton.visibility = View.GONE
            newContentButton.setOnClickListener(null)
        }
    }
}
