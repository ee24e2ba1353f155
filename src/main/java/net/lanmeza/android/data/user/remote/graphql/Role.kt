/*
 * Role with id and name; its classes and schools lists are nullable.
 */
package net.lanmeza.android.data.user.remote.graphql

data class Role(
    val id: String,
    val name: String,
    val classes: List<ClassData>?,
    val schools: List<School>?
)
