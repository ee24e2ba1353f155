/*
 * Binds one Task to a list row and reports clicks on that row. setTask shows the title, falling
 * back to the name, and shows or hides a status bar whose icon depends on the status. It then
 * hands the row's progress and description views to the TaskProgressLayout and calls
 * buildTaskProgress. Each click emits the most recently bound task through a subject that callers
 * see only as an Observable. setTask must run before any click can arrive, because the click
 * handler reads the lateinit task.
 */
package net.lanmeza.android.presentation.task.taskgroup.adapter

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import net.lanmeza.android.R
import net.lanmeza.android.domain.task.model.Task
import net.lanmeza.android.presentation.task.taskgroup.ui.TaskProgressLayout

class TaskViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Replaced on each bind; reading it before the first setTask throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemTask: Task
    /**
     * A PublishSubject replays nothing, so a subscriber only receives clicks made after it
     * subscribes.
     */
    private val notifyItemClickViewHolderSubject = PublishSubject.create<Task>()

    /**
     * Each lazy lookup runs findViewById once, on first access, and the result is kept across
     * rebinds of this recycled holder.
     */
    private val subtasksProgressLayout: TaskProgressLayout by lazy { itemView.findViewById<TaskProgressLayout>(R.id.subtasksProgressLayout) }
    private val titleText: TextView by lazy { itemView.findViewById<TextView>(R.id.titleText) }
    private val statusBar: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.statusBar) }
    private val statusInWordsText: TextView by lazy { itemView.findViewById<TextView>(R.id.statusInWordsText) }
    private val descriptionText: TextView by lazy { itemView.findViewById<TextView>(R.id.descriptionText) }
    private val doneProgressLayout: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.doneProgressLayout) }
    private val doneProgressText: TextView by lazy { itemView.findViewById<TextView>(R.id.doneProgressText) }
    private val wrongProgressLayout: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.wrongProgressLayout) }
    private val wrongProgressText: TextView by lazy { itemView.findViewById<TextView>(R.id.wrongProgressText) }
    private val nullifiedProgressLayout: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.nullifiedProgressLayout) }
    private val nullifiedProgressText: TextView by lazy { itemView.findViewById<TextView>(R.id.nullifiedProgressText) }
    private val totalProgressLayout: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.totalProgressLayout) }
    private val totalProgressText: TextView by lazy { itemView.findViewById<TextView>(R.id.totalProgressText) }

    init {
        // itemTask is read at click time, so a recycled row emits the task bound most recently,
        // not the one bound when the listener was set.
        itemView.setOnClickListener {
            notifyItemClickViewHolderSubject.onNext(itemTask)
        }
    }

    /**
     * Typed as Observable so callers can subscribe but cannot push items into the subject.
     */
    fun getNotifyItemClickViewHolder(): Observable<Task> = notifyItemClickViewHolderSubject

    fun setTask(task: Task) {
        itemTask = task
        subtasksProgressLayout.tasksProgressLayout = subtasksProgressLayout
        // Only an exactly empty title falls back to the name: a title of "" with name "X" shows
        // "X", but a title of spaces is shown as it is.
        titleText.text = if (task.title != "") {
            task.title
        } else {
            task.name
        }
        // The bar and the text are hidden or shown together; GONE also removes the space they take
        // in the row.
        if (task.statusInWords != "") {
            statusBar.visibility = View.VISIBLE
            statusInWordsText.visibility = View.VISIBLE
            statusInWordsText.text = task.statusInWords
            // Only the exact status "finished" gets the lock icon; every other status gets the
            // date icon.
            val drawableId = if (task.status == "finished") {
                R.drawable.ic_lock_24dp
            } else {
                R.drawable.ic_date_range_24dp
            }
            val drawable = ContextCompat.getDrawable(itemView.context, drawableId)
            // If getDrawable returns null, tinting and setting the icon are both skipped.
            drawable?.let {
                DrawableCompat.setTint(
                    it,
                    ContextCompat.getColor(itemView.context, R.color.color_grey_dark)
                )
                statusInWordsText.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
            }
        } else {
            statusBar.visibility = View.GONE
            statusInWordsText.visibility = View.GONE
        }
        // These views are assigned on every bind, before the buildTaskProgress call at the end.
        subtasksProgressLayout.doneProgressView = doneProgressLayout
        subtasksProgressLayout.doneProgressTextView = doneProgressText
        subtasksProgressLayout.wrongProgressView = wrongProgressLayout
        subtasksProgressLayout.wrongProgressTextView = wrongProgressText
        subtasksProgressLayout.nullifiedProgressView = nullifiedProgressLayout
        subtasksProgressLayout.nullifiedProgressTextView = nullifiedProgressText
        subtasksProgressLayout.totalProgressView = totalProgressLayout
        subtasksProgressLayout.totalProgressTextView = totalProgressText
        // Gravity is reset to START on every bind, so a recycled description view always starts
        // from the same alignment.
        descriptionText.gravity = Gravity.START
        subtasksProgressLayout.descriptionTextView = descriptionText
        // This call stays last, after all of the layout's view properties have been assigned.
        subtasksProgressLayout.buildTaskProgress(task)
    }

}
