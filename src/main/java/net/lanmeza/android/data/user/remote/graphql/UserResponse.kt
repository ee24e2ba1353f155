/*
 * Holds one non-null Person; toUser maps a Person into the domain User.
 */
package net.lanmeza.android.data.user.remote.graphql

data class UserResponse(
    val person: Person,
)
