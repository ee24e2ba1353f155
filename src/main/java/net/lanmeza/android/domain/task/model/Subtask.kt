/*
 * Mutable, serializable record of one subtask: title, link, the user's answer and the expected
 * answer, status and type each with a wording, answer options, an optional user message and two
 * display flags.
 */
package net.lanmeza.android.domain.task.model

data class Subtask(var id: Int = 0, var title: String = "", var url: String = "",
         var userAnswer: String = "",
         var answer: String = "",
         var status: String = "",
         var statusInWords: String = "",
         var type: String = "",
         var typeInWords: String = "",
         var options: List<SubtaskOptions> = listOf(),
         var userMessage: UserMessage? = null,
         var taskType: String = "open_response",
         var answerType: String? = null,
         var isShowStatus: Boolean = false,
         var isSendAnswerEnabled: Boolean = false
) : java.io.Serializable {}
