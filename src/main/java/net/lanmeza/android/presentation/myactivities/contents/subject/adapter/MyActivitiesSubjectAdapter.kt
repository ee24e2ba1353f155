/*
 * Keeps the activity list in a plain field and builds one data-bound holder per row, passing the
 * same listener, which may be null, into each. setActivities replaces the list through the shared
 * setList helper, and whatever that helper returns becomes the list that getItemCount and
 * onBindViewHolder read.
 */
package net.lanmeza.android.presentation.myactivities.contents.subject.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import net.lanmeza.android.R
import net.lanmeza.android.databinding.FragmentMyActivitiesSubjectItemBinding
import net.lanmeza.android.domain.myactivities.model.ActivityItem
import net.lanmeza.android.presentation.base.adapter.setList
import net.lanmeza.android.presentation.myactivities.contents.subject.MyActivitiesSubjectListener

/**
 * Lists the student's activities grouped by subject; a tap goes to the listener.
 */
class MyActivitiesSubjectAdapter(private val listener: MyActivitiesSubjectListener?) :
    RecyclerView.Adapter<MyActivitiesSubjectViewHolder>() {

    /**
     * Empty until setActivities is called, so the list shows no rows at first.
     */
    private var activities: List<ActivityItem> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyActivitiesSubjectViewHolder =
        MyActivitiesSubjectViewHolder(
            DataBindingUtil.inflate<FragmentMyActivitiesSubjectItemBinding>(
                LayoutInflater.from(parent.context), R.layout.fragment_my_activities_subject_item, parent, false
            ),
            listener
        )

    override fun getItemCount(): Int = activities.size

    override fun onBindViewHolder(holder: MyActivitiesSubjectViewHolder, position: Int) {
        holder.bind(activities[position])
    }

    fun setActivities(list: List<ActivityItem>) {
        // setList gets both the new and the old list, and its return value must be stored, because
        // the adapter reads only this field.
        activities = setList(list, activities)
    }
}
