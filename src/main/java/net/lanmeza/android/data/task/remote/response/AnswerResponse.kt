/*
 * Reply envelope for sendAnswerChoice, with the answer payload in data.
 */
package net.lanmeza.android.data.task.remote.response

data class AnswerResponse(
        var result: String = "",
        var message: String = "",
        var data: AnswerApi? = null)
