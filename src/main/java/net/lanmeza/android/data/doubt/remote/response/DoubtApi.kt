package net.lanmeza.android.data.doubt.remote.response

import com.squareup.moshi.Json
import java.io.File
import net.lanmeza.android.domain.doubt.model.Doubt
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Because isRead is a constructor default, it is derived from the readAt value passed in unless
 * given explicitly: readAt 0 gives false and readAt 5 gives true.
 */
data class DoubtApi(
    var id: Int = 0,

    @Json(name = "doubt") var title: String = "",

    var type: String? = "",

    @Json(name = "updated_at") var updatedAt: Long = 0,

    @Json(name = "updated_ago") var updatedAgo: String = "",
    var breadcrumb: String? = "",
    var url: String = "",
    var status: String = "",

    @Json(name = "bookmarked") var isBookmarked: Boolean = false,

    @Json(name = "has_video_answer") var isHasVideoAnswer: Boolean = false,

    @Json(name = "comment_count") var commentCount: Int = 0,

    @Json(name = "comment_count_new") var commentCountNew: Int = 0,

    @Json(name = "comment_count_public") var commentCountPublic: Int = 0,

    @Json(name = "video_external") var videoExternal: String = "",

    @Json(name = "created_at") var createdAt: Long = 0,

    @Json(name = "read_at") var readAt: Int = 0,
    var anchor: AnchorApi? = null,

    @Json(name = "status_in_words") var statusInWords: String = "",

    @Json(name = "send_comment_enabled") var sendCommentEnabled: Boolean = false,
    var endpoint: String = "",
    val isRead: Boolean = readAt > 0
) {
    fun toDoubt(): Doubt {
        // Arguments are positional, so their order must match the Doubt constructor's parameter
        // order exactly; a swapped pair of same-typed values such as commentCount and
        // commentCountNew would still compile.
        return Doubt(
            id,
            title,
            type ?: "",
            updatedAt,
            updatedAgo,
            breadcrumb ?: "",
            url,
            status,
            isBookmarked,
            isHasVideoAnswer,
            commentCount,
            commentCountNew,
            commentCountPublic,
            videoExternal,
            createdAt,
            readAt,
            anchor?.toAnchor() ?: AnchorApi().toAnchor(),
            statusInWords,
            sendCommentEnabled,
            endpoint,
            isRead
        )
    }

    companion object {

        fun requestFromBookmark(
            doubtId: Int
        ): RequestBody {
            // Produces a UTF-8 JSON body nesting the id under "doubt", so doubtId 7 gives
            // {"doubt":{"id":7}}.
            return RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                JSONObject().put("doubt", JSONObject().put("id", doubtId)).toString()
            )
        }

        fun requestFromDoubt(doubtText: String): RequestBody {
            // The raw text is sent as-is, with no escaping or field name, as a body for one
            // multipart field.
            return RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                doubtText
            )
        }

        fun requestImageFromDoubt(
            imageUrl: String
        ): MultipartBody.Part? {
            var photo: MultipartBody.Part? = null
                // An empty path yields null, so the caller sends no image part; a non-empty path
                // is not checked to exist before the file body is built.
                if (imageUrl != "") {
                    val file = File(imageUrl)
                    val requestFile = RequestBody.create(
                        "multipart/form-data".toMediaTypeOrNull(),
                        file
                    )
                    // The form field is doubt[image] and the filename is only the last path
                    // segment, so "/sdcard/a.jpg" is sent as "a.jpg".
                    photo = MultipartBody.Part.createFormData(
                        "doubt[image]",
                        file.name,
                        requestFile
                    )
                }
            return photo
        }
    }
}
