package net.lanmeza.android.data.myactivities.remote.response

/**
 * The person behind a teacher: its id and the name shown.
 */
class PersonResponse(
    val id: String,
    val name: String
)
