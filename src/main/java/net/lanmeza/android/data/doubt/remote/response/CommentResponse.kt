/*
 * Wraps the comment object found under the comment key of the response.
 */
package net.lanmeza.android.data.doubt.remote.response

import com.squareup.moshi.Json

class CommentResponse(@Json(name = "comment") var data: CommentApi? = null)
