package net.lanmeza.android.domain.myactivities.model.history

/**
 * A file the student attached to one try: where to fetch it, its name and its size in bytes.
 */
class ContentAttachment(
    val url: String?,
    val name: String?,
    val size: Double?
)
