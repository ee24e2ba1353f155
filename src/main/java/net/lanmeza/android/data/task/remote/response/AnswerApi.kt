/*
 * Maps an answer result read by Moshi and converts it to the domain Answer. Null strings become
 * empty strings, and a present subtask is converted too. The companion builds the optional text
 * and image parts for sendAnswerChoice. Each helper returns null for an empty string, so that part
 * is left out.
 */
package net.lanmeza.android.data.task.remote.response

import android.webkit.MimeTypeMap

import com.squareup.moshi.Json

import java.io.File

import net.lanmeza.android.domain.task.model.Answer
import net.lanmeza.android.domain.task.model.UserMessage

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

data class AnswerApi(
    var code: Int = 0,
    var msg: String? = null,
    @Json(name = "update_interface") var updateInterface: String? = null,
    @Json(name = "user_message") var userMessage: UserMessage? = null,
    @Json(name = "progress_in_words") var progressInWords: String? = null,
    var subtask: SubtaskApi? = null
) {
    /**
     * msg, updateInterface and progressInWords fall back to "", while userMessage is passed
     * through as is.
     */
    fun toAnswer(): Answer {
        return Answer(code, msg ?: "", updateInterface ?: "", userMessage, progressInWords ?: "", subtask?.toSubtask())
    }

    companion object {
        /**
         * The text goes in a part typed multipart/form-data. Only the empty string gives null.
         */
        fun requestFromAnswer(answer: String): RequestBody? {
            return if (answer != "") {
                return RequestBody.create("multipart/form-data".toMediaTypeOrNull(), answer)
            } else null
        }

        /**
         * The answer is a file path. For example, /x/photo.jpg becomes an image/jpg part with
         * field name image and file name photo.jpg.
         */
        fun requestImageFromAnswer(answer: String): MultipartBody.Part? {
            return if (answer != "") {
                val file = File(answer)
                val request = RequestBody
                    .create(("image/" +
                            MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)).toMediaTypeOrNull(), file)
                MultipartBody
                    .Part
                    .createFormData("image", file.name, request)
            } else null
        }
    }
}
