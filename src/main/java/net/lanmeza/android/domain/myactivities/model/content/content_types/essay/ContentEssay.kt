/*
 * Builds the answer summary for an essay activity: each question whose correction passes isCorrect
 * adds one Answer, labelled by its sequence indicator plus ")", and the summary also carries the
 * activity's suggestion.
 */
package net.lanmeza.android.domain.myactivities.model.content.content_types.essay

import net.lanmeza.android.domain.myactivities.model.answers.Answer
import net.lanmeza.android.domain.myactivities.model.answers.AnswerInfo
import net.lanmeza.android.domain.myactivities.model.content.content_types.AnswersInterface
import net.lanmeza.android.domain.myactivities.model.content.content_types.utils.AnswerUtils
import net.lanmeza.android.domain.myactivities.model.content.content_types.utils.genericmodel.GenericAnswerStructInfo

class ContentEssay(val activity: GenericAnswerStructInfo) : AnswerUtils(), AnswersInterface {

    override fun toAnswerInfo(): AnswerInfo {
        val allAnswer = mutableListOf<Answer>()
        // A null question list yields an empty answers list rather than an error.
        activity.data.questions?.let {
            for (pos in it.indices) {
                if (isCorrect(it[pos].correction)) {
                    // pos is the zero-based question index, and a null sequenceType is passed as
                    // an empty string.
                    allAnswer.add(Answer(label = getSequenceIndicator(activity.sequenceType ?: "", pos) + ")"))
                }
            }
        }

        return AnswerInfo(
            suggestion = activity.data.suggestion,
            answers = allAnswer
        )
    }
}
