/*
 * Builds the answer summary for a multiple-choice activity: the suggestion text plus one label for
 * each question whose correction counts as correct. Labels come from AnswerUtils, so a correct
 * question at index 2 becomes "c)" under the alphabetic sequence type or "3)" under any other.
 */
package net.lanmeza.android.domain.myactivities.model.content.content_types.multiple_choice

import net.lanmeza.android.domain.myactivities.model.answers.Answer
import net.lanmeza.android.domain.myactivities.model.answers.AnswerInfo
import net.lanmeza.android.domain.myactivities.model.content.content_types.AnswersInterface
import net.lanmeza.android.domain.myactivities.model.content.content_types.utils.AnswerUtils
import net.lanmeza.android.domain.myactivities.model.content.content_types.utils.genericmodel.GenericAnswerStructInfo

class ContentMultipleChoice(val activity: GenericAnswerStructInfo): AnswerUtils(), AnswersInterface {
    override fun toAnswerInfo(): AnswerInfo {
        val correctOptions: MutableList<Answer> = mutableListOf()

        // A null questions list skips the loop, so the result has the suggestion and an empty
        // answer list.
        activity.data.questions?.forEachIndexed { index, _ ->
            if (isCorrect(activity.data.questions[index].correction)) {
                // A null sequence type gives numeric labels, because only the alphabetic type word
                // switches to letters.
                val sequenceLabel = getSequenceIndicator(activity.sequenceType ?: "", index) + ")"
                correctOptions.add(Answer(sequenceLabel))
            }
        }

        return AnswerInfo(activity.data.suggestion, correctOptions)
    }
}
