/*
 * Shows materials in a RecyclerView and passes item clicks back to a MaterialListener. Each row
 * inflates its data-binding layout and gets a view holder that shares the adapter's single
 * listener. setActivities replaces the backing list, and onBindViewHolder reads from that list by
 * position.
 */
package net.lanmeza.android.presentation.myactivities.materials.material.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import net.lanmeza.android.R
import net.lanmeza.android.databinding.ActivityMyActivitiesMaterialItemBinding
import net.lanmeza.android.domain.myactivities.model.material.MaterialInfo
import net.lanmeza.android.presentation.base.adapter.setList
import net.lanmeza.android.presentation.myactivities.materials.material.MaterialListener

class MyActivitiesMaterialAdapter(private val listener: MaterialListener) :
    RecyclerView.Adapter<MyActivitiesMaterialViewHolder>() {

    /**
     * Holds the rows currently shown; getItemCount and onBindViewHolder both read from this list,
     * so it must only change through setActivities.
     */
    private var materialList: List<MaterialInfo> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyActivitiesMaterialViewHolder {
        val binding: ActivityMyActivitiesMaterialItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.activity_my_activities_material_item, parent, false
            )
        return MyActivitiesMaterialViewHolder(binding, listener)
    }

    override fun getItemCount(): Int  = materialList.size

    /**
     * position comes from RecyclerView and must be inside materialList, so the list should not
     * change without a matching update to the adapter.
     */
    override fun onBindViewHolder(holder: MyActivitiesMaterialViewHolder, position: Int) {
        holder.bind(materialList[position])
    }

    fun setActivities(list: List<MaterialInfo>) {
        // The new list is whatever the shared setList helper returns from the incoming and current
        // lists, so any change notification depends on that helper.
        this.materialList = setList(list, this.materialList)
    }
}
