/*
 * Shows a paged list of doubts loaded through getMyDoubtCommentList, with pull-to-refresh,
 * load-more, bookmarking and a filter view inside a collapsible app bar. onCreate wires the
 * adapter's click streams to navigation and view-model calls, while onNavigationReady observes the
 * view model's LiveData and routes list, bookmark and error events to the handlers below. Between
 * onStart and onStop the filter view's streams are subscribed, and each filter change reloads the
 * list. doubtPosition remembers the row last tapped so a failed bookmark can redraw it. The
 * options menu gets its filter toggle only after the filter view reports that it was created.
 */
package net.lanmeza.android.presentation.doubt.comment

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
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.base.BaseNavigationActivity
import net.lanmeza.android.presentation.base.hideSoftKeyboard
import net.lanmeza.android.presentation.base.isVisibleSoftKeyboard
import net.lanmeza.android.presentation.base.showSnackBar
import net.lanmeza.android.presentation.base.adapter.PagedAdapter
import net.lanmeza.android.presentation.base.view.PagedListLayout
import net.lanmeza.android.presentation.content.question.QuestionActivity
import net.lanmeza.android.presentation.content.questionlist.ExerciseListActivity
import net.lanmeza.android.presentation.doubt.adapter.DoubtAdapter
import net.lanmeza.android.presentation.doubt.detail.DoubtDetailActivity
import net.lanmeza.android.presentation.filter.view.FilterView
import org.koin.android.viewmodel.ext.android.getViewModel
import timber.log.Timber
import kotlin.math.abs

class CommentDoubtActivity : BaseNavigationActivity() {
  /**
   * Resolved on first access, so the view model is only looked up once onCreate or a callback
   * first uses it.
   */
  private val viewModel: CommentDoubtViewModel by lazy { getViewModel<CommentDoubtViewModel>() }

  private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
  private val appBarLayout by lazy { findViewById<AppBarLayout>(R.id.appBarLayout) }

  private val doubtListView by lazy { findViewById<PagedListLayout>(R.id.doubt_list_view) }

  private val contentLayout by lazy { findViewById<LinearLayout>(R.id.contentLayout) }

  private val adapter = DoubtAdapter()
  /**
   * Last app bar state seen by the offset listener, true when fully expanded; the menu toggle asks
   * for the opposite state.
   */
  private var expanded = false

  private var optionMenu: Menu? = null

  private val filterView by lazy { findViewById<FilterView?>(R.id.filterView) }
  /**
   * While false, refresh and retry also request filters, and onCreateOptionsMenu inflates no
   * filter item.
   */
  private var filterCreated = false

  /**
   * Holds only the subscriptions made in onStart, so clearing it in onStop stops a restart from
   * stacking duplicate filter subscribers; the adapter streams use disposables instead.
   */
  protected val filterDisposable = CompositeDisposable()

