package net.lanmeza.android.domain.myactivities.model

/**
 * A class group the student belongs to.
 */
data class Group(
    val id: String,
    val name: String
)
