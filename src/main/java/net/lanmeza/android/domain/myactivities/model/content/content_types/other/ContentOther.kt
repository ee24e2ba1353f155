/*
 * Builds the answer summary for an activity of any other kind. It keeps the suggestion text and
 * adds a label such as "a)" or "1)" for each question whose correction counts as correct.
 */
package net.lanmeza.android.domain.myactivities.model.content.content_types.other

import net.lanmeza.android.domain.myactivities.model.answers.Answer
import net.lanmeza.android.domain.myactivities.model.answers.AnswerInfo
import net.lanmeza.android.domain.myactivities.model.content.content_types.AnswersInterface
import net.lanmeza.android.domain.myactivities.model.content.content_types.utils.AnswerUtils
import net.lanmeza.android.domain.myactivities.model.content.content_types.utils.genericmodel.GenericAnswerStructInfo

class ContentOther(val activity: GenericAnswerStructInfo): AnswerUtils(), AnswersInterface {
    override fun toAnswerInfo(): AnswerInfo {
        val options: MutableList<Answer> = mutableListOf()

        // Only correct questions add an entry, but each label uses the question's position in the
        // whole list. If only the second question is correct, the list is just "b)" or "2)".
        activity.data.questions?.forEachIndexed { index, _ ->
            if (isCorrect(activity.data.questions[index].correction)) {
                val seqIndicator = getSequenceIndicator(activity.sequenceType ?: "", index) + ")"
                options.add(Answer(seqIndicator))
            }
        }

        return AnswerInfo(activity.data.suggestion, options)
    }

}
