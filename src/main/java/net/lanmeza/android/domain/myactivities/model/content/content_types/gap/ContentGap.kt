/*
 * Flattens a gap activity's answer values into one comma-separated label and returns it with the
 * activity's suggestion.
 */
package net.lanmeza.android.domain.myactivities.model.content.content_types.gap

import net.lanmeza.android.domain.myactivities.model.answers.Answer
import net.lanmeza.android.domain.myactivities.model.answers.AnswerInfo
import net.lanmeza.android.domain.myactivities.model.content.content_types.AnswersInterface

class ContentGap(val activity: GapInfo) : AnswersInterface {

    override fun toAnswerInfo(): AnswerInfo {
        val allAnswer = mutableListOf<Answer>()
        var str = ""
        for (answer in activity.data.answers) {
            // A separator is added only once str is non-empty, so values a and b give "a, b".
            val separator = if (str.isNotEmpty()) ", " else ""
            str += separator + answer.value
        }
        // One Answer is always added, and its label is empty when there are no answers.
        allAnswer.add(Answer(label = str))
        return AnswerInfo(
            suggestion = activity.data.suggestion,
            answers = allAnswer
        )
    }
}
