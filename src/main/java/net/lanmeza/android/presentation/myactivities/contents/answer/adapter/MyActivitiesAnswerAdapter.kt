/*
 * Shows a list of Answer items in a RecyclerView. setAnswers replaces the held list with the
 * result of setList. Each row is inflated from the answer item layout through data binding and
 * wrapped in a MyActivitiesAnswerViewHolder. onBindViewHolder then passes the Answer at that
 * position to the holder's bind.
 */
package net.lanmeza.android.presentation.myactivities.contents.answer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import net.lanmeza.android.R
import net.lanmeza.android.databinding.ActivityMyActivitiesAnswerItemBinding
import net.lanmeza.android.domain.myactivities.model.answers.Answer
import net.lanmeza.android.presentation.base.adapter.setList

class MyActivitiesAnswerAdapter :
    RecyclerView.Adapter<MyActivitiesAnswerViewHolder>() {

    /**
     * Starts empty, so getItemCount is zero until setAnswers runs. The reference is swapped rather
     * than mutated in place.
     */
    private var answerList: List<Answer> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): MyActivitiesAnswerViewHolder {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding: ActivityMyActivitiesAnswerItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.activity_my_activities_answer_item, parent, false
            )
        return MyActivitiesAnswerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return answerList.size
    }

    override fun onBindViewHolder(
        holder: MyActivitiesAnswerViewHolder,
        position: Int
    ) {
        // position stays below getItemCount, which reads this same list.
        val answerData = answerList[position]
        holder.bind(answerData)

    }

    fun setAnswers(list: List<Answer>) {
        answerList = setList(list, answerList)
    }
}
