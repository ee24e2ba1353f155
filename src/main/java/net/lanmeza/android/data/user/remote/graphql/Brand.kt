/*
 * Brand record that carries only an id and a name, both non-null strings.
 */
package net.lanmeza.android.data.user.remote.graphql

data class Brand(
    val id: String,
    val name: String
)
