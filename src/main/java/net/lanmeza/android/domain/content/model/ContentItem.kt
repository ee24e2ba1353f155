/*
 * Holds one serializable content entry, including nested question entries of the same type.
 */
package net.lanmeza.android.domain.content.model

import net.lanmeza.android.domain.base.model.FileItem
import net.lanmeza.android.domain.doubt.model.Anchor
import java.io.Serializable
import java.util.Locale

class ContentItem(
  var id: Int = 0,
  var title: String = "",
  var thumbnail: String? = null,
  var accessStatus: String? = null,
  var doubtsEnabled: Boolean = false,
  var files: List<FileItem> = emptyList(),
  var issues: List<Issue> = emptyList(),
  var questions: List<ContentItem> = emptyList(),
  val anchorToSendDoubt: Anchor = Anchor()
) : Serializable {

    /**
     * Compares accessStatus ignoring case and treats a null status as not suspended; for example,
     * "suspended" gives true.
     */
    fun isSuspended(): Boolean = accessStatus?.uppercase(Locale.getDefault())?.contentEquals("SUSPENDED") ?: false
}
