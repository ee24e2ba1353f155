/*
 * Shows a list of tasks in a RecyclerView, one item_task row each, and merges every row's click
 * into one stream of Task values for the owner to subscribe to.
 */
package net.lanmeza.android.presentation.task.taskgroup.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.lanmeza.android.R
import net.lanmeza.android.domain.task.model.Task

class TaskAdapter(contentList: List<Any>) :
    RecyclerView.Adapter<TaskViewHolder>() {

    protected var data: MutableList<Any> = ArrayList()

    private val notifyItemClickSubject = PublishSubject.create<Task>()
    val notifyItemClick: Observable<Task>
        get() = notifyItemClickSubject

    init {
        data = contentList as MutableList<Any>
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_task, parent, false)
        val viewHolder = TaskViewHolder(view)

        // Each new holder's click stream is subscribed once here, so a holder that is later
        // rebound to another task still reports through notifyItemClick.
        viewHolder.getNotifyItemClickViewHolder()
            .subscribe {
                notifyItemClickSubject.onNext(it)
            }
        return viewHolder
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {

        // Every element must be a Task; any other type makes this cast throw ClassCastException.
        holder.setTask(data[position] as Task)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
