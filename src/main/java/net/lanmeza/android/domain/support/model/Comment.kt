/*
 * Serializable ticket comment; attachments defaults to null, so callers must handle a missing
 * list.
 */
package net.lanmeza.android.domain.support.model

import java.io.Serializable

data class Comment (
        var id: Long = 0,
        var body: String = "",
        var isAuthor: Boolean = false,
        var attachments: List<Attachment>? = null
) : Serializable
