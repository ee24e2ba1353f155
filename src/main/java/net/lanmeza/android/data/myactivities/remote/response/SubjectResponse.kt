package net.lanmeza.android.data.myactivities.remote.response

import net.lanmeza.android.domain.myactivities.model.Subject

/**
 * Response for one subject of an activity summary.
 */
class SubjectResponse(
    val id: String,
    val name: String
) {
    /**
     * Copies id and name unchanged into the domain Subject.
     */
    fun toSubject(): Subject = Subject(id, name)
}
