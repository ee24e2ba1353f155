package net.lanmeza.android.presentation.myactivities.contents.content.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import net.lanmeza.android.R
import net.lanmeza.android.databinding.ActivityMyActivitiesContentItemBinding
import net.lanmeza.android.domain.myactivities.model.content.ContentInfo
import net.lanmeza.android.presentation.base.adapter.setList
import net.lanmeza.android.presentation.myactivities.contents.content.MyContentsListener

/**
 * Adapter for the contents list; each row is bound through data binding and forwards clicks to the
 * given listener.
 */
class MyActivitiesContentsAdapter(
    private val showDateTimeInfo: Boolean,
    private val listener: MyContentsListener
) : RecyclerView.Adapter<MyActivitiesContentsViewHolder>() {

    /**
     * Starts empty so getItemCount is zero until setActivities supplies data.
     */
    private var myActivitiesList: List<ContentInfo> = ArrayList()

    // Creates the view holders.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyActivitiesContentsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val lisItemBinding: ActivityMyActivitiesContentItemBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.activity_my_activities_content_item,
            parent,
            false
        )
        // showDateTimeInfo is fixed per adapter, so every row shares the same setting.
        return MyActivitiesContentsViewHolder(lisItemBinding, showDateTimeInfo, listener)
    }

    // Returns the size of the list.
    override fun getItemCount(): Int = myActivitiesList.size

    // Binds the view holders.
    override fun onBindViewHolder(holder: MyActivitiesContentsViewHolder, position: Int) {
        holder.bind(myActivitiesList[position])
    }

    // Hands the new list to setList and keeps the list it returns.
    fun setActivities(list: List<ContentInfo>) {
        // setList receives the previous list as currentList, so the field is replaced only after
        // the call returns.
        val contentList = list
        myActivitiesList = setList(
            newList = contentList,
            currentList = myActivitiesList
        )
    }
}
