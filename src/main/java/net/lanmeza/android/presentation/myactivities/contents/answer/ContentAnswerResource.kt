/*
 * Static helpers for data-binding expressions. A null AnswerInfo counts as false, and answer text
 * is parsed as legacy-mode HTML.
 */
package net.lanmeza.android.presentation.myactivities.contents.answer

import android.text.Spanned
import androidx.core.text.HtmlCompat
import net.lanmeza.android.domain.myactivities.model.answers.AnswerInfo

object ContentAnswerResource {

    @JvmStatic
    fun showSuggestion(answerInfo: AnswerInfo?): Boolean {
        return answerInfo?.showSuggestion() ?: false
    }

    @JvmStatic
    fun showAnswers(answerInfo: AnswerInfo?): Boolean {
        return answerInfo?.showAnswers() ?: false
    }

    @JvmStatic
    fun getAnswerText(answer: String): Spanned = HtmlCompat.fromHtml(
        answer,
        HtmlCompat.FROM_HTML_MODE_LEGACY
    )

}
