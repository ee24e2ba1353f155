/*
 * Serializable category record with an id of any type, a label and a value.
 */
package net.lanmeza.android.domain.support.model

import java.io.Serializable

data class TicketCategory(var id: Any = "",
                          var label: String = "",
                          var value: String = ""
) : Serializable
