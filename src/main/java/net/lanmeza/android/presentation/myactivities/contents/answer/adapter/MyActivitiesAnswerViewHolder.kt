package net.lanmeza.android.presentation.myactivities.contents.answer.adapter

import androidx.recyclerview.widget.RecyclerView
import net.lanmeza.android.databinding.ActivityMyActivitiesAnswerItemBinding
import net.lanmeza.android.domain.myactivities.model.answers.Answer

/**
 * Row for one line of the answer key; the layout renders the answer's label.
 */
class MyActivitiesAnswerViewHolder(private val binding: ActivityMyActivitiesAnswerItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(answer: Answer) {
        // Setting the variable schedules a rebind; the views update on the next binding pass.
        binding.answer = answer
    }
}
