/*
 * Shows a list of subtasks as item_subtask rows, binding each entry to its holder along with its
 * status. Row taps are sent out as adapter positions through a subject that callers observe.
 * Holders get the layout type when they are created, so setLayoutType has to be called before the
 * list first lays out.
 */
package net.lanmeza.android.presentation.task.subtaskgroup.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import net.lanmeza.android.R
import net.lanmeza.android.domain.task.model.Subtask

class SubtaskAdapter(contentList: List<Any>) : RecyclerView.Adapter<SubtaskViewHolder>() {
    private var layoutType: String = ""

    private val notifyItemClick = PublishSubject.create<Int>()
    protected var data: MutableList<Any> = ArrayList()

    init {
        // The given list is cast rather than copied, so any later changes the caller makes to it
        // show up here.
        data = contentList as MutableList<Any>
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtaskViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_subtask, parent, false)
        val viewHolder = SubtaskViewHolder(view, layoutType)

        viewHolder.itemView.setOnClickListener {
            // The position is read at click time, so it stays correct after items move.
            notifyItemClick.onNext(viewHolder.adapterPosition)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: SubtaskViewHolder, position: Int) {
        // Every element must be a Subtask, or this cast throws.
        val subtask = data[position] as Subtask
        holder.setSubtask(subtask)
        holder.setStatus(subtask.status)
    }

    fun setLayoutType(layoutType: String) {
        this.layoutType = layoutType
    }

    override fun getItemCount(): Int = data.size

    fun getNotifyItemClick(): Observable<Int> = notifyItemClick
}
