/*
 * Binds one quick-answer group: it shows or hides the group title, lists the group's subtasks in a
 * nested vertical list, and keeps a shared list of answered group tasks up to date. On each bind
 * it builds a fresh QuickAnswerItemAdapter, seeds it with any saved answers for this group, and
 * subscribes to its two click streams. Answer clicks are merged into userListTask, and the entire
 * list is emitted through notifyItemClickViewHolder. Single-question clicks are wrapped in a copy
 * of the group task and emitted through notifyQuestionItemClickViewHolder.
 */
package net.lanmeza.android.presentation.task.quickanswer.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import net.lanmeza.android.R
import net.lanmeza.android.domain.task.model.Task
import net.lanmeza.android.presentation.base.adapter.BaseViewHolder

class QuickAnswerGroupViewHolder(
        view: View,
        private var userListTask: ArrayList<Task> = ArrayList()): BaseViewHolder<Task>(view) {

    private val quickAnswerTitleText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.quickAnswerTitleText)
    }

    private val quickAnswerEmptyText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.quickAnswerEmptyText)
    }

    private val recyclerView: androidx.recyclerview.widget.RecyclerView by lazy {
        itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
    }

    private val notifyItemClickSubject = PublishSubject.create<ArrayList<Task>>()
    private val notifyQuestionItemClickSubject = PublishSubject.create<Task>()

    override fun bindItem(item: Task) {
        super.bindItem(item)
        currentItem = item
        currentItem?.let {
            // With ignoreCase, equals against an empty string is true only when the name is empty,
            // so a name of a single space still shows.
            if (it.name.equals("", ignoreCase = true)) {
                quickAnswerTitleText.visibility = View.GONE
            } else {
                quickAnswerTitleText.text = it.name
                quickAnswerTitleText.visibility = View.VISIBLE
            }

            if(it.quickAnswerSubTasks.isNotEmpty()){
                recyclerView.visibility = View.VISIBLE
                quickAnswerEmptyText.visibility = View.GONE
                val layoutManager = LinearLayoutManager(itemView.context)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = layoutManager
                // toMutableList gives the item adapter a mutable list, which its constructor casts
                // to MutableList.
                val quickAnswersAdapter = QuickAnswerItemAdapter(it.quickAnswerSubTasks.toMutableList())
                //Set Answer
                if(userListTask.isNotEmpty()){
                    // Every entry whose id equals this group's id is applied in turn, so when ids
                    // repeat, the last matching entry wins.
                    for( i in userListTask.indices){
                        if(userListTask[i].id == it.id) {
                            quickAnswersAdapter.setListSubtaskAnswer(userListTask[i].quickAnswerSubTasks)
                        }
                    }
                }
                // Merges the clicked subtasks into the shared answer list: matching entries are
                // overwritten, or a copy of the group task is appended, and the whole list is
                // emitted each time.
                quickAnswersAdapter.notifyItemClick
                        .subscribe{ subtasks ->
                            var isTaskAnswered = false
                            if(userListTask.isNotEmpty()){
                                for( i in userListTask.indices) {
                                    if (userListTask[i].id == it.id) {
                                        // Overwrites the subtasks on the stored Task itself. For
                                        // example, if the list holds groups 3 and 7 and group 7 is
                                        // clicked, entry 7 is updated and the two-entry list is
                                        // emitted.
                                        userListTask[i].quickAnswerSubTasks = subtasks
                                        isTaskAnswered = true
                                    }
                                }
                                if(isTaskAnswered){
                                    notifyItemClickSubject.onNext(userListTask)
                                }else{
                                    // A copy carries the answered subtasks, so the bound Task keeps
                                    // all of its subtasks for the next bind.
                                    userListTask.add(it.copy(quickAnswerSubTasks = subtasks))
                                    notifyItemClickSubject.onNext(userListTask)
                                }
                            }else{
                                userListTask.add(it.copy(quickAnswerSubTasks = subtasks))
                                notifyItemClickSubject.onNext(userListTask)
                            }
                        }

                quickAnswersAdapter.notifyQuestionItemClick
                        .subscribe { subtask ->
                    notifyQuestionItemClickSubject.onNext(it.copy(quickAnswerSubTasks = arrayListOf(subtask)))
                }
                // The adapter is attached only after its answer list is set, because item holders
                // take that list when they are created.
                recyclerView.adapter = quickAnswersAdapter
            }else{
                recyclerView.visibility = View.GONE
                quickAnswerEmptyText.visibility = View.VISIBLE
            }
        }
    }

    val notifyItemClickViewHolder: Observable<ArrayList<Task>>
        get() = notifyItemClickSubject

    val notifyQuestionItemClickViewHolder: Observable<Task>
        get() = notifyQuestionItemClickSubject
}
