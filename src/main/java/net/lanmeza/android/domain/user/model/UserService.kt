/*
 * Read-only id, name and slug, each defaulting to an empty string.
 */
package net.lanmeza.android.domain.user.model

class UserService(
    val id: String = "",
    val name: String = "",
    val slug: String = ""
)
