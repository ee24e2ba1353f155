/*
 * Binds one quick-answer subtask into a row, showing a title and then either a five-column grid of
 * options for multiple-choice subtasks or a text for every other type. The user-answer list passed
 * to the constructor is shared state. setItem reads it to restore or clear a stored choice, and
 * option taps from a new QuickAnswerOptionsAdapter write into it. Each change goes out as the
 * whole list through getNotifyItemClickViewHolder, and an image tap sends the bound subtask
 * through getNotifyQuestionItemClickViewHolder.
 */
package net.lanmeza.android.presentation.task.quickanswer.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.lanmeza.android.R
import net.lanmeza.android.domain.task.model.Subtask

class QuickAnswerItemViewHolder (
    view: View,
    private var userListSubtask: ArrayList<Subtask> = arrayListOf()
) : RecyclerView.ViewHolder(view) {

    private val quickAnswerItemTitleText: TextView by lazy { itemView.findViewById(R.id.quickAnswerItemTitleText) as TextView }
    private val recyclerView: RecyclerView by lazy { itemView.findViewById(R.id.recyclerView) as RecyclerView }
    private val quickAnswerItemImage: ImageView by lazy { itemView.findViewById(R.id.quickAnswerItemImage) as ImageView }
    private val typeInWordsText: TextView by lazy { itemView.findViewById(R.id.typeInWordsText) as TextView }

    private val notifyItemClickSubject = PublishSubject.create<ArrayList<Subtask>>()
    private val notifyQuestionItemClickSubject = PublishSubject.create<Subtask>()
    /**
     * Holds the last bound subtask; the image click listener sends this value when tapped.
     */
    private lateinit var itemSubtask: Subtask

    fun setItem(item: Subtask) {
        itemSubtask = item
        // Only an exactly empty title hides the view, so a title of spaces is still shown.
        val convertEqualItemTitle = item.title.equals("", true)
        if (convertEqualItemTitle) quickAnswerItemTitleText.isGone = true
        else {
            quickAnswerItemTitleText.text = item.title
            quickAnswerItemTitleText.isVisible = true
        }

            if (item.type == "multiple_choice") {
                quickAnswerItemImage.isVisible = true
                recyclerView.isVisible = true
                typeInWordsText.isGone = true

                val gridLayaoutManager = GridLayoutManager(itemView.context, 5)
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = gridLayaoutManager

                val quickAnswerOptionsAdapter = QuickAnswerOptionsAdapter(arrayListOf<Any?>().apply {
                    addAll(item.options)
                })
                // The subtask's own answer and status decide which option the adapter styles as
                // answered.
                quickAnswerOptionsAdapter.setHasAnswer(item.answer, item.status)
                if (userListSubtask.isNotEmpty()) {
                    for (ab in userListSubtask.indices) {
                        if (userListSubtask[ab].id == item.id) {
                            // If the subtask already has an answer, the stored user answer for it
                            // is blanked and the updated list is sent out. Otherwise that stored
                            // answer is handed to the adapter so its option is preselected on
                            // bind.
                            if(item.answer != "" && userListSubtask[ab].userAnswer != ""){
                                userListSubtask[ab].userAnswer = ""
                                notifyItemClickSubject.onNext(userListSubtask)
                            }else{
                                quickAnswerOptionsAdapter.setSavedAnswer(userListSubtask[ab].userAnswer)
                            }
                        }
                    }
                }
                // Each option tap stores the tapped sequence as the user's answer for this
                // subtask. It updates the entry with the same id or appends the subtask, then
                // emits the whole list. A deselect arrives as an empty SubtaskOptions, so whatever
                // sequence that carries is what gets stored.
                quickAnswerOptionsAdapter.getNotifyItemClick().subscribe { model ->
                    if (userListSubtask.isEmpty()){
                        item.userAnswer = model.sequence
                        userListSubtask.add(item)
                    }else{
                        // the item is added only when it isn't in the user list yet
                        var cond = true
                        for(i in userListSubtask.indices){
                            if(userListSubtask[i].id == item.id){
                                userListSubtask[i].userAnswer = model.sequence
                                cond = false
                            }
                        }
                        if(cond){
                            item.userAnswer = model.sequence
                            userListSubtask.add(item)
                        }
                    }
                    notifyItemClickSubject.onNext(userListSubtask)
                }
                recyclerView.adapter = quickAnswerOptionsAdapter
            } else {
                quickAnswerItemImage.isGone = true
                recyclerView.isGone = true
                typeInWordsText.isVisible = true
                typeInWordsText.text = item.typeInWords
        }

        // The listener is set for every type, but for subtasks that are not multiple-choice the
        // image was hidden above.
        quickAnswerItemImage.setOnClickListener {
            notifyQuestionItemClickSubject.onNext(itemSubtask)
        }
    }

    fun getNotifyItemClickViewHolder(): Observable<ArrayList<Subtask>> {
        return notifyItemClickSubject
    }

    fun getNotifyQuestionItemClickViewHolder(): Observable<Subtask> {
        return notifyQuestionItemClickSubject
    }
}
