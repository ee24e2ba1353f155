/*
 * Shows MaterialList items in a RecyclerView, inflating one data-bound row per item and giving
 * each holder the optional listener so taps reach it. Items live in contentList, which is replaced
 * as a whole by the result of addMore or setList. showMoreContentList is used for appended pages
 * and addNewMaterialList for a fresh list. The item count and each bind read from contentList.
 */
package net.lanmeza.android.presentation.myactivities.materials.lists.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import net.lanmeza.android.R
import net.lanmeza.android.databinding.ActivityMyActivitiesMaterialListItemBinding
import net.lanmeza.android.domain.myactivities.model.materiallist.MaterialList
import net.lanmeza.android.presentation.base.adapter.addMore
import net.lanmeza.android.presentation.base.adapter.setList

class MyActivitiesMaterialListAdapter(private val listener: MaterialListListener?) : RecyclerView.Adapter<MyActivitiesMaterialListViewHolder>() {

    /**
     * Declared as List and always reassigned whole; it is never changed in place here.
     */
    private var contentList: List<MaterialList> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyActivitiesMaterialListViewHolder {
        return MyActivitiesMaterialListViewHolder(
            DataBindingUtil.inflate<ActivityMyActivitiesMaterialListItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.activity_my_activities_material_list_item, parent, false
            ), listener
        )
    }

    override fun getItemCount(): Int = contentList.size

    override fun onBindViewHolder(holder: MyActivitiesMaterialListViewHolder, position: Int) {
        // position stays within contentList because getItemCount reports its size.
        holder.bind(contentList[position])
    }

    fun showMoreContentList(list: List<MaterialList>) {
        contentList = addMore(list, contentList)
    }

    fun addNewMaterialList(list: List<MaterialList>) {
        contentList = setList(list, contentList)
    }

}
