/*
 * Service entry with id, name and slug, each defaulting to an empty string.
 */
package net.lanmeza.android.data.user.remote.response

data class ServiceApi(
    val id: String = "",
    val name: String = "",
    val slug: String = ""
)
