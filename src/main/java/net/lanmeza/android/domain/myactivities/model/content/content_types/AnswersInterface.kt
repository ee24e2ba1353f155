/*
 * Contract for content types that can convert themselves into an AnswerInfo.
 */
package net.lanmeza.android.domain.myactivities.model.content.content_types

import net.lanmeza.android.domain.myactivities.model.answers.AnswerInfo

interface AnswersInterface {
    fun toAnswerInfo(): AnswerInfo
}
