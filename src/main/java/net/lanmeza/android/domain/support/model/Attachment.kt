/*
 * Serializable attachment reference; contentUrl is nullable even though it defaults to empty.
 */
package net.lanmeza.android.domain.support.model

import java.io.Serializable

class Attachment(
        var id: Long = 0,
        var contentUrl: String? = ""
): Serializable
