/*
 * Shows a refreshable, paged list of doubts tied to one anchor, whose id, type and title arrive as
 * intent extras written by buildIntent. onCreate inflates the layout and connects the adapter's
 * row, bookmark and anchor-content streams and the send button. onNavigationReady then sets up the
 * toolbar and observes the view model's LiveData. An Idle event on the doubt list starts the first
 * fetch, and later Data, Loading and Error events drive the list's state. doubtPosition remembers
 * the row last tapped or bookmarked, so a failed bookmark can redraw it, while a successful result
 * is written into the matching adapter item.
 */
package net.lanmeza.android.presentation.doubt.anchor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.R
import net.lanmeza.android.data.remote.RemoteError
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.base.model.FileItem
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.domain.doubt.model.Anchor
import net.lanmeza.android.domain.doubt.model.Doubt
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.base.BaseNavigationActivity
import net.lanmeza.android.presentation.base.adapter.PagedAdapter
import net.lanmeza.android.presentation.base.showAlertDialog
import net.lanmeza.android.presentation.base.showSnackBar
import net.lanmeza.android.presentation.base.showTutorial
import net.lanmeza.android.presentation.base.hideSoftKeyboard
import net.lanmeza.android.presentation.base.isVisibleSoftKeyboard
import net.lanmeza.android.presentation.base.view.PagedListLayout
import net.lanmeza.android.presentation.content.ContentTypes
import net.lanmeza.android.presentation.content.question.QuestionActivity
import net.lanmeza.android.presentation.content.questionlist.ExerciseListActivity
import net.lanmeza.android.presentation.doubt.SendDoubtActivity
import net.lanmeza.android.presentation.doubt.adapter.DoubtAdapter
import net.lanmeza.android.presentation.doubt.detail.DoubtDetailActivity
import org.koin.android.viewmodel.ext.android.getViewModel
import timber.log.Timber

class AnchorDoubtActivity : BaseNavigationActivity() {

    /**
     * Read lazily, so the intent is only touched on first use; the value is 0 when the extra is
     * absent.
     */
    private val anchorId by lazy { intent.getIntExtra(ANCHOR_ID, 0) }
    /**
     * An absent extra becomes an empty string, which matches none of the tracked types in the row
     * click handler, so no event is logged.
     */
    private val anchorType by lazy { intent.getStringExtra(ANCHOR_TYPE) ?: "" }
    /**
     * Set only by the app bar offset listener and read by the search menu item to choose between
     * expanding and collapsing.
     */
    private var expanded = false
    /**
     * Only when this is true does onCreateOptionsMenu inflate the filter menu and attach the app
     * bar offset listener.
     */
    private var filterCreated = false
    /**
     * Kept so the offset listener can change the search item's icon after the menu has been
     * created.
     */
    private var optionMenu: Menu? = null

    /**
     * Stays -1 until a row is tapped or its bookmark is toggled; the bookmark error path redraws
     * the row at this index.
     */
    private var doubtPosition: Int = -1

    /**
     * Resolved through Koin's getViewModel on first access rather than at construction.
     */
    private val viewModel: AnchorDoubtViewModel by lazy { getViewModel<AnchorDoubtViewModel>() }
    override fun onNavigationReady() {

        // The clear icon acts as the up button, and selecting it finishes the activity in
        // onOptionsItemSelected.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_clear_white_24dp)
        supportActionBar?.setHomeActionContentDescription(R.string.close_pop)

        // The one second delay lets the anchor result arrive first, so the tutorial appears only
        // if the send button is visible by then.
        toolbar.postDelayed({
            if (newContent.isShown) {
                showTutorial(
                    newContent,
                    getString(R.string.doubt_feature_title),
                    getString(R.string.doubt_feature_description),
                    "newDoubtTutorial"
                )
            }
        }, 1000)

        // A null value counts as false, so loading more stays off until the view model reports
        // another page.
        viewModel.hasNextPage.observe(this, Observer {
            adapter.setLoadEnable(it == true)
        })

        // The anchor decides both the send button's visibility and the breadcrumb text.
        viewModel.anchorToSendDoubt.observe(this, Observer { anchor ->
            enableNewContentButton(anchor)
        })
        viewModel.error.observe(this, Observer {
            showError(it)
        })
        viewModel.doubtList.observe(this, Observer {
            onDoubtsEvent(it)
        })

        viewModel.bookmarkDoubt.observe(this, Observer {
            onBookmarkEvent(it)
        })
    }

