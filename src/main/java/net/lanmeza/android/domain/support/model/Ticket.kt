/*
 * Serializable support ticket holding its comments; the creation time and status stay plain
 * strings.
 */
package net.lanmeza.android.domain.support.model

import java.io.Serializable

data class Ticket(
        var id: Long = 0,
        var subject: String = "",
        var createdAt: String = "",
        var status: String = "",
        var comments: List<Comment> = listOf()
): Serializable
