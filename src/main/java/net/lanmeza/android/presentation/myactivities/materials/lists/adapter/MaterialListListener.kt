/*
 * Callbacks that material list rows use to report a tapped item and whether an action succeeded.
 */
package net.lanmeza.android.presentation.myactivities.materials.lists.adapter

import net.lanmeza.android.domain.myactivities.model.materiallist.MaterialList

interface MaterialListListener {
    fun onMaterialListClick(item: MaterialList)
    fun onMaterialAction(success: Boolean)
}
