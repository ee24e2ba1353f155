/*
 * Shows a node's quick-answer task group, lets the user pick answers, and submits them after a
 * confirmation. onCreate reads the node id and title from the launching intent, then wires the
 * adapter clicks and the send button. onUserReady observes four view-model streams: their Idle
 * events start the loads, and their Data events fill nodeAnswer, nodeIndexSaved and taskGroup.
 * Each answer click re-checks whether any answer exists, which shows or hides the send bar, and
 * stores the answers through the view model. Leaving removes the stored answers for the node and
 * returns the task group as the result only when a send happened.
 */
package net.lanmeza.android.presentation.task.quickanswer

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import io.reactivex.rxkotlin.addTo

import net.lanmeza.android.R
import net.lanmeza.android.data.remote.RemoteError
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.model.Task
import net.lanmeza.android.domain.task.model.TaskGroup
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.base.BaseActivity
import net.lanmeza.android.presentation.base.CustomDialogFragment
import net.lanmeza.android.presentation.base.isConnected
import net.lanmeza.android.presentation.base.showAlertDialog
import net.lanmeza.android.presentation.base.view.PagedListLayout
import net.lanmeza.android.presentation.task.quickanswer.adapter.QuickAnswerGroupAdapter
import net.lanmeza.android.presentation.task.subtask.SubtaskActivity

import org.koin.android.viewmodel.ext.android.getViewModel

import timber.log.Timber

class QuickAnswerActivity: BaseActivity() {

    companion object {
        /**
         * Extra key for the node id. buildIntent and getBasicInfo must use the same keys,
         * including the literal toolbarTitle, or the activity starts with an empty id and title.
         */
        const val NODE_ID = "nodeId"
        fun buildIntent(context: Context, nodeId: String, title: String) =
            Intent(context, QuickAnswerActivity::class.java).apply {
                putExtra(NODE_ID, nodeId)
                putExtra("toolbarTitle", title)
            }
    }

