/*
 * Holds one answer option and its correctness flag, and copies both into the domain
 * SubtaskOptions.
 */
package net.lanmeza.android.data.task.remote.response

import net.lanmeza.android.domain.task.model.SubtaskOptions

data class SubtaskOptionsApi(
        var sequence: String = "",
        var correct: Boolean = false) {
    fun toSubtaskOptions() = SubtaskOptions(sequence, correct)
}
