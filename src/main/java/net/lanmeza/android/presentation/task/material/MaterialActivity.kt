/*
 * Shows a pull-to-refresh list of material items that a view model loads using query parameters
 * carried in the launching Intent, and opens a task group when an item is tapped. buildIntent
 * stores the query map and the toolbar title. onCreate wires up the list, the refresh gesture and
 * item clicks, and onNavigationReady subscribes to the view model's paging, error and list events.
 * An Idle list event starts the first fetch, and later Data, Loading and Error events update the
 * list or its feedback view. The same query map is reused for every reload and passed into each
 * task-group URI.
 */
package net.lanmeza.android.presentation.task.material

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer

import br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.download.GenericDialogWithImage

import io.reactivex.rxkotlin.addTo

import net.lanmeza.android.R
import net.lanmeza.android.data.remote.RemoteError
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.model.MaterialItem
import net.lanmeza.android.identity.presentation.pisco.PiscoRegistrationDialog
import net.lanmeza.android.identity.presentation.pisco.PiscoTask
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.navigation.AppNavigator
import net.lanmeza.android.presentation.base.BaseNavigationActivity
import net.lanmeza.android.presentation.base.view.PagedListLayout
import net.lanmeza.android.presentation.task.TaskUriProcessor
import net.lanmeza.android.presentation.task.material.adapter.MaterialAdapter

import org.koin.android.viewmodel.ext.android.viewModel

import timber.log.Timber

class MaterialActivity : BaseNavigationActivity() {
    private var adapter = MaterialAdapter()
    /**
     * Requires the extra that buildIntent puts; the cast expects a non-null map, so starting this
     * activity without that extra throws on first access.
     */
    private val queryMap: HashMap<String, Any> by lazy { intent.getSerializableExtra(URL_ENDPOINT) as HashMap<String, Any> }
    private val viewModel by viewModel<MaterialViewModel>()
    /**
     * Lazy so the lookup runs only after setContentView has inflated the layout.
     */
    private val materialListView by lazy { findViewById<PagedListLayout>(R.id.material_list_view) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_material)
        title = intent.getStringExtra("toolbarTitle") ?: ""

        materialListView?.setOnRefreshListener { viewModel.getMaterialList(queryMap) }
        materialListView?.setColorSchemeResources(R.color.colorPrimary)

        materialListView.setAdapter(adapter)
        adapter.notifyItemClick.subscribe { item ->
            if (item.isSuspended) {
                startBlockingMaterialDialog()
            } else {
                val payload = hashMapOf(
                    "material" to hashMapOf(
                        "node_id" to item.id,
                        "title" to item.name,
                        "action" to "click"
                    )
                )
                LanmezaLogController.trackLanmeza(
                    "activities:task-list",
                    payload
                )
                // The current query map is carried into the group URI, so the next screen receives
                // the same parameters.
                AppNavigator.launch(
                    this, TaskUriProcessor.buildUriForTaskGroup(
                        item.id,
                        item.name,
                        queryMap
                    )
                )
            }
        }.addTo(disposables)
    }

    private fun startBlockingMaterialDialog() {
        GenericDialogWithImage.newInstance(
            getString(R.string.book_status),
            R.drawable.ic_negative,
            null,
            getString(R.string.close)
        )
            .show(supportFragmentManager, "BlockDialog")
    }

    override fun onNavigationReady() {
        viewModel.hasNextPage.observe(this, Observer<Boolean> {
            // A null value counts as false, so loading more stays off until the view model reports
            // a next page.
            adapter.setLoadEnable(it == true)
        })
        viewModel.error.observe(this) { showError(it) }
        viewModel.materialList.observe(this) { onContentsEvent(it) }
        // Pisco registration is checked only for a user with a positive id, and only when the
        // query map has a show_pisco key, whatever its value.
        user?.takeIf { it.id > 0 && queryMap.containsKey("show_pisco") }?.let { currentUser ->
            PiscoTask(this, currentUser.id.toInt())
                .apply {
                    // Subscribed before execute() so a result emitted during execution is not
                    // missed; a true result opens the registration dialog.
                    notifyFinish.subscribe {
                        if (it) {
                            PiscoRegistrationDialog.newInstance(currentUser.id.toInt())
                                .show(supportFragmentManager, "Pisco")
                        }
                    }.addTo(disposables)
                    execute()
                }
        }
    }


    private fun onContentsEvent(event: Event<List<MaterialItem>>) {
        if (event is Event.Idle) {
            // Idle means nothing has been fetched yet, so this event starts the initial load.
            viewModel.getMaterialList(queryMap)

        } else if (event is Event.Data) {
            materialListView.setRefreshing(false)
            // A null or empty list shows the empty-content feedback and leaves the adapter as it
            // was.
            if (event.data.isNullOrEmpty()) {
                materialListView.showFeedbackStatus(
                    drawable = R.drawable.ic_empty_content,
                    title = R.string.contents_not_found
                )
            } else {
                adapter.submitList(event.data)
            }

        } else if (event is Event.Loading) {
            // Skipped when the list is already refreshing, for example when the pull gesture
            // started the load.
            materialListView.takeIf { !it.isRefreshing }?.setRefreshing(true)

        } else if (event is Event.Error) {
            showError(event)
        }
    }

    private fun showError(event: Event.Error?) {
        if (event == null) return
        Timber.d(event.error)
        materialListView.setRefreshing(false)
        when {
            event.error.type  == RemoteError.UNKNOW_HOST -> {
                // With no items shown, a host error fills the screen with a retry action;
                // otherwise the items stay and the adapter shows a load-more error.
                if (adapter.itemCount <= 0) {
                    materialListView.showFeedbackStatus(
                        title = R.string.error_internet_title,
                        message = R.string.error_internet_msg,
                        action = { viewModel.getMaterialList(queryMap) },
                        offlineAction = showBookshelfOffline()
                    )
                } else {
                    adapter.showLoadMoreError()
                }
            }
            event.error.type  == RemoteError.UNAUTHORIZED -> {
                // An unauthorized response ends the session instead of showing an error.
                logout()
            }
            else -> {
                hideErrorConnectionView()
                // The title falls back to the generic_error string when genericErrorTitle is
                // blank.
                materialListView.showFeedbackStatus(
                    title = genericErrorTitle.takeIf { it.isNotBlank() } ?: getString(R.string.generic_error),
                    message = genericErrorMessage
                )
            }
        }
    }

    companion object {
        const val URL_ENDPOINT = "urlEndpoint"

        fun buildIntent(
            context: Context,
            title: String,
            query: HashMap<String, Any>
        ): Intent {
            return Intent(context, MaterialActivity::class.java).apply {
                putExtra(URL_ENDPOINT, query)
                putExtra("toolbarTitle", title)
            }
        }
    }
}
