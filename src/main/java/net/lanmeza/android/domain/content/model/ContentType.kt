/*
 * Serializable record that describes one content type, which the repository returns in a list.
 */
package net.lanmeza.android.domain.content.model

import java.io.Serializable

data class ContentType(
  var id: Int = 0,
  var name: String = "",
  var description: String = "",
  var machineName: String = "",
  var objectName: String = ""
) : Serializable
