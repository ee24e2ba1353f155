/*
 * Turns material entries from a Moshi-parsed response into domain MaterialInfo objects. Several
 * JSON keys differ from the property names, such as content_title becoming title and
 * content_origin becoming origin, and every property defaults to an empty string. Callers use the
 * companion's list conversion, which applies the private single-entry mapper to each element in
 * order.
 */
package net.lanmeza.android.data.myactivities.remote.response

import com.squareup.moshi.Json
import net.lanmeza.android.domain.myactivities.model.material.MaterialInfo

class MaterialResponse(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "content_title")
    val title: String = "",
    @Json(name = "start_date")
    val startDate: String = "",

    @Json(name = "content_edition_id")
    val contentEditionId: String = "",
    @Json(name = "content_origin")
    val origin: String = "",
    @Json(name = "content_supertype")
    val superType: String = "",
    @Json(name = "tenant_id")
    val tenantId: String = "",
    @Json(name = "content_type")
    val type: String = "",
) {
    companion object {
        /**
         * toList returns a copy, so the mutable working list is never handed out; an empty input
         * gives an empty list.
         */
        fun toMaterialInfoList(materialResponse: List<MaterialResponse>): List<MaterialInfo> {
            val list = mutableListOf<MaterialInfo>()
            for (response in materialResponse) {
                list.add(toMaterialInfo(response))
            }
            return list.toList()
        }

        /**
         * Arguments follow a different order from the properties, but named arguments keep each
         * value with its parameter.
         */
        private fun toMaterialInfo(materialResponse: MaterialResponse): MaterialInfo {
            return MaterialInfo(
                id = materialResponse.id,
                title = materialResponse.title,
                startDate = materialResponse.startDate,

                contentEditionId = materialResponse.contentEditionId,
                tenantId = materialResponse.tenantId,
                superType = materialResponse.superType,
                type = materialResponse.type,
                origin = materialResponse.origin
            )
        }
    }
}
