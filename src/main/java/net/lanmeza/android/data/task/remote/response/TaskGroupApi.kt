/*
 * Converts a task-group JSON payload into the domain TaskGroup, and builds JSON request bodies for
 * sending answers and a captcha back. toTaskGroup copies each field, turns missing text into empty
 * strings, and converts nested items through toFile and toTask. requestFromTaskGroup goes through
 * the group's tasks and each task's quick-answer subtasks to build the body.
 * requestCaptchaFromTaskGroup wraps a single string.
 */
package net.lanmeza.android.data.task.remote.response

import com.squareup.moshi.Json

import net.lanmeza.android.data.remote.response.FileItemApi
import net.lanmeza.android.domain.task.model.TaskGroup

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * Defaults cover absent JSON fields: quickAnswer becomes false, nodeId "", and tasks an empty
 * list; the other fields stay null.
 */
data class TaskGroupApi(@Json(name = "quick_answer")var quickAnswer: Boolean = false,
                        @Json(name = "node_id")var nodeId:String = "",
                        var title:String? = null,
                        var subtitle:String? = null,
                        var rate:String? = null,
                        var video: FileItemApi? = null,
                        @Json(name = "finish_button")var finishButton: FileItemApi? = null,
                        @Json(name = "receipt_button") var receiptButton: FileItemApi? = null,
                        @Json(name = "end_date")var endDate:Long? = null,
                        var tasks: List<TaskApi> = emptyList()) {

    fun toTaskGroup(): TaskGroup {
        // Null title, subtitle and rate become "", while endDate and the three file fields stay
        // nullable.
        return TaskGroup(quickAnswer = quickAnswer,
                nodeId = nodeId,
                title = title ?: "",
                subtitle = subtitle ?: "",
                rate = rate?: "",
                video = video?.toFile(),
                finishButton = finishButton?.toFile(),
                receiptButton = receiptButton?.toFile(),
                endDate = endDate,
                tasks = tasks.map { it.toTask() })
    }

    companion object {
        fun requestFromTaskGroup(taskGroup: TaskGroup): RequestBody{

            // Body: {"task_workflow": [{"task_id": ..., "subtasks": [{"id": ..., "answer": ...}]}]}
            val jsonObject = JSONObject()

            val jsonArray = JSONArray()

            // Tasks keep their list order, so task i lands at array index i.
            for (i in 0 until taskGroup.tasks.size) {
                val taskObject = JSONObject()

                taskObject.put("task_id", taskGroup.tasks[i].id)

                val jsonArraySubTasks = JSONArray()
                // Only quickAnswerSubTasks are sent; a task with none still gets an empty
                // "subtasks" array rather than no key.
                for (j in 0 until taskGroup.tasks[i].quickAnswerSubTasks.size) {


                    val subTaskObject = JSONObject()
                    subTaskObject.put("id", taskGroup.tasks[i].quickAnswerSubTasks[j].id)
                    subTaskObject.put("answer", taskGroup.tasks[i].quickAnswerSubTasks[j].userAnswer)
                    // Indices run 0, 1, 2…, so put(j, …) fills the array in order with no gaps.
                    jsonArraySubTasks.put(j, subTaskObject)
                }
                taskObject.put("subtasks", jsonArraySubTasks)
                jsonArray.put(i, taskObject)
            }
            jsonObject.put("task_workflow", jsonArray)

            // The body is the JSON text of the object, sent with a UTF-8 JSON media type.
            return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(),
                    jsonObject.toString())
        }

        fun requestCaptchaFromTaskGroup(captcha: String): RequestBody {
            // Body: {"key": captcha}
            val jsonObject = JSONObject()
            // The captcha string goes in as given; an empty string is still sent as "key": "".
            jsonObject.put("key", captcha)
            return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(),
                    jsonObject.toString())
        }
    }
}
