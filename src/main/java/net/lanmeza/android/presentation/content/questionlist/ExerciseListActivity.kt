/*
 * Shows a paged list of exercises for the endpoint passed in the launching intent, with a second
 * list of file, issue and doubt rows for the enclosing content. onCreate sets up the views,
 * adapters and click subscriptions, and onUserReady hands the endpoint to the view model and
 * starts observing its live data. An Idle event from content or contentList starts the matching
 * fetch, Data events fill the two adapters, and errors go through showError. Tapping an exercise
 * opens QuestionActivity with the whole current list, and tapping a file row opens a screen chosen
 * by the row key. Both taps log analytics events.
 */
package net.lanmeza.android.presentation.content.questionlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.rxkotlin.addTo

import org.koin.android.viewmodel.ext.android.getViewModel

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
import net.lanmeza.android.presentation.base.view.PagedListLayout
import net.lanmeza.android.presentation.content.ContentTypes
import net.lanmeza.android.presentation.content.adapter.ContentFileAdapter
import net.lanmeza.android.presentation.content.issue.IssueActivity
import net.lanmeza.android.presentation.content.question.QuestionActivity
import net.lanmeza.android.presentation.content.questionlist.adapter.ExerciseListAdapter
import net.lanmeza.android.presentation.doubt.anchor.AnchorDoubtActivity

import timber.log.Timber

class ExerciseListActivity : BaseActivity() {

    /**
     * Resolved through Koin's getViewModel on first use, not when the activity is constructed.
     */
    private val viewModel: QuestionListViewModel by lazy {
        getViewModel(clazz = QuestionListViewModel::class)
    }

    companion object {
        const val URL_ENDPOINT = "urlEndpoint"

        /**
         * The endpoint is stored under URL_ENDPOINT and the title under the literal
         * "toolbarTitle". onCreate and buildToolbar read them back with the same keys and turn a
         * missing extra into an empty string.
         */
        fun buildIntent(context: Context, endpoint: String, title: String): Intent {
            val intent = Intent(context, ExerciseListActivity::class.java)
            intent.putExtra(URL_ENDPOINT, endpoint)
            intent.putExtra("toolbarTitle", title)

            return intent
        }
    }

    private val adapter = ExerciseListAdapter()

