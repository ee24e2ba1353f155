/*
 * Shows one task's subtask groups in a pull-to-refresh list and lets the user open a subtask,
 * watch a linked video, deliver the task and download its receipt. onCreate reads the launch
 * extras and wires the list and button listeners. onUserReady then subscribes to the view model's
 * LiveData, and task loading runs through itemData: Idle triggers getTask, and Data goes to
 * updateTask, which stores the lateinit task and sets the header, title and button visibility.
 * Results from subtasks and offline answer lists set hasTaskUpdated, which onBackPressed turns
 * into this screen's own activity result.
 */
package net.lanmeza.android.presentation.task.subtaskgroup

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import io.reactivex.rxkotlin.addTo

import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import net.lanmeza.android.R
import net.lanmeza.android.data.remote.RemoteError
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.model.AnswerInfo
import net.lanmeza.android.domain.task.model.Task
import net.lanmeza.android.fcm.ConnectionLiveData
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.base.BaseActivity
import net.lanmeza.android.presentation.base.ContentWebviewActivity
import net.lanmeza.android.presentation.base.ImageActivity
import net.lanmeza.android.presentation.base.isConnected
import net.lanmeza.android.presentation.base.showAlertDialog
import net.lanmeza.android.presentation.base.startTimer
import net.lanmeza.android.presentation.base.ui.ScreenshotUtils
import net.lanmeza.android.presentation.base.view.PagedListLayout
import net.lanmeza.android.presentation.task.subtask.SubtaskActivity
import net.lanmeza.android.presentation.task.subtaskgroup.adapter.SubtaskGroupAdapter

import org.koin.android.viewmodel.ext.android.getViewModel

import timber.log.Timber

class SubtaskGroupActivity : BaseActivity() {
    /**
     * Set true when a subtask returns RESULT_OK while online, and offline whenever stored answers
     * exist (false if none); onBackPressed reads it to choose between RESULT_OK with the task
     * attached and RESULT_CANCELED.
     */
    private var hasTaskUpdated = false
    /**
     * Receives the header from updateTask, the groups from onContentsEvent and offline answers
     * from onAnswerInfoEvent; paging is switched off in onCreate.
     */
    private var adapter = SubtaskGroupAdapter()
    private val viewModel: SubtaskGroupViewModel by lazy {
        getViewModel<SubtaskGroupViewModel>()
    }
    private lateinit var rootContent: View
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val actionButton by lazy { findViewById<Button>(R.id.actionButton) }
    private val receiptButton by lazy { findViewById<Button>(R.id.receiptButton) }
    private val buttonLayout by lazy { findViewById<LinearLayout>(R.id.buttonLayout) }
    private val encodedText by lazy { findViewById<TextView>(R.id.encodedText) }
    private val hiddenText by lazy { findViewById<TextView>(R.id.hiddenText) }
    private val subtaskGroupListView by lazy { findViewById<PagedListLayout>(R.id.subtask_group_list_view) }
    private val timerText by lazy { findViewById<TextView>(R.id.timerText) }
    /**
     * Stays 0 when the activity is started without extras; every getTask, sendAnswers and receipt
     * download uses this id.
     */
    private var mTaskId: Int = 0
    private var toolbarTitle: String = ""
    /**
     * Not used on this screen except to be forwarded to SubtaskActivity when a group item is
     * clicked.
     */
    private var showPisco = false
    /**
     * Assigned only in updateTask, so the click handlers and onBackPressed depend on a task having
     * loaded first.
     */
    private lateinit var task: Task
    /**
     * Keeps the last non-null userTaskId seen, because updateTask does not overwrite it with null.
     */
    private var userTaskId: Int? = null
    private var answerInfoList: List<AnswerInfo> = ArrayList()

