/*
 * ContentColumn builds an AnswerInfo from a parsed ColumnInfo, taking only the second column's
 * components as answers.
 */
package net.lanmeza.android.domain.myactivities.model.content.content_types.column

import net.lanmeza.android.domain.myactivities.model.answers.Answer
import net.lanmeza.android.domain.myactivities.model.answers.AnswerInfo
import net.lanmeza.android.domain.myactivities.model.content.content_types.AnswersInterface
import net.lanmeza.android.domain.myactivities.model.content.content_types.utils.AnswerUtils

class ContentColumn(val activity: ColumnInfo) : AnswersInterface, AnswerUtils() {
    override fun toAnswerInfo(): AnswerInfo {
        // A list with fewer than two columns has no index 1, so only the suggestion is returned.
        return if (activity.data.objColumns.columns.size > 1) {
            AnswerInfo(
                suggestion = activity.data.suggestion,
                answers = activity.data.objColumns.columns[1].components.map {
                    // A component whose ref order is 2 gets a label starting "<b>2.</b>", then its
                    // description after removeHtmlTags.
                    Answer(
                        label = "<b>" + it.ref?.order.toString() + ".</b>" + removeHtmlTags(it.description)
                    )
                }
            )
        } else {
            AnswerInfo(suggestion = activity.data.suggestion)
        }
    }
}
