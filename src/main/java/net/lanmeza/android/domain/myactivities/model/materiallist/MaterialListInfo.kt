/*
 * Material lists with their total record count and a load-more flag.
 */
package net.lanmeza.android.domain.myactivities.model.materiallist

data class MaterialListInfo(
        var totalRecords: Int = 0,
        var materialList: List<MaterialList>,
        var loadMoreMode: Boolean = false
)
