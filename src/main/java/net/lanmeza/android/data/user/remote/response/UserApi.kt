/*
 * Describes the user payload read with Moshi, which renames two JSON keys through @Json. toUser
 * maps it to the domain User and calls each list item's own converter.
 */
package net.lanmeza.android.data.user.remote.response

import com.squareup.moshi.Json
import net.lanmeza.android.domain.user.model.User

data class UserApi(
    @Json(name = "somos_id") val id: Long,
    val uid: Long? = null,
    val name: String? = "",
    val layout: String? = "",
    val email: String? = "",
    @Json(name = "zendesk_tags") val zendeskTags: List<String> = emptyList(),
    val services: List<String> = emptyList(),
    val roles: List<UserItemApi> = emptyList(),
    val networks: List<NetworkItemApi> = emptyList(),
    val units: List<UserItemApi> = emptyList(),
    val classes: List<UserItemApi> = emptyList(),
    val grades: List<UserItemApi> = emptyList(),
    val levels: List<UserItemApi> = emptyList()
) {

    /**
     * Nullable fields become non-null for the domain model: a missing uid becomes 0, and a null
     * name, layout or email becomes an empty string. Lists are mapped element by element, so an
     * empty list stays empty.
     */
    fun toUser(): User {
        return User(
            id,
            uid ?: 0L,
            name ?: "",
            layout ?: "",
            email ?: "",
            zendeskTags,
            services,
            roles.map { it.toUserItem() },
            networks.map { it.toNetworkItem() },
            units.map { it.toUserItem() },
            classes.map { it.toUserItem() },
            grades.map { it.toUserItem() },
            levels.map { it.toUserItem() }
        )
    }

    /**
     * Key names that match the units, classes, grades and levels list fields.
     */
    companion object {
        const val UNITS = "units"
        const val CLASSES = "classes"
        const val GRADES = "grades"
        const val LEVELS = "levels"
    }

}
