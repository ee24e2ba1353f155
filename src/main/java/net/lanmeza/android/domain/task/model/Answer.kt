/*
 * Holds the reply to sending an answer: code, messages, progress text and an optional subtask.
 */
package net.lanmeza.android.domain.task.model

data class Answer(var code:Int=0,
                  var msg:String="",
                  var updateInterface: String = "",
                  var userMessage: UserMessage? = null,
                  var progressInWords:String="",
                  var subtask: Subtask?=null)
