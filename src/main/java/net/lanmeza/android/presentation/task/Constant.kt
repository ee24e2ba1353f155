/*
 * Groups fixed string values in nested objects: keys under IntentKey, task status values under
 * TaskStatus and answer kinds under AnswerType.
 */
package net.lanmeza.android.presentation.task

object Constant {
    object IntentKey {
        const val TASK = "task"
        const val TASK_GROUP = "taskGroup"
    }

    object TaskStatus {
        const val ANSWERED = "answered"
        const val BLANK = "blank"
        const val CORRECT = "correct"
        const val NULLIFIED = "nullified"
        const val OFFICIAL_ANSWER = "officialAnswer"
        const val PENDING = "pending"
        const val UNANSWERED = "unanswered"
        const val UNAVAILABLE = "unavailable"
        const val VOID = "void"
        const val WRONG = "wrong"
    }

    object AnswerType {
        const val IMAGE = "image"
        const val TEXT = "text"
        /**
         * This value is snake_case, while the multi-word values above, such as "officialAnswer"
         * and "taskGroup", are camelCase, so any compared string must match this exact underscore
         * form.
         */
        const val MULTIPLE_CHOICE = "multiple_choice"
    }
}
