/*
 * Shows a paged, filterable list of task groups for the query carried by the launching intent, and
 * lets the user open a group, open a quick answer or play an external video. onCreate wires the
 * views and the adapter's click streams to navigation. onUserReady hands the intent query to the
 * view model and observes its LiveData for paging, node id, countdown end, the bottom button,
 * errors, the list and finish results. Row taps remember the tapped position and launch with
 * UPDATE_TASK, so onActivityResult can patch task progress in that row. Filter streams are
 * subscribed in onStart and cleared in onStop, and filterCreated decides whether the options menu
 * gets the search item.
 */
package net.lanmeza.android.presentation.task.taskgroup

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import net.lanmeza.android.R
import net.lanmeza.android.data.remote.RemoteError
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.model.Task
import net.lanmeza.android.domain.task.model.TaskGroup
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.navigation.AppNavigator
import net.lanmeza.android.presentation.base.BaseActivity
import net.lanmeza.android.presentation.base.ContentWebviewActivity
import net.lanmeza.android.presentation.base.CustomDialogFragment
import net.lanmeza.android.presentation.base.adapter.PagedAdapter
import net.lanmeza.android.presentation.base.hideSoftKeyboard
import net.lanmeza.android.presentation.base.isConnected
import net.lanmeza.android.presentation.base.isVisibleSoftKeyboard
import net.lanmeza.android.presentation.base.showProgressDialog
import net.lanmeza.android.presentation.base.startTimer
import net.lanmeza.android.presentation.base.view.PagedListLayout
import net.lanmeza.android.presentation.filter.view.FilterView
import net.lanmeza.android.presentation.task.TaskUriProcessor
import net.lanmeza.android.presentation.task.taskgroup.adapter.TaskGroupAdapter

import org.koin.android.viewmodel.ext.android.viewModel

import timber.log.Timber

class TaskGroupActivity : BaseActivity() {

    /**
     * Read lazily on first access from the extra that buildIntent stores, so it carries at least
     * the node_group entry plus any caller-supplied query keys.
     */
    private val queryMap: HashMap<String, Any> by lazy { intent.getSerializableExtra(URL_ENDPOINT) as HashMap<String, Any> }

    /**
     * Set only by the app bar offset listener and read by menu_search to pick the opposite state,
     * so the search item toggles the bar.
     */
    private var expanded = false
    /**
     * Updated from the filter view's created stream; while false, refresh and retry also request
     * filters, and the options menu is left without the filter menu.
     */
    private var filterCreated = false

    private var optionMenu: Menu? = null

    /**
     * Adapter position of the last tapped row; -1 means none was tapped, and onActivityResult then
     * skips patching.
     */
    private var taskGroupPosition = -1
    /**
     * Mirrors viewModel.nodeId and is sent with both the finish request and the receipt download.
     */
    var nodeId = ""
    /**
     * Filled by the customButton observer: the receipt branch sets this URL, the other branch sets
     * captcha from the button key.
     */
    private var receiptLinkUrl = ""
    private var captcha = ""
    /**
     * Last list delivered by the view model, used only to send node ids with tracking events.
     */
    private var tasks: List<TaskGroup> = listOf()

    private var adapter = TaskGroupAdapter()

    internal val viewModel: TaskGroupViewModel by viewModel()
    private val filterView: FilterView? by lazy { findViewById<FilterView>(R.id.filterView) }
    /**
     * Kept apart from disposables so onStop can drop filter subscriptions while the adapter click
     * subscriptions stay alive.
     */
    private val filterDisposable = CompositeDisposable()

