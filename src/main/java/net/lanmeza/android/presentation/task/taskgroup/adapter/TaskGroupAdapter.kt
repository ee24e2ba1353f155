/*
 * Pages task groups into item_task_group rows and collects three kinds of clicks from each row
 * into adapter-level streams. Task clicks and quick-answer clicks are tagged with the row's
 * adapter position, and video clicks carry a URL string. The subscriptions are made once per
 * created holder in createItemView, while bindItemView only passes the current group to the
 * holder. The diff callback tells the paged base class which rows are the same and which changed.
 */
package net.lanmeza.android.presentation.task.taskgroup.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.lanmeza.android.R
import net.lanmeza.android.domain.task.model.Task
import net.lanmeza.android.domain.task.model.TaskGroup
import net.lanmeza.android.presentation.base.adapter.PagedAdapter

class TaskGroupAdapter : PagedAdapter<TaskGroup, TaskGroupViewHolder>(DIFF_CALLBACK) {

    private companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<TaskGroup>() {

                // Identity is nodeId alone: a group that keeps its nodeId but has a new title
                // counts as the same row, and areContentsTheSame then decides whether that row is
                // rebound.
                override fun areItemsTheSame(oldItem: TaskGroup, newItem: TaskGroup): Boolean {
                    return oldItem.nodeId == newItem.nodeId
                }

                override fun areContentsTheSame(oldItem: TaskGroup, newItem: TaskGroup): Boolean {
                    return oldItem == newItem
                }
            }
    }

    private val notifyClickSubject = PublishSubject.create<Pair<Int, Task>>()
    val notifyItemClick: Observable<Pair<Int, Task>>
        get() = notifyClickSubject

    private val notifyQuickAnswerClickSubject = PublishSubject.create<Pair<Int, TaskGroup>>()
    val notifyQuickAnswerClick: Observable<Pair<Int, TaskGroup>>
        get() = notifyQuickAnswerClickSubject

    private val notifyVideoClickSubject = PublishSubject.create<String>()
    val notifyVideoClick: Observable<String>
        get() = notifyVideoClickSubject

    override fun createItemView(parent: ViewGroup): TaskGroupViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_task_group, parent, false)

        val viewHolder = TaskGroupViewHolder(view)

        viewHolder.notifyItemClickViewHolder
            .subscribe {
                // The position is read at click time, not at creation, because the holder moves
                // between positions; it is RecyclerView.NO_POSITION (-1) if the holder is no
                // longer bound to a position.
                notifyClickSubject.onNext(Pair(viewHolder.adapterPosition, it))
            }

        viewHolder.notifyQuickAnswerClickViewHolder
            .subscribe {
                notifyQuickAnswerClickSubject.onNext(Pair(viewHolder.adapterPosition, it))
            }

        viewHolder.notifyVideoClickViewHolder
            .subscribe {
                // Only the URL string is passed on; no position is attached.
                notifyVideoClickSubject.onNext(it)
            }

        return viewHolder
    }

    override fun bindItemView(holder: TaskGroupViewHolder, position: Int) {
        val taskGroup = getItem(position)
        holder.bindItem(taskGroup)
    }
}
