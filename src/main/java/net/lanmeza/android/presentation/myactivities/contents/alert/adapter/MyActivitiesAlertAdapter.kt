/*
 * Shows activity alerts in a RecyclerView by inflating one data-bound row per ActivityItem and
 * passing each holder the item and an expiring-soon filter flag. setActivities replaces the list
 * and the flag together. Binding and counting both read the stored list. Every holder shares the
 * same optional listener.
 */
package net.lanmeza.android.presentation.myactivities.contents.alert.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import net.lanmeza.android.R
import net.lanmeza.android.databinding.FragmentMyActivitiesAlertItemBinding
import net.lanmeza.android.domain.myactivities.model.ActivityItem
import net.lanmeza.android.presentation.base.adapter.setList
import net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertListener

class MyActivitiesAlertAdapter(val listener: MyActivitiesAlertListener?) :
    RecyclerView.Adapter<MyActivitiesAlertViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setActivities is first called.
     */
    private var alertList: List<ActivityItem> = arrayListOf()
    /**
     * One flag for all rows, read only at bind time, so a row already on screen keeps its old mode
     * until it is bound again.
     */
    private var expireSoonFilterMode: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyActivitiesAlertViewHolder {
        val binding = DataBindingUtil.inflate<FragmentMyActivitiesAlertItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.fragment_my_activities_alert_item, parent, false
        )
        // The parent's context is what the holder uses to format its strings.
        return MyActivitiesAlertViewHolder(binding, listener, parent.context)
    }

    override fun getItemCount(): Int {
        return alertList.size
    }

    override fun onBindViewHolder(holder: MyActivitiesAlertViewHolder, position: Int) {
        holder.bind(alertList[position], expireSoonFilterMode)
    }

    fun setActivities(list: List<ActivityItem>, expireSoonFilterMode: Boolean) {
        // setList receives the new and the old list; whatever it returns becomes the list that
        // binding and counting use.
        alertList = setList(list, alertList)
        this.expireSoonFilterMode = expireSoonFilterMode
    }
}
