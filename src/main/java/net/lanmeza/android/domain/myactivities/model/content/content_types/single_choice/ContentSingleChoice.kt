/*
 * Builds the answer summary for a single-choice activity, readable by Moshi from a JSON object.
 * Each question whose correction counts as correct yields a label such as "a)" or "1)". The result
 * pairs those labels with the activity's suggestion.
 */
package net.lanmeza.android.domain.myactivities.model.content.content_types.single_choice

import com.squareup.moshi.Json
import net.lanmeza.android.domain.myactivities.model.answers.Answer
import net.lanmeza.android.domain.myactivities.model.answers.AnswerInfo
import net.lanmeza.android.domain.myactivities.model.content.content_types.AnswersInterface
import net.lanmeza.android.domain.myactivities.model.content.content_types.utils.AnswerUtils
import net.lanmeza.android.domain.myactivities.model.content.content_types.utils.genericmodel.GenericAnswerStructInfo

/**
 * With the default activity, an absent "activity" key gives null questions, so toAnswerInfo
 * returns an empty answer list.
 */
data class ContentSingleChoice(
    @Json(name = "activity")
    val activity: GenericAnswerStructInfo = GenericAnswerStructInfo(),
): AnswerUtils(), AnswersInterface {
    /**
     * More than one correct question yields more than one label, since nothing here limits the
     * count to one.
     */
    override fun toAnswerInfo(): AnswerInfo {
        val options: MutableList<Answer> = mutableListOf()

        activity.data.questions?.forEachIndexed { index, _ ->
            if (isCorrect(activity.data.questions[index].correction)) {
                val seqIndicator = getSequenceIndicator(activity.sequenceType ?: "", index) + ")"
                options.add(Answer(seqIndicator))
            }
        }

        return AnswerInfo(activity.data.suggestion, options)
    }

}