    /**
     * These views are looked up lazily, so none of them may be touched before setContentView runs
     * in onCreate.
     */
    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val exerciseListView: PagedListLayout by lazy { findViewById<PagedListLayout>(R.id.question_list_view) }
    private val recyclerViewFile: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerViewFile) }
    /**
     * Assigned in buildContentFileList. Content events reach showContentFiles only after that,
     * because observers are attached later, in onUserReady.
     */
    private lateinit var adapterFile: ContentFileAdapter
    /**
     * Zero means there is no anchor, and showContentFiles then adds no doubts row. The value is
     * overwritten on every content load.
     */
    private var anchorId = 0
    private var endpoint = ""
    /**
     * One list is reused for every load: it is cleared, refilled and handed to adapterFile again.
     */
    private var contentListFile = arrayListOf<Any>()
    /**
     * Replaced only when a load brings a non-empty issues list, and passed to IssueActivity when
     * the issues row is tapped.
     */
    private var issues = listOf<Issue>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_item_question_list)

        buildToolbar()

        // Must be set before onUserReady passes it to the view model. The file-row click handler
        // also reads it for analytics types.
        endpoint = intent.getStringExtra(URL_ENDPOINT).orEmpty()

        buildContentFileList()

        // Pull-to-refresh reloads only the exercise list, not the content item that supplies the
        // file rows.
        exerciseListView?.setOnRefreshListener { viewModel.getContentList() }
        exerciseListView?.setColorSchemeResources(R.color.colorPrimary)
        exerciseListView.setAdapter(adapter)

        // Paging is handed to the view model. Whether load-more fires is gated by setLoadEnable in
        // onUserReady.
        adapter.setLoadMoreListener(object : PagedAdapter.ILoadMoreListener {
            override fun onLoadMore() = viewModel.loadMore()
        })

        adapter.getNotifyItemClick()
            .subscribe {
                // Each click emits a pair: its first element is (position, item) and its second is
                // the full list on display. The list and position go to QuestionActivity together.
                val position: Int = it.first.first
                val item: ContentItem = it.first.second
                val items: List<ContentItem> = it.second
                startActivity(
                    QuestionActivity.buildIntent(
                        this,
                        items,
                        position,
                        0,
                        item.title
                    )
                )

                // The event name is always built from the MATERIALS key, while the "type" field
                // below comes from this screen's endpoint.
                val keenioEvent = String.format("lanmeza:%s_show:chapter:question", ContentTypes.MATERIALS.keenioKey)

                LanmezaLogController.trackLanmeza(
                    keenioEvent,
                    hashMapOf<String, Any>(
                        "content" to hashMapOf(
                            "node_id" to item.id,
                            "title" to item.title,
                            "type" to ContentTypes.getKeenioKey(endpoint, "%s"),
                            "action" to "click"
                        )
                    )
                )
            }
            .addTo(disposables)
    }

    override fun onUserReady() {
        // The endpoint is set before any observer is attached, so the fetch that an Idle event
        // triggers already targets this endpoint and the "exercise_lists" content type.
        viewModel.setEndpoint(endpoint, "exercise_lists")

        viewModel.hasNextPage.observe(this) { hasNextPage ->
            adapter.setLoadEnable(hasNextPage ?: false)
        }

        viewModel.error.observe(this) { showError(it) }
        viewModel.content.observe(this) { onContentEvent(it) }
        viewModel.contentList.observe(this) { onContentsEvent(it) }
    }

    private fun buildToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeActionContentDescription(R.string.back)
        title = intent.getStringExtra("toolbarTitle").orEmpty()
    }

    private fun buildContentFileList() {
        recyclerViewFile.setHasFixedSize(true)

        adapterFile = ContentFileAdapter(arrayListOf(), "exercise_lists")

        adapterFile.notifyItemClick
            .subscribe {
                val fileItem = it

                // Rows with key "issues" and "doubts" open their own screens. Any other row is
                // treated as a file: a non-empty downloadUrl opens the download viewer, and an
                // empty one opens the web view with the row's url.
                when (fileItem.key) {
                    "issues" -> {
                        startActivity(
                            IssueActivity.buildIntent(
                                context = this,
                                issues = issues,
                                contentType = "exercise_lists",
                                title = fileItem.title
                            )
                        )
                    }

                    "doubts" -> {
                        val title = getString(R.string.title_anchor_doubts)
                        startActivity(
                            AnchorDoubtActivity.buildIntent(
                                context = this,
                                title = title,
                                anchorId = anchorId,
                                anchorType = ContentTypes.getKeenioKey(endpoint, "%s")
                            )
                        )
                    }

                    else -> {
                        when (fileItem.downloadUrl != "") {
                            true -> startActivity(
                                SoldeBexActivity.buildIntent(
                                    context = this,
                                    url = fileItem.downloadUrl,
                                    id = fileItem.downloadId,
                                    showShare = true,
                                    title = fileItem.title
                                )
                            )

                            else -> startActivity(
                                ContentWebviewActivity.buildIntent(
                                    context = this,
                                    url = fileItem.url,
                                    title = fileItem.title
                                )
                            )
                        }
                    }
                }

                // Only "file", "answers" and "doubts" rows get a named event. For every other key
                // the name stays empty and trackLanmeza is skipped, but the search-screen
                // interaction below is still logged for all rows. The "title" sent is the activity
                // title, not the row title.
                val eventKeenioName: String = when (fileItem.key) {
                    "file" -> "lanmeza:my_doubts_open_material"
                    "answers" -> "lanmeza:my_doubts_feedback"
                    "doubts" -> String.format(
                        "lanmeza:%s_show:chapter:doubt",
                        ContentTypes.MATERIALS.keenioKey
                    )
                    else -> ""
                }

                if (eventKeenioName.isNotEmpty()) {
                    LanmezaLogController.trackLanmeza(
                        eventKeenioName,
                        hashMapOf<String, Any>(
                            "content" to hashMapOf(
                                "node_id" to anchorId,
                                "title" to title,
                                "file_name" to fileItem.title,
                                "file_type" to fileItem.type,
                                "type" to ContentTypes.getKeenioKey(endpoint, "%s")
                            )
                        )
                    )
                }

                LanmezaLogController.trackContentSearchScreenInteraction(
                    "exercise_lists",
                    fileItem.key
                )
            }
            .addTo(disposables)

        recyclerViewFile.adapter = adapterFile
    }

    /**
     * An Idle event asks for the content item. Errors are only logged here and leave the file list
     * unchanged.
     */
    private fun onContentEvent(event: Event<ContentItem>) {
        when (event) {
            is Event.Data -> {
                showContentFiles(event.data)
            }
            is Event.Error -> {
                Timber.d(event.error)
            }
            is Event.Idle -> {
                viewModel.getContent()
            }
        }
    }

    /**
     * Rows are ordered as content files, then the issues row, then the doubts row. For example, 2
     * files with issues present and doubts enabled for anchor 5 give 4 rows. addAll at index size
     * appends to the end.
     */
    private fun showContentFiles(data: ContentItem) {
        title = data.title
        contentListFile.clear()
        contentListFile.addAll(data.files)

        if (data.issues.isNotEmpty()) {
            issues = data.issues
            contentListFile.addAll(
                contentListFile.size,
                IssueActivity.addIssuesObject()
            )
        }

        anchorId = data.anchorToSendDoubt.id
        // The doubts row needs both the enabled flag and a non-zero anchor id, since
        // AnchorDoubtActivity is launched with that id.
        if (data.doubtsEnabled && anchorId != 0) {
            contentListFile.addAll(
                contentListFile.size,
                AnchorDoubtActivity.addDoubtObject()
            )
        }
        adapterFile.setContentList(contentListFile)
    }

    private fun onContentsEvent(event: Event<List<ContentItem>>) {
        when (event) {
            is Event.Data -> {
                exerciseListView?.isRefreshing = false

                // A null or empty page shows the empty-state view instead of submitting to the
                // adapter.
                when (event.data.isNullOrEmpty()) {
                    true -> exerciseListView.showFeedbackStatus(
                        drawable = R.drawable.ic_empty_content,
                        title = R.string.choose_an_option_above
                    )
                    else -> adapter.submitList(event.data)
                }
            }

            is Event.Loading -> {
                (exerciseListView?.takeUnless { it.isRefreshing })
                    ?.isRefreshing = true
            }

            is Event.Error -> showError(event)

            is Event.Idle -> {
                viewModel.getContentList()
            }
        }
    }

    private fun showError(error: Event.Error?) {
        if (error == null) return
        exerciseListView?.isRefreshing = false

        // On an unknown-host error, if the list already has items, only the load-more footer shows
        // the error and the items stay visible. Otherwise a full-screen message offers a retry
        // that reloads both the content and the list, plus an offline action.
        when (error.error.type) {
            RemoteError.UNKNOW_HOST ->
                if (adapter.getItemCount() > 0) {
                    adapter.showLoadMoreError()
                } else {
                    exerciseListView.showFeedbackStatus(
                        title = R.string.error_internet_title,
                        message = R.string.error_internet_msg,
                        action = {
                            viewModel.getContent()
                            viewModel.getContentList()
                        },
                        offlineAction = showBookshelfOffline(
                            this
                        )
                    )
                }
            // An unauthorized response logs the user out instead of showing an error.
            RemoteError.UNAUTHORIZED -> logout()
            else -> {
                hideErrorConnectionView()
                exerciseListView.showFeedbackStatus(
                    title = genericErrorTitle.takeUnless { it.isNullOrBlank() }
                        ?: getString(R.string.generic_error),
                    message = genericErrorMessage
                )
            }
        }
        Timber.d(error.error)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home arrow simply closes this activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
