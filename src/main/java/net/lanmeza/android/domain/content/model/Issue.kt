/*
 * Serializable holder for the file items of one issue.
 */
package net.lanmeza.android.domain.content.model

import net.lanmeza.android.domain.base.model.FileItem
import java.io.Serializable
import java.util.ArrayList

data class Issue(
  var fields: List<FileItem> = ArrayList()
) : Serializable
