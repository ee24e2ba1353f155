/*
 * Serializable record tying an answer text and its type to task ids.
 */
package net.lanmeza.android.domain.task.model

import java.io.Serializable

class AnswerInfo(var taskId: Int=0,var subTaskId:Int=0, var answerText:String="",var type:String="") : Serializable
