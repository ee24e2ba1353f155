/*
 * Maps a parsed comment to the domain Comment and builds the text and image parts that
 * IDoubtApiClient.sendComment takes.
 */
package net.lanmeza.android.data.doubt.remote.response

import com.squareup.moshi.Json

import java.io.File

import net.lanmeza.android.domain.doubt.model.Comment

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

data class CommentApi(
        @Json(name = "updated_at") var updatedAt: Long = 0,
        @Json(name = "is_reply?") var isReply: Boolean = false,
        var body: String = ""
) {

    fun toComment(): Comment {
        return Comment(
                updatedAt,
                isReply,
                body
        )
    }

    companion object {

        fun requestFromComment(commentText: String): RequestBody {
            return RequestBody.create("multipart/form-data".toMediaTypeOrNull(), commentText)
        }

        /**
         * An empty path gives null, so sendComment omits the image part; any other path is sent as
         * a file under the comment[image] field with the file's own name.
         */
        fun requestImageFromComment(imageUrl: String): MultipartBody.Part? {
            if (imageUrl != "") {
                val file = File(imageUrl)
                val fileRequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                return MultipartBody.Part.createFormData("comment[image]", file.name, fileRequestBody)
            }
            return null
        }
    }
}