    /**
     * The request code passed here is the one onActivityResult checks before showing its
     * confirmation dialog.
     */
    private fun callSendDoubtActivity() {
        startActivityForResult(
            SendDoubtActivity.buildIntent(
                this,
                anchorId,
                SendDoubtActivity.SENDING_TYPE_DOUBT,
                getString(R.string.doubt)
            ),
            SendDoubtActivity.SEND_DOUBT_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code matches the one used in callSendDoubtActivity; the confirmation dialog
        // appears only when the sent doubt returns a result intent.
        if (resultCode == Activity.RESULT_OK && requestCode == SendDoubtActivity.SEND_DOUBT_CODE) {
            data?.let {
                showAlertDialog(
                    getString(R.string.doubt_button_description),
                    getString(R.string.doubt_button_ok),
                    null,
                    null
                )
            }
        }
    }

    /**
     * Only an anchor whose sendDoubtEnabled is exactly true shows the button; a null anchor hides
     * both the button and the breadcrumb.
     */
    private fun enableNewContentButton(anchor: Anchor?) {
        if (anchor?.sendDoubtEnabled == true) {
            newContent.show()
            // While sending is enabled, scrolling down (dy > 0) hides the button and scrolling up
            // (dy < 0) shows it again; dy of 0 changes nothing.
            doubtListView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    when {
                        dy > 0 && newContent.isShown -> newContent.hide()
                        dy < 0 && !newContent.isShown -> newContent.show()
                    }

                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        } else {
            newContent.hide()
        }

        // A null or blank breadcrumb gives GONE, so the text view takes no space; for example "  "
        // collapses it.
        if (anchor?.breadcrumb.isNullOrBlank().not()) {
            listBreadCrumbText.text = anchor?.breadcrumb
            listBreadCrumbText.visibility = View.VISIBLE
        } else {
            listBreadCrumbText.visibility = View.GONE
        }
    }

    /**
     * Turns the view model's list events into list view states.
     */
    private fun onDoubtsEvent(event: Event<List<Doubt>>) {
        when (event) {
            is Event.Idle -> {
                // Idle means nothing has been requested yet, so the first fetch for this anchor
                // starts here.
                viewModel.getDoubtAnchorList(anchorId)
            }
            is Event.Data -> {
                doubtListView?.setRefreshing(false)
                // An empty or null list shows the empty-content feedback and leaves the adapter's
                // current list as it was.
                if (event.data.isNullOrEmpty()) {
                    doubtListView?.showFeedbackStatus(
                        R.drawable.ic_empty_content,
                        R.string.doubts_not_found
                    )
                } else {
                    adapter.submitList(event.data)
                }
            }

            is Event.Loading -> {

                // The spinner is switched on only if it is off, so a refresh already started by a
                // pull is left running.
                doubtListView?.let {
                    if (!doubtListView.isRefreshing) {
                        doubtListView.setRefreshing(true)
                    }
                }
            }
            is Event.Error -> {
                showError(event)
            }
        }
    }

    /**
     * A null error does nothing; any other error first stops the refresh spinner.
     */
    private fun showError(error: Event.Error?) {
        error?.let {
            Timber.d(error.error)
            doubtListView.setRefreshing(false)
            when (error.error.type) {
                // With rows already shown, the error appears as a load-more failure at the list's
                // end; with none, a full-screen message appears whose action fetches the list
                // again.
                RemoteError.UNKNOW_HOST -> {
                    if (adapter.itemCount > 0) {
                        adapter.showLoadMoreError()
                    } else {
                        doubtListView.showFeedbackStatus(
                            0,
                            R.string.error_internet_title,
                            R.string.error_internet_msg,
                            { viewModel.getDoubtAnchorList(anchorId) },
                            showBookshelfOffline(this)
                        )
                    }
                }
                RemoteError.UNAUTHORIZED -> {
                    // An unauthorized response ends the session instead of showing a message.
                    logout()
                }
                else -> {
                    // A blank genericErrorTitle falls back to the generic_error string.
                    hideErrorConnectionView()
                    doubtListView.showFeedbackStatus(
                        0,
                        genericErrorTitle.takeIf { it.isNotBlank() } ?: getString(R.string.generic_error),
                        genericErrorMessage
                    )
                }
            }
        }
    }

    /**
     * Handles the result of a bookmark or unbookmark request made from the favorite stream.
     */
    private fun onBookmarkEvent(event: Event<Doubt>) {
        when (event) {
            is Event.Data -> {
                val data = event.data
                // The snack bar text and the tracked event name follow the bookmark state returned
                // by the server, not the action that was requested.
                val eventLanmeza = if (data.isBookmarked) {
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

                // The event is logged with the doubt's id before the row is updated.
                LanmezaLogController.trackLanmeza(
                    eventLanmeza,
                    hashMapOf("doubt_id" to data.id)
                )

                // The result of the bookmark call is written back to the row holding the returned
                // doubt, so a second tap before the first result arrives does not redirect it.
                val position = adapter.indexOfFirst { it.id == data.id }.takeIf { it >= 0 } ?: return
                adapter.getItem(position).isBookmarked = data.isBookmarked
                adapter.notifyItemChanged(position)
            }

            is Event.Error -> {
                // On failure the row at doubtPosition is redrawn from its unchanged item, so it
                // again shows the item's old bookmark state.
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

    /**
     * The views are looked up lazily, so they must not be touched before setContentView runs in
     * onCreate.
     */
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val appBarLayout by lazy { findViewById<AppBarLayout>(R.id.appBarLayout) }
    private val doubtListView by lazy { findViewById<PagedListLayout>(R.id.doubt_list_view) }
    private val contentLayout by lazy { findViewById<LinearLayout>(R.id.contentLayout) }
    private val newContent by lazy { findViewById<FloatingActionButton>(R.id.newContent) }
    private val listBreadCrumbText by lazy { findViewById<TextView>(R.id.listBreadcrumbText) }
    /**
     * Created together with the activity; onCreate attaches it to the list view and subscribes to
     * its streams.
     */
    private val adapter = DoubtAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_doubt)

        // The "toolbarTitle" key matches the extra written by buildIntent; without it, the default
        // anchor doubts title is used.
        val toolbarTitle = intent.getStringExtra("toolbarTitle")
        title = toolbarTitle ?: getString(R.string.title_anchor_doubts)

        // A pull-to-refresh runs the same fetch for this anchor as the first load.
        doubtListView?.setOnRefreshListener {
            viewModel.getDoubtAnchorList(anchorId)
        }
        doubtListView?.setColorSchemeResources(R.color.colorPrimary)

        doubtListView.setAdapter(adapter)

        // The adapter calls this when the user reaches the end of the list; the call reaches it
        // only while hasNextPage has enabled loading.
        adapter.setLoadMoreListener(object : PagedAdapter.ILoadMoreListener {
            override fun onLoadMore() {
                viewModel.loadMore(anchorId)
            }
        })

        // Each click emits the row position and its doubt; the position is stored before the
        // detail screen opens and the click is tracked.
        adapter.getNotifyItemClick()
            .subscribe { pair ->
                val doubt = pair.second
                doubtPosition = pair.first
                startActivity(
                    DoubtDetailActivity.buildIntent(
                        this,
                        doubt,
                        false,
                        getString(R.string.doubt_answered)
                    )
                )
                // The tracking event name depends on the anchor type; for example, a materials
                // anchor gives "lanmeza:<materials key>_show:chapter:question:doubt_show".
                val eventLanmeza = when (anchorType) {
                    ContentTypes.MATERIALS.keenioKey -> {
                        String.format(
                            "%s_show:chapter:question:doubt_show",
                            "lanmeza:$anchorType"
                        )
                    }
                    // Exams and tests leave out the chapter segment, giving
                    // "lanmeza:<type>_show:question:doubt_show".
                    ContentTypes.EXAMS.keenioKey,
                    ContentTypes.TESTS.keenioKey -> {
                        String.format(
                            "%s_show:question:doubt_show",
                            "lanmeza:$anchorType"
                        )
                    }
                    // Chapters, videos and files are reported under the materials key instead of
                    // their own type, giving "lanmeza:<materials key>_show:chapter:doubt_show".
                    ContentTypes.CHAPTERS.keenioKey,
                    ContentTypes.VIDEOS.keenioKey,
                    ContentTypes.FILES.keenioKey -> {
                        String.format(
                            "%s_show:chapter:doubt_show",
                            "lanmeza:${ContentTypes.MATERIALS.keenioKey}"
                        )
                    }
                    else -> {
                        ""
                    }
                }
                // An empty name means the anchor type matched none of the cases above, so nothing
                // is tracked.
                if (eventLanmeza != "") {
                    LanmezaLogController.trackLanmeza(
                        eventLanmeza,
                        hashMapOf(
                            "content" to
                                hashMapOf(
                                    "doubt_id" to doubt.id,
                                    "doubt_url" to doubt.url,
                                    "type" to anchorType
                                )
                        )
                    )
                }
            }
            .addTo(disposables)

        // The request is the opposite of the doubt's current state, and the item itself is not
        // changed until onBookmarkEvent receives the result.
        adapter.getNotifyFavorite()
            .subscribe { pair ->
                val doubt = pair.second
                doubtPosition = pair.first
                if (doubt.isBookmarked) {
                    viewModel.unBookmark(doubt.id)
                } else {
                    viewModel.bookmark(doubt.id)
                }
            }
            .addTo(disposables)

        // Opens the content a doubt is attached to; question test and exam anchors open a question
        // screen, and any other type opens the exercise list for the anchor's URL.
        adapter.getNotifyContent()
            .subscribe { anchor ->
                when (anchor.type) {
                    "question_tests", "question_exams" -> {
                        // A one-item question list is built from the anchor's id and title and
                        // opened at index 0.
                        val questionList = arrayListOf(ContentItem())
                        questionList[0].id = anchor.id
                        questionList[0].title = anchor.title
                        startActivity(
                            QuestionActivity.buildIntent(this, questionList, 0, 0, "")
                        )
                    }
                    else -> {
                        startActivity(ExerciseListActivity.buildIntent(this, anchor.url, ""))
                    }
                }
            }
            .addTo(disposables)


        newContent.setOnClickListener {
            callSendDoubtActivity()
        }

        newContent.contentDescription = getString(R.string.send_your_doubt)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.menu_search -> {
                // Opens the app bar if it is collapsed and closes it if it is open, with
                // animation; expanded is updated later by the offset listener, not here.
                appBarLayout.setExpanded(!expanded, true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        optionMenu = menu
        if (filterCreated) {
            menuInflater.inflate(R.menu.menu_filter, menu)
            // Posting the update lets it run after the current layout pass; the lambda's
            // appBarLayout parameter hides the field, so the field is used through this.
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                this.appBarLayout.post {
                    when {
                        // Offset 0 with a measured height means the bar is fully open; for
                        // example, with totalScrollRange 200, offset -200 counts as collapsed, and
                        // offset -100 matches neither case, so the state stays the same.
                        verticalOffset == 0 && appBarLayout.measuredHeight != 0 -> {
                            expanded = true
                            optionMenu?.findItem(R.id.menu_search)?.setIcon(R.drawable.ic_keyboard_arrow_up_24dp)
                        }
                        Math.abs(verticalOffset) == appBarLayout.totalScrollRange -> {
                            expanded = false
                            optionMenu?.findItem(R.id.menu_search)?.setIcon(R.drawable.ic_keyboard_arrow_down_24dp)
                            // Collapsing the bar also hides the soft keyboard if it is visible.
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

    companion object {

        private const val ANCHOR_ID = "anchorId"
        private const val ANCHOR_TYPE = "anchorType"

        /**
         * The title is saved under "toolbarTitle", which onCreate reads back; the defaults give an
         * anchor id of 0 and an empty type.
         */
        fun buildIntent(context: Context, title: String, anchorId: Int = 0, anchorType: String = ""): Intent {
            return Intent(context, AnchorDoubtActivity::class.java).apply {
                putExtra("toolbarTitle", title)
                putExtra(ANCHOR_ID, anchorId)
                putExtra(ANCHOR_TYPE, anchorType)
            }
        }

        /**
         * Each call returns a new one-item list whose FileItem has the key "doubts", the type
         * "list" and a fixed title.
         */
        fun addDoubtObject(): List<FileItem> {
            return arrayListOf(FileItem()).also {
                it[0].key = "doubts"
                it[0].type = "list"
                it[0].title = "Ver \nDúvidas"
            }
        }
    }
}
