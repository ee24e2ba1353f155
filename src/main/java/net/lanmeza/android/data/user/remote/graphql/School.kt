/*
 * School with id and tradeName, and a nullable list of brands.
 */
package net.lanmeza.android.data.user.remote.graphql

data class School(
    val id: String,
    val tradeName: String,
    val brands: List<Brand>?
)
