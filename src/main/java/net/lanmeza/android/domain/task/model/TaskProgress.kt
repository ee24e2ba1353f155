/*
 * Holds counts of tasks for each answer state.
 */
package net.lanmeza.android.domain.task.model

import java.io.Serializable

/**
 * Unanswered, total and blank default to zero; the other counts default to null, which is distinct
 * from zero.
 */
data class TaskProgress(
        var answered: Int? = null,
        var unanswered: Int = 0,
        var total: Int = 0,
        var correct: Int? = null,
        var locked: Int? = null,
        var wrong: Int? = null,
        var blank: Int = 0,
        var unavailable: Int? = null,
        var nullified: Int? = null
): Serializable
