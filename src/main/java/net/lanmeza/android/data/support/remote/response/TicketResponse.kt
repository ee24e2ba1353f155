/*
 * Maps ticket JSON into the domain Ticket and builds the request bodies sent when creating a
 * ticket or adding a comment. toTicket copies the scalar fields and converts each nested comment
 * through its own toComment. The two JSON builders share the array helpers, which turn a null or
 * empty list into an empty JSON array, so "tags" and "uploads" are always sent. Image upload is
 * separate: a local file path becomes one multipart part.
 */
package net.lanmeza.android.data.support.remote.response

import com.squareup.moshi.Json
import java.io.File
import net.lanmeza.android.domain.support.model.Ticket
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every property has a default, so an instance can be built with no arguments; "created_at" in
 * JSON maps to createdAt.
 */
data class TicketResponse(
        var id: Long = 0,
        var subject: String = "",
        @Json(name = "created_at")
        var createdAt: String = "",
        var status: String = "",
        var comments: List<CommentResponse> = listOf()
) {
    fun toTicket(): Ticket {
        return Ticket(
                id = id,
                subject = subject,
                createdAt = createdAt,
                status = status,
                comments = comments.map { it.toComment() }
        )
    }

    companion object {
        /**
         * Copies the ids in order into a new JSONArray, for example [5, 9] becomes [5,9]; null and
         * empty both give [].
         */
        private fun parseArrayAttachment(attachment: List<Long>?): JSONArray {
            val attachmentArray = JSONArray()
            attachment?.takeIf { it.isNotEmpty() }?.let {
                val limit = it.size - 1
                for (i in 0..limit) {
                    attachmentArray.put(it[i])
                }
            }
            return attachmentArray;
        }

        /**
         * Same rule as the attachment helper, for tag strings: null or empty gives [].
         */
        private fun parseArrayTag(tags: List<String>?): JSONArray {
            val tagsArray = JSONArray()
            tags?.takeIf { it.isNotEmpty() }?.let {
                val limit = it.size - 1
                for (i in 0..limit) {
                    tagsArray.put(it[i])
                }
            }
            return tagsArray;
        }

        /**
         * With categoryId "3", no tags and upload id 7 the body is
         * {"subject":…,"comment":…,"ticket_category":"3","tags":[],"uploads":[7]}; the category is
         * sent as a string.
         */
        fun requestFromTicket(
                categoryId: String,
                subject: String,
                comment: String,
                attachment: List<Long>,
                tagList: List<String>
        ): RequestBody {
            val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()

            val jsonObject = JSONObject()
            jsonObject.put("subject", subject)
            jsonObject.put("comment", comment)
            jsonObject.put("ticket_category", categoryId)
            jsonObject.put("tags", parseArrayTag(tagList))
            jsonObject.put("uploads", parseArrayAttachment(attachment))
            return RequestBody.create(JSON, jsonObject.toString())
        }

        /**
         * A null attachment list still sends "uploads": [] next to the comment text.
         */
        fun requestFromComment(
                comment: String,
                attachment: List<Long>?
        ): RequestBody {
            val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()

            val jsonObject = JSONObject()
            jsonObject.put("comment", comment)
            jsonObject.put("uploads", parseArrayAttachment(attachment))
            return RequestBody.create(JSON, jsonObject.toString())
        }

        /**
         * An empty path returns null, meaning no part to send. Otherwise the part uses the form
         * field "file" and the file's own name. OkHttp reads a file body only when the request is
         * written, so an unreadable path fails then, not here.
         */
        fun requestImageFromTicket(imageUrl: String): MultipartBody.Part? {
            var body: MultipartBody.Part? = null
            if (imageUrl != "") {
                val file = File(imageUrl)
                val imageURI = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                body = MultipartBody.Part.createFormData("file", file.name, imageURI)
            }
            return body
        }
    }
}
