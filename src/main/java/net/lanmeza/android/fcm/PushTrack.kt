/*
 * Immutable value pairing a push id with an optional title and description.
 */
package net.lanmeza.android.fcm

data class PushTrack(
    val id: String,
    val title: String?,
    val description: String?,
)
