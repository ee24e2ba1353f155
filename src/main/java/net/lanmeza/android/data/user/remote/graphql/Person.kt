/*
 * Person with id, name, nullable email and a non-null list of roles.
 */
package net.lanmeza.android.data.user.remote.graphql

data class Person(
    val id: String,
    val name: String,
    val email: String?,
    val roles: List<Role>
)
