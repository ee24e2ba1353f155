/*
 * Shows a list of Subtask rows in QuickAnswerItemViewHolder and forwards each holder's two click
 * streams through this adapter's own observables. Every holder is created with the answer list
 * held at that moment, so setListSubtaskAnswer must be called before the adapter starts creating
 * holders.
 */
package net.lanmeza.android.presentation.task.quickanswer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import net.lanmeza.android.R
import net.lanmeza.android.domain.task.model.Subtask

class QuickAnswerItemAdapter(contentList: List<Any>) : androidx.recyclerview.widget.RecyclerView
.Adapter<QuickAnswerItemViewHolder>() {

    // The list is used as given, not copied. It must be mutable or the cast throws, and each
    // element must be a Subtask for the cast in onBindViewHolder.
    protected var data = contentList as MutableList<Any>
    private val notifyItemClickSubject = PublishSubject.create<ArrayList<Subtask>>()
    private val notifyQuestionItemClickSubject = PublishSubject.create<Subtask>()
    private var userListSubtask: ArrayList<Subtask> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickAnswerItemViewHolder {
        val view: View? = LayoutInflater.from(parent.context).inflate(R.layout.item_quick_answer, parent, false)
        val viewHolder = QuickAnswerItemViewHolder(view!!, userListSubtask)
        viewHolder.getNotifyItemClickViewHolder().subscribe {
            notifyItemClickSubject.onNext(it)
        }
        viewHolder.getNotifyQuestionItemClickViewHolder().subscribe {
            notifyQuestionItemClickSubject.onNext(it)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: QuickAnswerItemViewHolder, position: Int) {
        holder.setItem(data[position] as Subtask)
    }

    fun setContentList(contentList: List<Any>) {
        // Replacing the list and then calling notifyDataSetChanged makes every visible row rebind
        // from the new data.
        this.data = contentList as MutableList<Any>
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    val notifyItemClick: Observable<ArrayList<Subtask>>
        get() = notifyItemClickSubject

    val notifyQuestionItemClick: Observable<Subtask>
       get() = notifyQuestionItemClickSubject

    fun setListSubtaskAnswer(userSubtaskAnswer: List<Subtask>) {
        userListSubtask = userSubtaskAnswer as ArrayList<Subtask>
    }

}
