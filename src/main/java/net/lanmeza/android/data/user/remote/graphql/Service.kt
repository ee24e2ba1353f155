/*
 * Service record that holds a single non-null id string.
 */
package net.lanmeza.android.data.user.remote.graphql

data class Service(
    val id: String
)