    private val taskGroupListView: PagedListLayout by lazy { findViewById<PagedListLayout>(R.id.task_group_list_view) }
    private val actionButton: Button by lazy { findViewById<Button>(R.id.actionButton) }
    private val receiptButton: Button by lazy { findViewById<Button>(R.id.receiptButton) }
    private val buttonLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.buttonLayout) }
    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val appBarLayout: AppBarLayout by lazy { findViewById<AppBarLayout>(R.id.toolbarView) }
    private val timerText: TextView by lazy { findViewById<TextView>(R.id.timerText) }

    /**
     * Built once on first access and then shown and dismissed by the finish-group event handler.
     */
    private val progressDialog: AlertDialog by lazy {
        showProgressDialog(getString(R.string.message_progress))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_group)

        buildToolbar()

        // Pull-to-refresh rebuilds the filters only if they were never created, then reloads the
        // list.
        taskGroupListView?.setOnRefreshListener {
            if (!filterCreated) {
                viewModel.getFilters()
            }
            viewModel.getTaskGroupList()
        }

        taskGroupListView?.setColorSchemeResources(R.color.colorPrimary)

        taskGroupListView?.setAdapter(adapter)

        // Paging requests go to the view model; the adapter only fires them while hasNextPage is
        // true.
        adapter.setLoadMoreListener(object : PagedAdapter.ILoadMoreListener {
            override fun onLoadMore() {
                viewModel.loadMore()
            }
        })

        // The stream emits (position, item); the position is stored before launching so the
        // returned result can be applied to that row.
        adapter.notifyQuickAnswerClick
            .subscribe {
                val item = it.second
                taskGroupPosition = it.first

                LanmezaLogController.trackLanmeza(
                    type = "activities:quick-answer:click",
                    data = hashMapOf(
                        "task_group" to hashMapOf(
                            "node_id" to item.nodeId,
                            "title" to item.title,
                            "subtitle" to item.subtitle
                        )
                    )
                )

                // UPDATE_TASK as the request code routes the returned intent into
                // onActivityResult.
                AppNavigator.launch(
                    this@TaskGroupActivity,
                    link = TaskUriProcessor.buildUriForQuickAnswer(
                        nodeId = item.nodeId,
                        taskTitle = item.subtitle
                    ),
                    result = UPDATE_TASK
                )
            }
            .addTo(disposables)

        adapter.notifyItemClick
            .subscribe {
                val taskGroup = it.second
                taskGroupPosition = it.first

                // showPisco depends only on whether the key is present in the intent query, not on
                // its value.
                AppNavigator.launch(
                    this@TaskGroupActivity,
                    link = TaskUriProcessor.buildUriForSubtaskGroup(
                        taskId = taskGroup.id,
                        taskTitle = taskGroup.title,
                        showPisco = queryMap.containsKey("show_pisco")
                    ),
                    result = UPDATE_TASK
                )
            }
            .addTo(disposables)

        adapter.notifyVideoClick
            .subscribe {
                // An empty URL is ignored: no tracking event and no web view.
                if (it != "") {
                    LanmezaLogController.trackLanmeza(
                        type = "activities:task-list:video:external:click",
                        data = hashMapOf(
                            "video_external" to it
                        )
                    )

                    startActivity(
                        ContentWebviewActivity.buildIntent(
                            context = this@TaskGroupActivity,
                            url = it,
                            title = getString(R.string.task_video_title),
                            html = "",
                            hasAction = true
                        )
                    )
                }
            }
            .addTo(disposables)

        actionButton.setOnClickListener {
            setTrack(tasks, "activities:eo-tests:end-test-button:click")
            // Each click builds a fresh dialog and adds a new captcha subscription to disposables.
            val dialog = CustomDialogFragment.newInstance(
                customType = CustomDialogFragment.CustomType.FINISH_TASK_GROUP,
                customTheme = CustomDialogFragment.CustomTheme.TERTIARY,
                captcha = captcha
            )

            dialog.notifyCaptcha.subscribe {
                // The value emitted by the dialog is sent with the current nodeId; progress and
                // outcome come back through finishTaskGroup to onFinishTaskGroupEvent.
                viewModel.sendFinishTaskGroup(nodeId, it)
            }.addTo(disposables)

            dialog.show(supportFragmentManager, CustomDialogFragment.CustomTag.INTERACTIVE_BOX.tag)
        }

        receiptButton.setOnClickListener {
            // Connectivity is checked first, so offline taps show a toast and neither request
            // permission nor download.
            if (this.isConnected()) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // The request code must match the branch in onRequestPermissionsResult, which
                    // starts the download after the grant.
                    ActivityCompat.requestPermissions(
                        this, arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        DOWNLOAD_FILE
                    )
                } else {
                    // Permission is already granted, so the download starts at once with the URL
                    // set by the customButton observer.
                    downloadReceiptPdf(this, receiptLinkUrl, nodeId)
                }
            } else {
                Toast.makeText(this, getString(R.string.error_internet_msg), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onUserReady() {
        // The intent query reaches the view model before any observer is attached.
        viewModel.setDefaultOptions(queryMap)

        viewModel.hasNextPage.observe(this, Observer {
            // A null value counts as no next page and disables load more.
            adapter.setLoadEnable(it == true)
        })

        viewModel.nodeId.observe(this, Observer {
            it?.let { newValue ->
                nodeId = newValue
            }
        })

        // A null or non-positive end date leaves the timer untouched; otherwise the value is taken
        // as seconds, so 90 becomes 90000 ms in a UTC calendar.
        viewModel.endDate.observe(this, Observer {
            it?.let { endDate ->
                if (endDate <= 0) {
                    null
                } else {
                    endDate
                }?.let {
                    timerText?.visibility = View.VISIBLE
                    timerText?.startTimer(Calendar.getInstance().apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                        timeInMillis = TimeUnit.SECONDS.toMillis(it)
                    })
                }
            }
        })

        // A null button hides the whole button layout; otherwise exactly one of the two buttons is
        // shown.
        viewModel.customButton.observe(this, Observer {
            it?.let { newValue ->
                buttonLayout.visibility = View.VISIBLE
                // Only key "receipt" with type "document" gives the download button; any other
                // button key becomes the captcha passed to the finish dialog.
                if (newValue.key == "receipt" && newValue.type == "document") {
                    receiptLinkUrl = newValue.url
                    receiptButton.visibility = View.VISIBLE
                    actionButton.visibility = View.GONE
                    receiptButton.text = newValue.title
                } else {
                    captcha = newValue.key
                    receiptButton.visibility = View.GONE
                    actionButton.visibility = View.VISIBLE
                    actionButton.text = newValue.text
                }
            } ?: run {
                buttonLayout.visibility = View.GONE
            }
        })

        viewModel.error.observe(this, Observer { event ->
            showError(event)
        })

        viewModel.taskGroupList.observe(this, Observer { event ->
            onTaskListEvent(event)
        })

        viewModel.finishTaskGroup.observe(this, Observer { event ->
            onFinishTaskGroupEvent(event)
        })

        filterView?.setupFilterView(this, viewModel)
    }

    private fun setTrack(tasks: List<TaskGroup>, eventName: String) {
        // Nothing is tracked without a logged-in user; the user and the list of node ids are each
        // sent as JSON strings.
        this.user?.let {
            val tasksId = tasks.map { taskGroup ->
                taskGroup.nodeId
            }
            LanmezaLogController.trackTask(
                Gson().toJson(it),
                eventName,
                Gson().toJson(tasksId)
            )
        }
    }

    private fun buildToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing title extra gives an empty toolbar title.
        title = intent.getStringExtra("toolbarTitle") ?: ""
    }

    /**
     * Loading shows the progress dialog and both Data and Error dismiss it; success shows the
     * server message and reloads the list, and failure shows the internet message only for
     * UNKNOW_HOST, otherwise the generic error.
     */
    private fun onFinishTaskGroupEvent(event: Event<String>?) {
        when (event) {
            is Event.Data -> {
                setTrack(tasks, "activities:eo-tests:end-test-confirmation-button:click:success")
                progressDialog.dismiss()
                Toast.makeText(this, event.data, Toast.LENGTH_LONG).show()
                viewModel.getTaskGroupList()
            }
            is Event.Loading -> progressDialog.show()
            is Event.Error -> {
                setTrack(tasks, "activities:eo-tests:end-test-confirmation-button:click:failure")
                progressDialog.dismiss()
                Timber.d(event.error)
                Toast.makeText(
                    this,
                    getString(if (event.error.type == RemoteError.UNKNOW_HOST) R.string.error_internet_msg else R.string.generic_error),
                    Toast.LENGTH_LONG
                ).show()
            }
            is Event.Idle -> {
            }
        }
    }

    private fun onTaskListEvent(event: Event<out List<TaskGroup>>?) {
        when (event) {
            is Event.Idle -> viewModel.getTaskGroupList()
            is Event.Data -> {
                taskGroupListView?.setRefreshing(false)
                tasks = event.data
                // An empty or null result shows the empty-content feedback instead of submitting a
                // list.
                if (!event.data.isNullOrEmpty()) {
                    adapter.submitList(event.data)
                } else {
                    taskGroupListView?.showFeedbackStatus(R.drawable.ic_empty_content, R.string.tasks_not_found)
                }
            }
            is Event.Loading -> taskGroupListView?.let {
                // Loading turns the spinner on only if it is not already running; the else value
                // only completes the expression.
                if (!taskGroupListView.isRefreshing) {
                    taskGroupListView.setRefreshing(true)
                } else {
                    null
                }
            }
            is Event.Error -> showError(event)
        }
    }

    /**
     * The spinner stops first for every error. With UNKNOW_HOST, a non-empty list shows the inline
     * load-more error and an empty one shows offline feedback whose retry repeats the refresh
     * steps. UNAUTHORIZED logs out, and any other type shows generic feedback.
     */
    private fun showError(event: Event.Error?) {
        event?.let {
            Timber.d(it.error)
            taskGroupListView?.setRefreshing(false)
            when (it.error.type) {
                RemoteError.UNKNOW_HOST -> {
                    if (adapter.itemCount > 0) {
                        adapter.showLoadMoreError()
                    } else {
                        taskGroupListView?.showFeedbackStatus(
                            title = R.string.error_internet_title,
                            message = R.string.error_internet_msg,
                            action = {
                                if (!filterCreated) {
                                    viewModel.getFilters()
                                }
                                viewModel.getTaskGroupList()
                            },
                            offlineAction = showBookshelfOffline(this)
                        )
                    }
                }
                RemoteError.UNAUTHORIZED -> logout()
                else -> {
                    hideErrorConnectionView()
                    // A null or blank genericErrorTitle falls back to the generic_error string.
                    taskGroupListView?.showFeedbackStatus(
                        title = genericErrorTitle
                            ?.takeIf { title -> title.isNotBlank() }
                            ?: getString(R.string.generic_error),
                        message = genericErrorMessage
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribed on each start: every filter change reloads the list, and the created flag
        // triggers invalidateOptionsMenu so onCreateOptionsMenu runs again with the new flag.
        filterView?.let {
            it.getFilterChangeObservable()
                .subscribeOn(scheduler.backgroundThread())
                .observeOn(scheduler.mainThread())
                .subscribe {
                    viewModel.getTaskGroupList()
                }
                .addTo(filterDisposable)

            it.getFilterCreatedObservable()
                .subscribeOn(scheduler.backgroundThread())
                .observeOn(scheduler.mainThread())
                .subscribe { isCreated ->
                    filterCreated = isCreated
                    invalidateOptionsMenu()
                }
                .addTo(filterDisposable)
        }
    }

    override fun onStop() {
        filterView?.let {
            // clear keeps the composite usable, so the next onStart can add new subscriptions to
            // it.
            filterDisposable.clear()
        }
        super.onStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            DOWNLOAD_FILE -> {
                // An empty result array, as when the request is cancelled, is handled like a
                // denial.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    downloadReceiptPdf(this, receiptLinkUrl, nodeId)
                } else {
                    val text = "Permissão para envio de arquivo negada"
                    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Patching needs this request code, RESULT_OK, returned data and a remembered row; if any
        // is missing, nothing happens beyond the super call.
        if (requestCode == UPDATE_TASK && resultCode == Activity.RESULT_OK && data != null && taskGroupPosition != -1) {
            val position = taskGroupPosition
            val item = adapter.getItem(position)
            val task = data.getSerializableExtra("task") as Task?
            val taskGroup = data.getSerializableExtra("taskGroup") as TaskGroup?
            val taskUpdatedList = mutableListOf<Task>()

            // When the result carries neither a task nor a task group, the whole list is reloaded
            // instead.
            if (task == null && taskGroup == null) {
                viewModel.getTaskGroupList()
                return
            }

            when {
                // A single task copies its progress onto the row's task with the same id and keeps
                // the order, e.g. ids [a, b, c] with b returned at 50 give [a, b(50), c].
                task != null -> {
                    for ((taskIndex, _) in item.tasks.withIndex()) {
                        if (item.tasks[taskIndex].id == task.id) {
                            item.tasks[taskIndex].progress = task.progress
                        }
                        taskUpdatedList.add(item.tasks[taskIndex])
                    }
                    item.tasks = taskUpdatedList
                }

                // Each returned subtask is matched by id against the row's tasks; tasks with no
                // match keep their old progress.
                taskGroup != null -> {
                    for ((taskIndex, _) in item.tasks.withIndex()) {
                        for ((taskGroupIndex, _) in taskGroup.tasks.withIndex()) {
                            if (item.tasks[taskIndex].id == taskGroup.tasks[taskGroupIndex].id) {
                                item.tasks[taskIndex].progress = taskGroup.tasks[taskGroupIndex].progress
                            }
                        }
                        taskUpdatedList.add(item.tasks[taskIndex])
                    }
                    item.tasks = taskUpdatedList
                    adapter.updateItem(taskGroupPosition, item)
                }
            }
            // The patched row is written back at the stored position for both branches.
            adapter.updateItem(taskGroupPosition, item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        optionMenu = menu
        // The filter menu and its offset listener are added only once the filter view reports it
        // was created.
        if (filterCreated) {
            menuInflater.inflate(R.menu.menu_filter, menu)

            // Swap the search icon as the app bar fully expands or collapses
            appBarLayout.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                    appBarLayout.post {
                        when {
                            // Offset 0 on a measured layout means fully expanded, so the icon
                            // points up; intermediate offsets leave the state and icon as they
                            // are.
                            verticalOffset == 0 && layout.measuredHeight != 0 -> {
                                expanded = true
                                optionMenu?.findItem(R.id.menu_search)?.setIcon(R.drawable.ic_keyboard_arrow_up_24dp)
                            }
                            // Full collapse is when the offset magnitude equals totalScrollRange,
                            // e.g. offset -300 with range 300; the soft keyboard is then hidden.
                            Math.abs(verticalOffset) == layout.totalScrollRange -> {
                                expanded = false
                                optionMenu?.findItem(R.id.menu_search)?.setIcon(R.drawable.ic_keyboard_arrow_down_24dp)
                                if (isVisibleSoftKeyboard()) {
                                    hideSoftKeyboard()
                                }
                            }
                        }
                    }
                }
            )
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_search -> {
                // Expands if currently collapsed and collapses if expanded, animated.
                appBarLayout.setExpanded(!expanded, true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val URL_ENDPOINT = "urlEndpoint"
        private const val NODE_GROUP = "node_group"
        /**
         * Request code shared by the quick-answer and subtask-group launches; onActivityResult
         * handles both the same way.
         */
        const val UPDATE_TASK = 4

        fun buildIntent(
            context: Context,
            nodeGroupId: String,
            title: String,
            query: HashMap<String, Any> = hashMapOf()
        ): Intent {
            // The node group id is written into the given map, so a caller's own map is changed;
            // the default gives a new map per call.
            query[NODE_GROUP] = nodeGroupId
            return Intent(context, TaskGroupActivity::class.java).apply {
                putExtra("toolbarTitle", title)
                // The whole map travels as a serializable extra and is read back as queryMap.
                putExtra(URL_ENDPOINT, query)
            }
        }
    }
}
