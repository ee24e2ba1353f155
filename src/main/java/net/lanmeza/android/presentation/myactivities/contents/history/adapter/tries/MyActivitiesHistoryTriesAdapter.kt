/*
 * Shows a list of ContentHistory entries, one row per try. Each row's holder builds its own nested
 * answer and attachment lists. contentType and the listener are passed down to every holder, along
 * with the parent's context for its layout managers.
 */
package net.lanmeza.android.presentation.myactivities.contents.history.adapter.tries

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import net.lanmeza.android.R
import net.lanmeza.android.databinding.ActivityMyActivitiesContentHistoryItemBinding
import net.lanmeza.android.domain.myactivities.model.history.ContentHistory
import net.lanmeza.android.presentation.base.adapter.setList

class MyActivitiesHistoryTriesAdapter(private val contentType: String,
                                      private val listener: FileClickListener?) :
    RecyclerView.Adapter<MyActivitiesHistoryTriesViewHolder>() {

    /**
     * Empty at first, so getItemCount is 0 until setTries is called.
     */
    private var triesList: List<ContentHistory> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyActivitiesHistoryTriesViewHolder {

        val binding = DataBindingUtil.inflate<ActivityMyActivitiesContentHistoryItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.activity_my_activities_content_history_item,
            parent, false
        )

        // The !! throws if inflate returns no binding; parent.context is what the holder uses to
        // build its nested layout managers.
        return MyActivitiesHistoryTriesViewHolder(binding!!, contentType, listener, parent.context)
    }

    override fun getItemCount(): Int {
        return triesList.size
    }

    override fun onBindViewHolder(holder: MyActivitiesHistoryTriesViewHolder, position: Int) {
        holder.bind(triesList[position])
    }

    fun setTries(list: List<ContentHistory>) {
        // The list returned by setList becomes triesList.
        triesList = setList(list, triesList)
    }
}