    companion object {
        const val TASK_ID = "taskId"
        const val SHOW_PISCO = "showPisco"

        // The title is stored under the literal key "toolbarTitle", which getBasicInfo must read
        // with the same string; showPisco defaults to false.
        fun buildIntent(
            context: Context,
            taskId: Int,
            title: String,
            showPisco: Boolean = false
        ): Intent {
            val intent = Intent(context, SubtaskGroupActivity::class.java)
            intent.putExtra(TASK_ID, taskId)
            intent.putExtra("toolbarTitle", title)
            intent.putExtra(SHOW_PISCO, showPisco)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subtask_group)
        // Runs before buildToolbar because buildToolbar sets the screen title from toolbarTitle.
        this.getBasicInfo(intent.extras)
        buildToolbar()

        // A pull-to-refresh reloads the whole task; the result comes back through itemData and
        // onContentsEvent.
        subtaskGroupListView?.setOnRefreshListener {
            viewModel.getTask(mTaskId)
        }

        subtaskGroupListView?.setColorSchemeResources(R.color.colorPrimary)
        // Paging is off because each getTask result replaces the full group list in one submitList
        // call.
        adapter.setLoadEnable(false)
        subtaskGroupListView.setAdapter(adapter)
        // Request code 4 must match the branch in onActivityResult that reloads the task. The
        // toolbar title passed on falls back to task.name when task.title is the empty string.
        adapter.getNotifyItemClick().subscribe { v -> // navigation to next level continue
            val taskTitle = if (task.title != "") task.title else task.name
            startActivityForResult(
                SubtaskActivity.buildIntent(
                    this,
                    task,
                    v.second,
                    v.first,
                    taskTitle,
                    showPisco = showPisco
                ), 4
            )
        }
            .addTo(disposables)

        // An empty URL is ignored. Otherwise the URL is logged under the external-video event key
        // and opened in the web view screen with the video title.
        adapter.getNotifyVideoClick().subscribe { videoUrl ->
            if (videoUrl != "") {
                val customMap = HashMap<String, String>()
                customMap["video_external"] = videoUrl
                LanmezaLogController.trackLanmeza("activities:subtask-group:video:external:click", customMap)

                val taskVideoTitle = getString(R.string.task_video_title)
                startActivity(ContentWebviewActivity.buildIntent(this, videoUrl, taskVideoTitle, "", true))
            }
        }
            .addTo(disposables)

        hideErrorConnectionView()

        // The confirmation dialog treats any button other than negative as "deliver". The server
        // reply arrives through finishTask, and onFinishTaskEvent shows it and reloads the task.
        actionButton.setOnClickListener {
            val message = getString(R.string.to_deliver_task_msg)
            val dialogClickListener = DialogInterface.OnClickListener { dialog, id ->
                if (id == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel()
                } else {
                    viewModel.sendFinishTask(task.id)
                }
            }

            showAlertDialog(
                message,
                dialogClickListener,
                getString(R.string.to_deliver),
                getString(R.string.not_now)
            )
        }

        // Below Android Q (API 29), writing the PDF needs WRITE_EXTERNAL_STORAGE. If it is not
        // granted yet, the request uses DOWNLOAD_FILE and onRequestPermissionsResult resumes the
        // download. From Q on, the download starts directly.
        receiptButton.setOnClickListener {
            var receiptUrl: String? = null
            if (task.isAllowReceiptLink) {
                if (isConnected(this)) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        if (ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            downloadReceiptPdf(this, task.receiptLink?.url, mTaskId.toString())
                        } else {
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                DOWNLOAD_FILE
                            )
                        }
                    } else {
                        receiptUrl = task.receiptLink?.url
                        downloadReceiptPdf(this, receiptUrl, mTaskId.toString())
                    }
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.error_internet_msg),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                Toast.makeText(this, getString(R.string.error_internet_msg), Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * Registers observers here instead of in onCreate, so no LiveData is observed until the base
     * activity reports the user ready.
     */
    override fun onUserReady() {
        // endDate is in seconds. For example, 90 becomes 90000 ms on a UTC Calendar for the
        // countdown. A null or non-positive value leaves the timer's visibility unchanged.
        viewModel.endDate.observe(this, Observer<Long?> { endDate ->
            if (endDate != null && endDate > 0) {
                timerText.visibility = View.VISIBLE
                timerText.startTimer(Calendar.getInstance().apply {
                    this.timeZone = TimeZone.getTimeZone("UTC")
                    this.timeInMillis =
                        TimeUnit.SECONDS.toMillis(endDate)
                })
            }
        })

        viewModel.error.observe(this, Observer {
            showError(it)
        })

        viewModel.itemData.observe(this, Observer {
            onContentsEvent(it)
        })

        viewModel.finishTask.observe(this, Observer {
            onFinishTaskEvent(it)
        })

        viewModel.answerInfoList.observe(this, Observer {
            onAnswerInfoEvent(it)
        })

        // Each time connectivity is reported as true, any answers stored for this task are sent.
        ConnectionLiveData(this).observe(this, Observer {
            if (it == true) {
                viewModel.sendAnswers(mTaskId)
            }
        })
    }

    /**
     * Offline, the stored answers are shown through the adapter and hasTaskUpdated records whether
     * any exist. Online, the list is only kept, and the connection error view is hidden if the
     * task was already marked updated.
     */
    private fun onAnswerInfoEvent(event: Event<List<AnswerInfo>>?) {
        when (event) {
            is Event.Data -> {
                answerInfoList = event.data
                if (!isConnected(this@SubtaskGroupActivity)) {
                    hasTaskUpdated = answerInfoList.isNotEmpty()
                    // The cast requires the emitted list to be an ArrayList at runtime.
                    adapter.setAnswerInfoList(answerInfoList as ArrayList<AnswerInfo>)
                    adapter.notifyDataSetChanged()
                } else {
                    if (hasTaskUpdated) {
                        hideErrorConnectionView()
                    }
                }

            }
            is Event.Error -> {
                Timber.d(event.error)
            }
        }
    }

    /**
     * Handles the storage permission request made by the receipt button; other request codes go to
     * the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            DOWNLOAD_FILE -> {
                // grantResults is empty when the permission dialog is dismissed without an answer,
                // so both the size and the first entry are checked.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadReceiptPdf(this, task.receiptLink?.url, mTaskId.toString())
                } else {
                    Toast.makeText(this, "Permissão para envio de arquivo negada", Toast.LENGTH_SHORT).show()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * CUSTOM hides the button row and shows a timestamp in hiddenText only while the bitmap is
     * captured, then restores both views. FULL captures the container as it is. The image is
     * PNG-encoded into bytes and opened in ImageActivity; PNG is lossless, so the quality argument
     * 50 has no effect.
     */
    private fun takeScreenshot(screenshotType: ScreenshotUtils.Companion.ScreenshotType = ScreenshotUtils.Companion.ScreenshotType.CUSTOM) {
        val mBitmap: Bitmap
        rootContent = findViewById(R.id.container)
        val now = Date()
        val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
        hiddenText.text = sdf.format(now)
        when (screenshotType) {
            ScreenshotUtils.Companion.ScreenshotType.FULL -> {
                mBitmap = ScreenshotUtils.getScreenShot(rootContent)
            }
            ScreenshotUtils.Companion.ScreenshotType.CUSTOM -> {
                buttonLayout.visibility = View.GONE
                hiddenText.visibility = View.VISIBLE
                mBitmap = ScreenshotUtils.getScreenShot(rootContent)
                buttonLayout.visibility = View.VISIBLE
                hiddenText.visibility = View.INVISIBLE
            }
        }
        val stream = ByteArrayOutputStream()
        mBitmap.compress(Bitmap.CompressFormat.PNG, 50, stream)
        val image = stream.toByteArray()
        startActivity(ImageActivity.buildIntent(this, "", image))
    }

    /**
     * The bundle is only tested for null, and the values are read from the intent itself. Without
     * extras, the fields keep 0, "" and false.
     */
    private fun getBasicInfo(bundle: Bundle?) {
        if (bundle != null) {
            mTaskId = intent.getIntExtra(TASK_ID, 0)
            toolbarTitle = intent.getStringExtra("toolbarTitle") ?: ""
            showPisco = intent.getBooleanExtra(SHOW_PISCO, false)
        }
    }

    /**
     * Shows the up arrow; its tap reaches onOptionsItemSelected as android.R.id.home and goes
     * through onBackPressed.
     */
    private fun buildToolbar() {
        setSupportActionBar(toolbar)
        title = toolbarTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeActionContentDescription(R.string.back)
    }

    /**
     * Shows the server's message for a successful delivery and reloads the task so the status and
     * buttons reflect the change.
     */
    private fun onFinishTaskEvent(event: Event<String>?) {
        when (event) {
            is Event.Data -> {
                Toast.makeText(this, event.data, Toast.LENGTH_LONG).show()
                viewModel.getTask(mTaskId)
            }
            is Event.Error -> {
                Timber.d(event.error)
            }
        }
    }

    /**
     * Idle starts the first load. Loading turns the refresh spinner on only if it is not already
     * showing, and Data or Error turn it off.
     */
    private fun onContentsEvent(event: Event<Task>?) {
        when (event) {
            is Event.Idle ->
                viewModel.getTask(mTaskId)
            is Event.Data -> {
                updateTask(event.data)
                subtaskGroupListView.isRefreshing = false
                // Cached offline answers are cleared before new groups are submitted. A null or
                // empty group list shows the empty-content status instead, and the previous list
                // is not resubmitted.
                if (event.data.subTasksGroup?.isNotEmpty() == true) {
                    adapter.setAnswerInfoList(arrayListOf())
                    adapter.submitList(event.data.subTasksGroup)
                } else {
                    subtaskGroupListView.showFeedbackStatus(
                        R.drawable.ic_empty_content,
                        R.string.tasks_not_found
                    )
                }
            }
            is Event.Loading -> {
                if (!subtaskGroupListView.isRefreshing) {
                    subtaskGroupListView.isRefreshing = true
                }
            }
            is Event.Error -> showError(event)
        }
    }

    /**
     * An unknown host with an empty list shows a full-screen retry that calls getTask again and
     * offers offline content. With items present, only the load-more error is shown. Unauthorized
     * logs out, and any other type shows a generic error.
     */
    private fun showError(error: Event.Error?) {
        if (error == null) {
            return
        }
        Timber.d(error.error)
        subtaskGroupListView.isRefreshing = false
        when (error.error.type) {
            RemoteError.UNKNOW_HOST ->
                if (adapter.itemCount <= 0) {
                    hideErrorConnectionView()
                    subtaskGroupListView.showFeedbackStatus(
                        title = R.string.error_internet_title,
                        message = R.string.error_internet_msg,
                        action = { viewModel.getTask(mTaskId) },
                        offlineAction = showBookshelfOffline(this)
                    )
                } else {      // pager load more...
                    adapter.showLoadMoreError()
                }
            RemoteError.UNAUTHORIZED -> {
                logout()
            }
            else -> {
                hideErrorConnectionView()
                // A null or blank genericErrorTitle falls back to the generic_error string.
                val title = genericErrorTitle.let {
                    if (it.isNullOrBlank()) null else it
                } ?: getString(R.string.generic_error)
                subtaskGroupListView.showFeedbackStatus(
                    title = title,
                    message = genericErrorMessage
                )
            }
        }
    }

    /**
     * For request 4, being offline loads locally stored answers, which flow to onAnswerInfoEvent,
     * and shows the connection error view. Online, only RESULT_OK reloads the task and marks it
     * updated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            4 -> {
                if (!isConnected(this)) {
                    viewModel.getAnswerList()
                    showErrorConnectionView()
                } else {
                    if (resultCode == RESULT_OK) {
                        viewModel.getTask(mTaskId)
                        hasTaskUpdated = true
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * The task is attached only if it is updated and loaded; the caller receives RESULT_OK or
     * RESULT_CANCELED.
     */
    override fun onBackPressed() {
        val intent = Intent()
        if (hasTaskUpdated) {
            // Needed because back can be pressed before the first getTask result has set the
            // lateinit task.
            if (::task.isInitialized) {
                intent.putExtra("task", task as Serializable)
            }
            setResult(RESULT_OK, intent)
        } else {
            setResult(RESULT_CANCELED, intent)
        }

        super.onBackPressed()
    }

    /**
     * Called for every Data event, so the buttons and header always follow the latest task from
     * the view model.
     */
    private fun updateTask(mTask: Task) {
        task = mTask
        // A task without userTaskId keeps the previously known value in the field, while the
        // encoded label below uses only the new task.
        userTaskId = mTask.userTaskId ?: userTaskId

        if (task.userTaskId != null) {
            encodedText.visibility = View.VISIBLE
            encodedText.text = String.format("%d", task.userTaskId)
        } else {
            encodedText.visibility = View.GONE
        }

        adapter.setHeader(
            task.name,
            task.statusInWords,
            task.officialAnswerInWords,
            task.status,
            task.video
        )

        // Replaces the extra-supplied title with the task's title and subtitle joined by one
        // space.
        title = String.format("%s %s", task.title, task.subtitle)

        if (task.isAllowFinishTask) {
            actionButton.visibility = View.VISIBLE
            actionButton.text = task.finishTaskInWords
        } else {
            actionButton.visibility = View.GONE
        }

        if (task.isAllowReceiptLink) {
            receiptButton.visibility = View.VISIBLE
            receiptButton.text = task.receiptLink?.title
        } else {
            receiptButton.visibility = View.GONE
        }

        // The row is hidden only when both the receipt and finish buttons are hidden, so an empty
        // bar never remains on screen.
        buttonLayout.visibility =
            if (!task.isAllowReceiptLink && !task.isAllowFinishTask)
                View.GONE else View.VISIBLE
    }
}
