/*
 * Feeds a RecyclerView with ContentList items, inflating one data-bound row per item and giving
 * every view holder the same listener so row taps reach the caller. The rows come only from
 * contentList: the two update methods replace it with what the base adapter helpers return, and
 * getItemCount and onBindViewHolder read from it.
 */
package net.lanmeza.android.presentation.myactivities.contents.contentlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import net.lanmeza.android.R
import net.lanmeza.android.databinding.ActivityMyActivitiesContentListItemBinding
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentList
import net.lanmeza.android.presentation.base.adapter.addMore
import net.lanmeza.android.presentation.base.adapter.setList
import net.lanmeza.android.presentation.myactivities.contents.contentlist.ContentListListener

class MyActivitiesContentListAdapter(
    private val listener: ContentListListener
) : RecyclerView.Adapter<MyActivitiesContentListViewHolder>() {

    /**
     * Starts empty, so the adapter shows no rows until one of the update methods runs.
     */
    private var contentList: List<ContentList> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = DataBindingUtil.inflate<ActivityMyActivitiesContentListItemBinding>(
        LayoutInflater.from(parent.context),
        R.layout.activity_my_activities_content_list_item, parent, false
    )!!.run {
        // The !! above makes a null binding throw here instead of creating a holder.
        MyActivitiesContentListViewHolder(binding = this, listener = listener)
    }

    override fun getItemCount(): Int = contentList.size

    override fun onBindViewHolder(holder: MyActivitiesContentListViewHolder, position: Int) {
        holder.bind(item = contentList[position])
    }

    fun showMoreContentList(list: List<ContentList>) {
        // The helper's result becomes the whole list.
        contentList = this.addMore(list, contentList)
    }

    fun addNewContentList(list: List<ContentList>) {
        contentList = this.setList(newList = list, currentList = contentList)
    }

}
