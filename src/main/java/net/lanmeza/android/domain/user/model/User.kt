/*
 * Immutable user profile with value equality and copy; only id is required, and every other field
 * defaults to empty text, an empty list or null, so partial data still builds a User.
 */
package net.lanmeza.android.domain.user.model

import net.lanmeza.android.domain.menu.MenuItem

data class User(
    val id: Long,
    val uid: Long? = null,
    val name: String? = "",
    val layout: String? = "",
    val email: String? = "",
    val zendeskTags: List<String> = emptyList(),
    val services: List<String> = emptyList(),
    val roles: List<UserItem> = emptyList(),
    val networks: List<NetworkItem> = emptyList(),
    val units: List<UserItem> = emptyList(),
    val classes: List<UserItem> = emptyList(),
    val grades: List<UserItem> = emptyList(),
    val levels: List<UserItem> = emptyList(),
    val menu: List<MenuItem>? = emptyList()
)
