/*
 * Shows a paged list of Task groups, one QuickAnswerGroupViewHolder per row, and passes two click
 * streams out of those holders. Each holder it creates gets the adapter's current answer list. Its
 * two observables are forwarded into this adapter's subjects, so a caller subscribes once to
 * notifyItemClick and notifyQuestionItemClick instead of to each row. setListTaskAnswer must run
 * before rows are created, because only holders built after the call receive the new list.
 */
package net.lanmeza.android.presentation.task.quickanswer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import net.lanmeza.android.R
import net.lanmeza.android.domain.task.model.Task
import net.lanmeza.android.presentation.base.adapter.PagedAdapter

class QuickAnswerGroupAdapter : PagedAdapter<Task, QuickAnswerGroupViewHolder>(DIFF_CALLBACK) {

    /**
     * Emits the whole answer list each time any row reports an answer.
     */
    private val notifyItemClickSubject = PublishSubject.create<ArrayList<Task>>()
    private val notifyQuestionItemClickSubject = PublishSubject.create<Task>()
    private var userListTask: ArrayList<Task> = ArrayList()

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Task>() {
            // Rows match by id alone. areContentsTheSame then uses Task equality to decide whether
            // a matched row must be rebound.
            override fun areItemsTheSame(oldItem: Task, newItem: Task) =
                    oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Task, newItem: Task) =
                    oldItem == newItem
        }

    }

    override fun createItemView(parent: ViewGroup): QuickAnswerGroupViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_quick_answer_group, parent, false)
        // The holder gets this same list object, not a copy, so answers it adds or overwrites also
        // appear in userListTask here.
        val viewHolder = QuickAnswerGroupViewHolder(view, userListTask)
        viewHolder.notifyItemClickViewHolder.subscribe {
            notifyItemClickSubject.onNext(it)
        }
        viewHolder.notifyQuestionItemClickViewHolder.subscribe {
            notifyQuestionItemClickSubject.onNext(it)
        }
        return viewHolder
    }

    override fun bindItemView(holder: QuickAnswerGroupViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }

    val notifyItemClick: Observable<ArrayList<Task>>
        get() = notifyItemClickSubject


    val notifyQuestionItemClick: Observable<Task>
        get() = notifyQuestionItemClickSubject

    /**
     * The cast requires the caller to pass an ArrayList; any other List throws
     * ClassCastException.
     */
    fun setListTaskAnswer(userTaskAnswer: List<Task>) {
        userListTask = userTaskAnswer as ArrayList<Task>
    }
}
