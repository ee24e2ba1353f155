/*
 * Lists content types in a pull-to-refresh paged list and opens an item list for the tapped type.
 * ContentTypeViewModel drives it: the observers attached in onNavigationReady turn each Event into
 * spinner, list or feedback-view updates. The view model's initial Idle event is what triggers the
 * first load. Row taps start ItemListActivity and send analytics events, and errors are split into
 * offline, unauthorized and generic cases.
 */
package net.lanmeza.android.presentation.content.contenttype

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import io.reactivex.rxkotlin.addTo

import net.lanmeza.android.R
import net.lanmeza.android.data.remote.RemoteError
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.content.model.ContentType
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.base.BaseNavigationActivity
import net.lanmeza.android.presentation.base.view.PagedListLayout
import net.lanmeza.android.presentation.content.ContentTypes
import net.lanmeza.android.presentation.content.contenttype.adapter.ContentTypeAdapter
import net.lanmeza.android.presentation.content.material.ItemListActivity

import org.koin.android.viewmodel.ext.android.viewModel

import timber.log.Timber

class ContentTypeActivity : BaseNavigationActivity() {
    companion object {
        const val KEY_DIDACTIC_MATERIAL = "volume_label"
        const val KEY_TEST = "test_type"
        const val KEY_EXAM = "exam_type"

        const val CHAPTERS = "chapters"
        const val EXERCISE_LISTS = "exercise_lists"
        const val QUESTIONS = "questions"
        const val EXAMS = "exams"
        const val TESTS = "tests"
        const val DIDACTIC_MATERIALS = "didactic_materials"
        const val DIDACTIC_MATERIAL_FILES = "didactic_material_files"
        const val DIDACTIC_MATERIAL_VIDEOS = "didactic_material_videos"
        const val FILES = "files"
        const val VIDEOS = "videos"

        /**
         * The title goes under the same "toolbarTitle" extra that onCreate reads back; a missing
         * extra gives an empty title.
         */
        fun buildIntent(context: Context, title: String): Intent {
            val intent = Intent(context, ContentTypeActivity::class.java)
            intent.putExtra("toolbarTitle", title)
            return intent
        }
    }

    private var adapter: ContentTypeAdapter = ContentTypeAdapter()
    private val viewModel: ContentTypeViewModel by viewModel()
    private val contentTypeListView by lazy { findViewById<PagedListLayout>(R.id.content_type_list_view) }
    private val titleText by lazy { findViewById<TextView>(R.id.titleText) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_nav_content)

        title = intent.getStringExtra("toolbarTitle") ?: ""

        // A swipe re-runs the same full load that serves the first fetch.
        contentTypeListView?.setOnRefreshListener { viewModel.loadContentTypeList() }

        contentTypeListView?.setColorSchemeResources(R.color.colorPrimary)

        contentTypeListView.setAdapter(adapter)

        // Each tap opens the item list keyed by the type's machineName and titled with its name,
        // then logs the click; the subscription is added to disposables.
        adapter.getNotifyItemClick()
                .subscribe { type ->
                    startActivity(ItemListActivity.buildIntent(this, type.machineName, type.name))

                    LanmezaLogController.trackContentSearchClick(type.machineName)
                    val keenioKey = ContentTypes.getKeenioKey(type.machineName, "lanmeza:%s")
                    // The extra analytics event is sent only when getKeenioKey returns a non-empty
                    // key for this machineName. It carries the type's name and machineName under
                    // "content".
                    if (keenioKey != "") {
                        val keenioEvent = HashMap<String, Any>()
                        val keenioContent = HashMap<String, Any>()
                        keenioContent["name"] = type.name
                        keenioContent["type"] = type.machineName
                        keenioEvent["content"] = keenioContent
                        LanmezaLogController.trackLanmeza(keenioKey, keenioEvent)
                    }
                }
                .addTo(disposables)

        val event = HashMap<String, Any>()
        event["action"] = "open"
        LanmezaLogController.trackLanmeza("lanmeza:content", event)
    }

    override fun onNavigationReady() {
        // Paging stays enabled until the view model reports no next page, which it does after any
        // successful load.
        viewModel.hasNextPage.observe(this, Observer { adapter.setLoadEnable(it == true) })

        // A null value, as set at startup, is ignored by showError.
        viewModel.error.observe(this, Observer { showError(it) })

        // Once the activity is started, observing contentTypeList delivers the current value; the
        // starting Idle then makes onContentsEvent request the first load.
        viewModel.contentTypeList.observe(this, Observer { onContentsEvent(it) })
    }

    private fun onContentsEvent(event: Event<List<ContentType>?>) {
        when (event) {
            is Event.Idle -> viewModel.loadContentTypeList()
            is Event.Data -> {
                titleText.visibility = View.VISIBLE
                contentTypeListView.setRefreshing(false)
                // A null or empty list shows the empty-content feedback, and the adapter keeps the
                // rows it already had.
                if (!event.data.isNullOrEmpty()) {
                    adapter.submitList(event.data)
                } else {
                    contentTypeListView.showFeedbackStatus(R.drawable.ic_empty_content, R.string.contents_not_found)
                }
            }
            is Event.Loading -> contentTypeListView?.takeIf { !it.isRefreshing }?.setRefreshing(true)
            is Event.Error -> showError(event)
        }
    }

    private fun showError(event: Event.Error?) {
        // Null comes from the error LiveData's initial value.
        if (event == null) return

        titleText.visibility = View.GONE
        contentTypeListView.setRefreshing(false)

        when (event.error.type) {
            RemoteError.UNKNOW_HOST -> {
                // With no rows shown yet, a full-screen offline view offers a retry and an offline
                // action. Once rows exist, the failure appears instead as a load-more error inside
                // the list, so the loaded rows stay visible.
                if (adapter.itemCount <= 0) {
                    // icon is left at its default
                    contentTypeListView.showFeedbackStatus(
                            title = R.string.error_internet_title,
                            message = R.string.error_internet_msg,
                            action = { viewModel.loadContentTypeList() },
                            offlineAction = showBookshelfOffline(this)
                    )
                } else {
                    adapter.showLoadMoreError()
                }
            }
            RemoteError.UNAUTHORIZED -> logout()
            else -> {
                hideErrorConnectionView()
                // The title falls back to the generic error string when genericErrorTitle is null
                // or blank.
                contentTypeListView.showFeedbackStatus(
                        title = genericErrorTitle?.takeUnless { it.isNullOrBlank() } ?: getString(R.string.generic_error),
                        message = genericErrorMessage
                )
            }
        }
        Timber.d(event.error)
    }
}
