/*
 * Holds a single-task reply; progressInWords reads "progress_in_words", and data stays null when
 * absent.
 */
package net.lanmeza.android.data.task.remote.response

import com.squareup.moshi.Json

data class TaskResponse(var result:String = "",
                        var message:String = "",
                        @Json(name = "progress_in_words")var progressInWords:String = "",
                        var data:TaskApi? = null)
