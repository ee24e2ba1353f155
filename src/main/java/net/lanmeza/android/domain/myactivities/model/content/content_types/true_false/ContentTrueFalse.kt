/*
 * Builds the answer summary for a true/false activity. It writes one entry for every question, not
 * just the correct ones. Each entry is a bold label followed by "V" or "F".
 */
package net.lanmeza.android.domain.myactivities.model.content.content_types.true_false

import net.lanmeza.android.domain.myactivities.model.answers.Answer
import net.lanmeza.android.domain.myactivities.model.answers.AnswerInfo
import net.lanmeza.android.domain.myactivities.model.content.content_types.AnswersInterface
import net.lanmeza.android.domain.myactivities.model.content.content_types.utils.AnswerUtils
import net.lanmeza.android.domain.myactivities.model.content.content_types.utils.genericmodel.GenericAnswerStructInfo

class ContentTrueFalse(val activity: GenericAnswerStructInfo): AnswerUtils(), AnswersInterface {
    override fun toAnswerInfo(): AnswerInfo {
        val options: MutableList<Answer> = mutableListOf()

        activity.data.questions?.forEachIndexed { index, question ->
            val value = if (isCorrect(question.correction)) "V" else "F"
            // Index 0 under the alphabetic type, when correct, gives "<b>a)</b> V"; under any
            // other type it gives "<b>1)</b> V".
            val seqIndicator = "<b>" + getSequenceIndicator(activity.sequenceType ?: "", index) + ")</b> $value"
            options.add(Answer(seqIndicator))
        }

        return AnswerInfo(activity.data.suggestion, options)
    }

}
