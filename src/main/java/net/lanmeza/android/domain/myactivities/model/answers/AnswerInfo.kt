/*
 * Wraps an optional suggestion and a list of answers, and reports which of them to show; a null or
 * empty suggestion counts as hidden.
 */
package net.lanmeza.android.domain.myactivities.model.answers

class AnswerInfo(
    val suggestion: String?,
    val answers: List<Answer> = listOf()
){
    fun showSuggestion() = suggestion?.isNotEmpty() ?: false
    fun showAnswers() = answers.isNotEmpty()
}
