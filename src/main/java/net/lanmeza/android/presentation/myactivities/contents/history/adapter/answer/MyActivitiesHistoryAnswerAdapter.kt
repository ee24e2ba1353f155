/*
 * Shows a list of ContentAnswer items in a RecyclerView. Each row is inflated from a data-binding
 * layout and handed to MyActivitiesHistoryAnswerViewHolder together with the contentType string
 * given to this adapter. setAnswer replaces the list, and getItemCount and onBindViewHolder both
 * read whichever list is current.
 */
package net.lanmeza.android.presentation.myactivities.contents.history.adapter.answer

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import net.lanmeza.android.R
import net.lanmeza.android.databinding.ActivityMyActivitiesHistoryAnswerItemBinding
import net.lanmeza.android.domain.myactivities.model.history.ContentAnswer
import net.lanmeza.android.presentation.base.adapter.setList

class MyActivitiesHistoryAnswerAdapter(
    private val contentType: String
) :
    RecyclerView.Adapter<MyActivitiesHistoryAnswerViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setAnswer is called.
     */
    private var answerList: List<ContentAnswer> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyActivitiesHistoryAnswerViewHolder {

        val binding = DataBindingUtil.inflate<ActivityMyActivitiesHistoryAnswerItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.activity_my_activities_history_answer_item,
            parent, false
        )

        // The !! throws a NullPointerException if inflate returns no binding; every holder
        // receives the same contentType.
        return MyActivitiesHistoryAnswerViewHolder(binding!!, contentType)
    }

    override fun getItemCount(): Int {
        return answerList.size
    }

    override fun onBindViewHolder(holder: MyActivitiesHistoryAnswerViewHolder, position: Int) {
        holder.bind(answerList[position])
    }

    fun setAnswer(list: List<ContentAnswer>) {
        // The list returned by setList becomes the new answerList.
        answerList = setList(list, answerList)
    }
}