  /**
   * Stays -1 until a row is opened or bookmarked.
   */
  private var doubtPosition = -1

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_nav_doubt)
    setTitle(intent.getStringExtra("toolbarTitle") ?: getString(R.string.title_anchor_doubts))

    // Filters are requested before the list until the filter view reports creation, so a failed
    // first filter load is retried here.
    doubtListView?.setOnRefreshListener {
      if (!filterCreated) viewModel.getFilters()
      viewModel.getMyDoubtCommentList()
    }
    doubtListView?.setColorSchemeResources(R.color.colorPrimary)
    doubtListView.setAdapter(adapter)
    adapter.setLoadMoreListener(object : PagedAdapter.ILoadMoreListener {
      override fun onLoadMore() {
        viewModel.loadMore()
      }
    })

    // Each emission pairs a row position with its doubt; the position is kept for redrawing the
    // row after a bookmark failure.
    adapter.getNotifyItemClick().subscribe {
      val doubt = it.second
      doubtPosition = it.first
      val bkpAnalytics = getString(R.string.doubt_comment)
      startActivity(DoubtDetailActivity.buildIntent(this, doubt, false, bkpAnalytics))
    }.addTo(disposables)

    adapter.getNotifyFavorite().subscribe {
      val doubt = it.second
      doubtPosition = it.first

      // The request follows the row's current flag: a bookmarked doubt is unbookmarked, any other
      // is bookmarked.
      if (doubt.isBookmarked) {
        viewModel.unBookmark(doubt.id)
      } else {
        viewModel.bookmark(doubt.id)
      }
    }.addTo(disposables)

    // Both question types open a one-item question list at index 0; every other type opens the
    // exercise list at the anchor's url.
    adapter.getNotifyContent().subscribe { anchor ->
      when (anchor.type) {
        "question_tests", "question_exams" -> {
          val list = arrayListOf(ContentItem().apply { id = anchor.id; title = anchor.title })
          startActivity(QuestionActivity.buildIntent(this, list, 0, 0, ""))
        }
        else -> {
          startActivity(ExerciseListActivity.buildIntent(this, anchor.url, ""))
        }
      }
    }.addTo(disposables)

    LanmezaLogController.trackLanmeza("lanmeza:my_doubts_comments", hashMapOf("action" to "open"))
  }

  override fun onNavigationReady() {
    filterView?.setupFilterView(this, viewModel)
    // Comparing with true treats a null value as having no next page.
    viewModel.hasNextPage.observe(this, Observer {
      adapter.setLoadEnable(it == true)
    })
    viewModel.error.observe(this, Observer {
      showError(it)
    })
    viewModel.doubtList.observe(this, Observer { event ->
      onDoubtsEvent(event)
    })
    viewModel.bookmarkDoubt.observe(this, Observer { event ->
      onBookmarkEvent(event)
    })
  }

  override fun onStart() {
    super.onStart()
    // Every filter change reloads the list; the emitted list itself is not used here.
    filterView?.getFilterChangeObservable()?.subscribeOn(scheduler.backgroundThread())?.observeOn(scheduler.mainThread())?.subscribe { list ->
      viewModel.getMyDoubtCommentList()
    }?.addTo(filterDisposable)

    filterView?.getFilterCreatedObservable()?.subscribeOn(scheduler.backgroundThread())?.observeOn(scheduler.mainThread())?.subscribe {
      filterCreated = it
      // Collapses the bar without animation, and rebuilding the menu lets onCreateOptionsMenu add
      // the filter item now that filterCreated is true.
      appBarLayout.setExpanded(false, false)
      invalidateOptionsMenu()
    }?.addTo(filterDisposable)
  }

  override fun onStop() {
    // clear, unlike dispose, leaves the container usable for the next onStart.
    filterView?.let { filterDisposable.clear() }
    super.onStop()
  }

  private fun onDoubtsEvent(event: Event<List<Doubt>>) {
    when (event) {
      is Event.Idle -> {
        // Idle is the state before any request, so observing it starts the first load.
        viewModel.getMyDoubtCommentList()
      }
      is Event.Data -> {
        doubtListView.setRefreshing(false)
        // On null or empty data the feedback view is shown and the adapter keeps whatever list it
        // already had.
        if (event.data.isNullOrEmpty()) {
          doubtListView.showFeedbackStatus(R.drawable.ic_empty_content, R.string.doubts_not_found)
        } else {
          adapter.submitList(event.data)
        }
      }
      is Event.Loading -> {
        // Turns the spinner on only when it is not already showing, so a pull-to-refresh keeps its
        // own indicator.
        doubtListView.takeUnless { it.isRefreshing() }?.setRefreshing(true)
      }
      is Event.Error -> {
        showError(event)
      }
    }
  }

  private fun showError(error: Event.Error?) {
    if (error == null) return
    Timber.d(error.error)
    doubtListView.setRefreshing(false)
    // A host lookup failure with an empty list shows full-screen feedback with a retry; with rows
    // present it only shows the load-more error, so loaded rows stay visible.
    when (error.error.type) {
      RemoteError.UNKNOW_HOST -> {
        when {
          adapter.getItemCount() <= 0 -> {
            doubtListView.showFeedbackStatus(
              title = R.string.error_internet_title,
              message = R.string.error_internet_msg,
              action = {
                if (!filterCreated) viewModel.getFilters()
                viewModel.getMyDoubtCommentList()
              },
              offlineAction = showBookshelfOffline(this)
            )
          }
          else -> {
            adapter.showLoadMoreError()
          }
        }
      }
      RemoteError.UNAUTHORIZED -> {
        logout()
      }
      else -> {
        hideErrorConnectionView()
        // Falls back to the generic_error string when genericErrorTitle is blank.
        doubtListView.showFeedbackStatus(
          title = genericErrorTitle.takeIf { it.isNotBlank() } ?: getString(R.string.generic_error),
          message = genericErrorMessage
        )
      }
    }
  }

  private fun onBookmarkEvent(event: Event<Doubt>) {
    when (event) {
      is Event.Data -> {
        // Message and tracking event follow the flag in the returned doubt, not the one on the
        // tapped row.
        val eventName = when {
          event.data.isBookmarked -> {
            showSnackBar(contentLayout, R.string.messageDoubtFavorite)
            "lanmeza:my_doubts_bookmark"
          }
          else -> {
            showSnackBar(contentLayout, R.string.messageDoubtUnFavorite)
            "lanmeza:my_doubts_unbookmark"
          }
        }
        LanmezaLogController.trackLanmeza(eventName, hashMapOf("doubt_id" to event.data.id))
        // Patches the bookmark flag on the row holding the returned doubt, so a second bookmark tap
        // before this result arrives does not redirect it.
        val position = adapter.indexOfFirst { it.id == event.data.id }.takeIf { it >= 0 } ?: return
        adapter.getItem(position).isBookmarked = event.data.isBookmarked
        adapter.notifyItemChanged(position)
      }
      is Event.Error -> {
        // Redraws the row last tapped so it shows its unchanged bookmark state.
        adapter.notifyItemChanged(doubtPosition)
        showSnackBar(contentLayout, R.string.error_try_again, R.color.color_red_light)
        Timber.d(event.error)
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    optionMenu = menu
    when {
      filterCreated -> {
        menuInflater.inflate(R.menu.menu_filter, menu)
        // Switch the filter toggle icon once the app bar is fully expanded or fully collapsed
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { app, verticalOffset ->
          appBarLayout.post {
            // A zero offset with a nonzero measured height means fully expanded; the height check
            // skips calls made before layout. Collapsed is when the offset's size equals the
            // scroll range, for example -200 with a range of 200.
            if (verticalOffset == 0 && app.measuredHeight != 0) {
              expanded = true
              optionMenu?.findItem(R.id.menu_search)?.setIcon(R.drawable.ic_keyboard_arrow_up_24dp)
            } else if (abs(verticalOffset) == app.getTotalScrollRange()) {
              expanded = false
              optionMenu?.findItem(R.id.menu_search)?.setIcon(R.drawable.ic_keyboard_arrow_down_24dp)
              when {
                isVisibleSoftKeyboard() -> {
                  hideSoftKeyboard()
                }
              }
            }
          }
        })
      }
    }
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.menu_search -> {
        // Animates toward the opposite of the last seen state; the offset listener then updates
        // expanded and the icon.
        appBarLayout.setExpanded(!expanded, true)
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  companion object {
    fun buildIntent(context: Context, title: String): Intent {
      val i = Intent(context, CommentDoubtActivity::class.java)
      // An empty title becomes the comment_doubt string, so onCreate's title_anchor_doubts
      // fallback applies only when the extra is missing.
      i.putExtra("toolbarTitle", if (title == "") context.getString(R.string.comment_doubt) else title)
      return i
    }
  }
}