    /**
     * Set only by a Data event in onContentsEvent; hasUpdate reads it to build the result.
     */
    private lateinit var taskGroup: TaskGroup
    /**
     * True while at least one subtask has a non-empty userAnswer; it controls the send bar and
     * whether leaving asks for confirmation.
     */
    private var hasAnswer = false
    /**
     * Set once the user confirms sending; hasUpdate uses it to choose between RESULT_OK and
     * RESULT_CANCELED.
     */
    private var hasTaskUpdated = false
    private val viewModel: QuickAnswerViewModel by lazy { getViewModel<QuickAnswerViewModel>() }
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val sendButton by lazy { findViewById<Button>(R.id.sendButton) }
    private val buttonLayout by lazy { findViewById<LinearLayout>(R.id.buttonLayout) }
    private val topLayout by lazy { findViewById<LinearLayout>(R.id.topLayout) }
    private val topTitleText by lazy { findViewById<TextView>(R.id.topTitleText) }
    private val topRateText by lazy { findViewById<TextView>(R.id.topRateText) }
    private val quickAnswerListView by lazy { findViewById<PagedListLayout>(R.id.quick_answer_list_view) }
    private var nodeId = ""
    private var taskTitle = ""
    private var adapter = QuickAnswerGroupAdapter()
    /**
     * Saved answer groups for all nodes, as delivered by listTaskGroup; the entry for this node is
     * picked by matching nodeId.
     */
    private var nodeAnswer: List<TaskGroup> = arrayListOf()
    /**
     * Position of this node's saved answers in nodeAnswer, -1 until an itemIndex Data event or the
     * restore loop in onContentsEvent sets it; the send button indexes nodeAnswer with it.
     */
    private var nodeIndexSaved = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_answer)
        getBasicInfo(intent.extras)
        buildToolbar()

        // mutate keeps the grey tint from changing other users of the same drawable resource;
        // setRate repeats this step when the rate is empty.
        val drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_flash_on_yellow_800_24dp)
        if (drawable != null) {
            DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(this, R.color.color_grey_dark))
            topTitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        }

        // Pull to refresh only dismisses the spinner; it does not reload the content.
        quickAnswerListView?.setOnRefreshListener {
            quickAnswerListView?.isRefreshing = false
        }
        quickAnswerListView?.setColorSchemeResources(R.color.colorPrimary)
        quickAnswerListView.setAdapter(adapter)
        adapter.setLoadEnable(false)

        // Each answer change first recomputes hasAnswer and the send bar from the emitted task
        // list, then stores that list for this node.
        adapter.notifyItemClick.subscribe {
            checkHasAnswer(it)
            viewModel.insertQuickAnswer(nodeId, it)
        }.addTo(disposables)
        adapter.notifyQuestionItemClick.subscribe {
            // Opens the subtask screen only when the first subtask has a URL, titled with the task
            // title or, if that is empty, its name; the task needs at least one subtask for index
            // 0 to exist.
            if (it.quickAnswerSubTasks[0].url != "") {
                startActivity(SubtaskActivity.buildIntent(this, it, it.quickAnswerSubTasks, 0, if (it.title != "") it.title else it.name))
            }
        }.addTo(disposables)
        // While offline a tap only shows the connection error; while online it asks for
        // confirmation first.
        sendButton.setOnClickListener {
            if (!isConnected()) {
                showErrorConnectionView()
            } else {
                hideErrorConnectionView()
                val message = getString(R.string.to_deliver_quick_answer_msg)
                // The negative button just closes the dialog; any other button sends this node's
                // saved entry and marks the task as updated, so hasUpdate returns RESULT_OK.
                val onClickListener = DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.cancel()
                    } else {
                        val analyticsMap = HashMap<String, String>()
                        analyticsMap["node_id"] = nodeId
                        LanmezaLogController.trackLanmeza("activities:quick-answer:submit", analyticsMap)
                        viewModel.sendQuickAnswer(nodeId, nodeAnswer[nodeIndexSaved])
                        hasTaskUpdated = true

                    }
                }
                showAlertDialog(
                    message,
                    onClickListener,
                    getString(R.string.to_correct),
                    getString(R.string.not_now)
                )
            }
        }
    }

    /**
     * Each stream's Idle event triggers its initial load, so loading starts from these observers
     * rather than from onCreate.
     */
    override fun onUserReady() {
        viewModel.error.observe(this, Observer {
            showError(it)
        })

        viewModel.itemData.observe(this, Observer {
            onContentsEvent(it)
        })

        viewModel.itemIndex.observe(this, Observer {
            onIndexEvent(it)
        })

        viewModel.listTaskGroup.observe(this, Observer {
            onListTaskGroupEvent(it)
        })
    }

    /**
     * Values come from the activity intent and the bundle only gates the read, so without extras
     * both fields stay empty.
     */
    private fun getBasicInfo(bundle: Bundle?) {
        if (bundle != null) {
            nodeId = intent.getStringExtra(NODE_ID) ?: ""
            taskTitle = intent.getStringExtra("toolbarTitle") ?: ""
        }
    }

    private fun buildToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = taskTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeActionContentDescription(R.string.back)
    }

    /**
     * Idle stores an empty answer list for this node so that an entry exists; Data records which
     * nodeAnswer position belongs to this node.
     */
    private fun onIndexEvent(event: Event<Int>) {
        when (event) {
            is Event.Idle -> viewModel.insertQuickAnswer(nodeId, arrayListOf())
            is Event.Data -> nodeIndexSaved = event.data
            is Event.Error -> {
                Timber.d(event.error)
            }
        }
    }

    /**
     * Idle requests every saved answer group; Data replaces nodeAnswer, which onContentsEvent
     * reads to restore answers.
     */
    private fun onListTaskGroupEvent(event: Event<List<TaskGroup>>) {
        when (event) {
            is Event.Idle -> viewModel.getQuickAnswerSaved()
            is Event.Data -> {
                nodeAnswer = event.data
            }
            is Event.Error -> {
                Timber.d(event.error)
            }
        }
    }

    /**
     * Idle loads the node's content; Data shows it and restores saved answers, Loading shows the
     * spinner, and Error goes to showError.
     */
    private fun onContentsEvent(event: Event<TaskGroup>) {
        when (event) {
            is Event.Idle -> viewModel.getQuickAnswer(nodeId)
            is Event.Data -> {
                topLayout.visibility = View.VISIBLE

                taskGroup = event.data
                setRate(taskGroup.rate)

                // Restore the answers already saved for this node
                if (nodeAnswer.isNotEmpty()) {
                    // Restoring works only if nodeAnswer arrived before this event; if it is still
                    // empty, the adapter shows no prior answers. With several matching entries,
                    // the last one sets nodeIndexSaved.
                    for (index in nodeAnswer.indices) {
                        if (nodeAnswer[index].nodeId == nodeId) {
                            nodeIndexSaved = index
                            adapter.setListTaskAnswer(nodeAnswer[index].tasks)
                            checkHasAnswer(nodeAnswer[index].tasks)
                        }

                    }
                }

                quickAnswerListView.isRefreshing = false

                // A null or empty task list shows the empty-state view instead of submitting
                // anything to the adapter.
                if (taskGroup.tasks.isNullOrEmpty()) {
                    quickAnswerListView.showFeedbackStatus(R.drawable.ic_empty_content, R.string.tasks_not_found)
                } else {
                    adapter.submitList(taskGroup.tasks)
                }
            }
            is Event.Loading -> {
                if (!quickAnswerListView.isRefreshing) {
                    quickAnswerListView.isRefreshing = true
                }
            }
            is Event.Error -> {
                showError(event)
            }
        }
    }

    /**
     * Every error hides the header and send bar and stops the spinner before branching on the
     * error type.
     */
    private fun showError(event: Event.Error?) {
        event ?: return
        Timber.d(event.error)
        topLayout.visibility = View.GONE
        buttonLayout.visibility = View.GONE
        quickAnswerListView.isRefreshing = false
        when (event.error.type) {
            RemoteError.UNKNOW_HOST -> {
                // With no items listed, shows a full-screen offline message whose retry reloads
                // the content; with items already listed, only the adapter's load-more error is
                // shown.
                if (adapter.itemCount <= 0) {
                    quickAnswerListView.showFeedbackStatus(
                        title = R.string.error_internet_title,
                        message = R.string.error_internet_msg,
                        action = { viewModel.getQuickAnswer(nodeId) },
                        offlineAction = showBookshelfOffline(this)
                    )
                } else {
                    adapter.showLoadMoreError()
                }
            }
            RemoteError.UNAUTHORIZED -> {
                logout()
            }
            else -> {
                hideErrorConnectionView()
                // Falls back to the generic error string when genericErrorTitle is blank.
                quickAnswerListView.showFeedbackStatus(title = genericErrorTitle.takeIf { it.isNotBlank() } ?: getString(R.string.generic_error), message = genericErrorMessage)
            }
        }
    }

    /**
     * When an answer exists, a dialog asks first. Only a true emission removes the stored answers,
     * sets the result and finishes, so false keeps the user here. Without answers, the stored
     * entry is removed at once.
     */
    override fun onBackPressed() {
        if (hasAnswer) {
            val dialogFragment = CustomDialogFragment.newInstance(CustomDialogFragment.CustomType.QUICK_ANSWER, CustomDialogFragment.CustomTheme.TERTIARY)
            dialogFragment.notifyRemoveData.subscribe {
                if (it) {
                    viewModel.removeQuickAnswer(nodeId)
                    hasUpdate()
                    finish()
                }
            }.addTo(disposables)
            dialogFragment.show(supportFragmentManager, CustomDialogFragment.CustomTag.INTERACTIVE_BOX.tag)
        } else {
            viewModel.removeQuickAnswer(nodeId)
            hasUpdate()
            super.onBackPressed()
        }
    }

    /**
     * After a confirmed send, the result intent carries the serialized taskGroup under the key
     * taskGroup; otherwise the intent is empty and the result is RESULT_CANCELED.
     */
    private fun hasUpdate() {
        val intent = Intent()
        if (hasTaskUpdated) {
            val bundle = Bundle()
            bundle.putSerializable("taskGroup", taskGroup)
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
        } else {
            setResult(Activity.RESULT_CANCELED, intent)
        }
    }


    /**
     * A non-empty rate replaces the icon with the rate label and shows the value; an empty rate
     * restores the grey flash icon and hides the rate text.
     */
    private fun setRate(rate: String) {
        if (rate != "") {
            topTitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            topTitleText.text = getString(R.string.quick_answer_rate_text)
            topTitleText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            topRateText.visibility = View.VISIBLE
            topRateText.text = rate
        } else {
            val drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_flash_on_yellow_800_24dp)
            if (drawable != null) {
                DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(this, R.color.color_grey_dark))
                topTitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            }
            topTitleText.text = getString(R.string.quick_answer_text)
            topTitleText.setTextColor(ContextCompat.getColor(this, R.color.color_grey_darkest))
            topRateText.visibility = View.GONE
        }
    }

    /**
     * Scans every subtask of every task. For example, two tasks whose subtasks all have empty
     * answers except one give true and show the send bar, while an empty list gives false and
     * hides it.
     */
    private fun checkHasAnswer(tasks: List<Task>) {
        hasAnswer = false
        tasks.forEach { task ->
            task.quickAnswerSubTasks.forEach { subtask ->
                Timber.tag("OPTION").d("Task id %s ## Subtask id %s ## Option selected %s", task.id, subtask.id.toString(), subtask.userAnswer)
                if (subtask.userAnswer != "") {
                    hasAnswer = true
                }
            }
        }
        if (hasAnswer) {
            buttonLayout.visibility = View.VISIBLE
        } else {
            buttonLayout.visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Sending the toolbar up arrow through onBackPressed makes it ask the same
            // confirmation and set the same result as the back key.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
