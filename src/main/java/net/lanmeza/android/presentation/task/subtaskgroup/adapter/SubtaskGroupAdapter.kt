/*
 * Shows paged SubtaskGroup rows, and all their holders share one CompositeDisposable. At bind
 * time, entries passed to setAnswerInfoList mark matching subtasks as pending and fill in their
 * user answer. The header values stored by setHeader appear only on the row at position 0. Holders
 * report subtask clicks and video clicks, and these are passed on through two subjects. A subtask
 * click carries the holder's Int together with a copy of that group's subtasks. All holder
 * subscriptions are cleared when the adapter is detached.
 */
package net.lanmeza.android.presentation.task.subtaskgroup.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import kotlin.Pair

import net.lanmeza.android.R
import net.lanmeza.android.domain.base.model.FileItem
import net.lanmeza.android.domain.task.model.AnswerInfo
import net.lanmeza.android.domain.task.model.Subtask
import net.lanmeza.android.domain.task.model.SubtaskGroup
import net.lanmeza.android.presentation.base.adapter.PagedAdapter

class SubtaskGroupAdapter : PagedAdapter<SubtaskGroup, SubtaskGroupViewHolder>(DIFF_CALLBACK) {
    private var compositeSubscription = CompositeDisposable()
    private val notifyClick = PublishSubject.create<Pair<Int, MutableList<Subtask>>>()
    private val notifyVideoClick = PublishSubject.create<String>()
    private var titleTask: String = ""
    private var statusInWords: String = ""
    private var status: String = ""
    private var officialAnswerInWords: String = ""
    private var video: FileItem? = null
    private var answerInfoList = arrayListOf<AnswerInfo>()

    override fun createItemView(parent: ViewGroup): SubtaskGroupViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_subtask_group, parent, false)
        val viewHolder = SubtaskGroupViewHolder(view, compositeSubscription)

        // The group is looked up when the click happens, not when the holder is created, so the
        // holder always sends the group it currently shows.
        viewHolder.notifyItemClickViewHolder.subscribe { notifyClick.onNext(Pair(it, getItem(viewHolder.adapterPosition).subtasks.toMutableList())) }
        viewHolder.notifyVideoClickViewHolder.subscribe { notifyVideoClick.onNext(it) }

        return viewHolder
    }

    override fun bindItemView(holder: SubtaskGroupViewHolder, position: Int) {
        val item = getItem(position)

        // Subtasks the user already answered are shown as pending with their answer
        for (subtask: Subtask in item.subtasks) {

            // A linear search by id, where the first match wins and the result is -1 when nothing
            // matches.
            val index = answerInfoList.indexOfFirst { v -> v.subTaskId == subtask.id }

            if (index != -1) {
                // This changes the Subtask object held by the paged list itself, so the change is
                // still there when the row binds again.
                subtask.status = "pending"
                // An answer shorter than two characters, such as "B", is shown as it is, while a
                // longer one such as "Hello" is shown as "Feito".
                if (answerInfoList[index].answerText.length < 2) {
                    subtask.userAnswer = answerInfoList[index].answerText
                }else{
                    subtask.userAnswer = "Feito"
                }
            }
        }

        // Only the first item carries the header, so setHeader must be called before that item
        // binds. Other items clear it, as their holder may have shown the first item.
        if (position == 0) {
            holder.setHeader(titleTask, statusInWords, officialAnswerInWords, status, video)
        } else {
            holder.setHeader("", "", "", "", null)
        }

        holder.bindItem(item)
    }

    fun setAnswerInfoList(answerInfoList: ArrayList<AnswerInfo>) {
        // This only affects rows bound after the call, and rows already on screen keep their old
        // state until they are rebound.
        this.answerInfoList = answerInfoList
    }

    /**
     * The values are only stored here, and they reach the screen the next time position 0 binds.
     */
    fun setHeader(titleTask: String, statusInWords: String, officialAnswerInWords: String, status: String, video: FileItem?) {
        this.titleTask = titleTask
        this.statusInWords = statusInWords
        this.status = status
        this.officialAnswerInWords = officialAnswerInWords
        this.video = video
    }

    fun getNotifyItemClick(): Observable<Pair<Int, MutableList<Subtask>>> = notifyClick

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // clear disposes of the holders' subscriptions, but the composite can still take new ones
        // afterwards.
        compositeSubscription.clear()
    }

    fun getNotifyVideoClick(): Observable<String> = notifyVideoClick

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SubtaskGroup>() {
            override fun areItemsTheSame(oldItem: SubtaskGroup, newItem: SubtaskGroup): Boolean {
                // Two groups count as the same item when their subtask lists are equal element by
                // element.
                return oldItem.subtasks == newItem.subtasks
            }

            override fun areContentsTheSame(oldItem: SubtaskGroup, newItem: SubtaskGroup): Boolean {
                return oldItem == newItem
            }
        }
    }
}
