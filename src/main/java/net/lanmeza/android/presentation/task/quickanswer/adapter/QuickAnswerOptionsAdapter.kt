/*
 * Shows a subtask's options and tracks at most one selected row in selectedPosition, where -1
 * means none. Before binding, the caller sets the answer and status with setHasAnswer and may set
 * a stored choice with setSavedAnswer. Binding uses that stored choice to pick the first selection
 * and styles answered and correct options. A row tap toggles the selection, emits the chosen
 * option (or an empty one on deselect) through getNotifyItemClick, and rebinds every row.
 */
package net.lanmeza.android.presentation.task.quickanswer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.lanmeza.android.R
import net.lanmeza.android.domain.task.model.SubtaskOptions

class QuickAnswerOptionsAdapter(
    contentList: List<Any?>
): RecyclerView.Adapter<QuickAnswerOptionsViewHolder>() {

    private var selectedPosition = -1
    private val notifyItemClickSubject = PublishSubject.create<SubtaskOptions>()
    private var userAnswer = ""
    private var savedAnswer = ""
    private var status = ""
    protected var data: MutableList<Any?> = ArrayList()

    init {
        // The given list is cast, not copied, so later changes the caller makes to it show here.
        data = contentList as MutableList<Any?>
    }

    override fun onBindViewHolder(holder: QuickAnswerOptionsViewHolder, position: Int) {

        val  item: SubtaskOptions = data[position] as SubtaskOptions
        holder.setItem(item)
        // The stored choice is applied only while nothing is selected, so it never overrides a
        // selection already made.
        if (selectedPosition == -1){
            if (item.sequence == savedAnswer){
                selectedPosition = holder.adapterPosition
            }
        }
        var cond = false

        if (position == selectedPosition){
            // The selected row is shown as activated on each bind.
            cond = true
        }

        holder.selected(cond)
        // An option equal to the given answer is styled with the status. Failing that, a correct
        // option gets the official-answer style.
        if (userAnswer == item.sequence){
            holder.correct(status)
        }else if (item.correct){
            holder.correct("officialAnswer")
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickAnswerOptionsViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_quick_answer_option, parent, false)
        // Tells each new row whether an answer was set through setHasAnswer.
        val cond = userAnswer != ""
        val viewHolder = QuickAnswerOptionsViewHolder(itemView, cond)
        viewHolder.getNotifyPositionViewHolder().subscribe { position ->
            savedAnswer = ""
            activateButton(position)
        }
        return viewHolder
    }

    fun setHasAnswer(userAnswer: String, status: String){
        this.userAnswer = userAnswer
        this.status = status
    }

    fun setSavedAnswer(savedAnswer: String){
        this.savedAnswer = savedAnswer
    }

    override fun getItemCount(): Int = data.size

    private fun activateButton(adapterPosition: Int){
        // Tapping the selected row clears it. With row 2 selected, tapping 2 gives -1 and tapping
        // 4 gives 4.
        selectedPosition = if (selectedPosition == adapterPosition) -1 else adapterPosition
        if (selectedPosition == -1){
            notifyItemClickSubject.onNext(SubtaskOptions())
        }else{
            notifyItemClickSubject.onNext(data[selectedPosition] as SubtaskOptions)
        }
        // A full rebind is needed because both the old and the new row change their selected look.
        notifyDataSetChanged()
    }

    fun setContentList(contentList: List<Any?>){
        data = contentList as MutableList<Any?>
        notifyDataSetChanged()
    }

    fun getNotifyItemClick(): Observable<SubtaskOptions> {
        return notifyItemClickSubject
    }
}
