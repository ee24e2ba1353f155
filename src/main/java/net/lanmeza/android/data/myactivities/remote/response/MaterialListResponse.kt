/*
 * Maps Moshi-parsed material list entries into domain MaterialList objects and wraps them, with a
 * separate record total, in one MaterialListInfo. Every property has a default of an empty string
 * or zero.
 */
package net.lanmeza.android.data.myactivities.remote.response

import com.squareup.moshi.Json
import net.lanmeza.android.domain.myactivities.model.materiallist.MaterialList
import net.lanmeza.android.domain.myactivities.model.materiallist.MaterialListInfo

class MaterialListResponse(
    @Json(name = "contents_count")
    val contentsCount: Int = 0,
    @Json(name = "group_id")
    val groupId: String = "",
    @Json(name = "group_name")
    val groupName: String = "",
    @Json(name = "id")
    val id: String = "",
    @Json(name = "tenant_id")
    val tenantId: String = "",
    @Json(name = "title")
    val title: String = "",
) {
    companion object {
        /**
         * totalRecords is passed through as given and is not taken from the list size, so three
         * entries with the default give a total of 0 and three items.
         */
        fun toListOfMaterialList(materialList: List<MaterialListResponse>, totalRecords: Int = 0): MaterialListInfo {
            val list = mutableListOf<MaterialList>()
            for (response in materialList) {
                list.add(toMaterialList(response))
            }
            return MaterialListInfo(totalRecords, list)
        }

        /**
         * Copies each field by name and stays private, so callers convert through the list method.
         */
        private fun toMaterialList(materialListResponse: MaterialListResponse): MaterialList {
            return MaterialList(
                id = materialListResponse.id,
                contentsCount = materialListResponse.contentsCount,
                groupId = materialListResponse.groupId,
                groupName = materialListResponse.groupName,
                tenantId = materialListResponse.tenantId,
                title = materialListResponse.title
            )
        }
    }
}
