/*
 * Maps one ticket category and passes id and label through unchanged.
 */
package net.lanmeza.android.data.support.remote.response

import net.lanmeza.android.domain.support.model.TicketCategory

data class TicketCategoryApi(
    var id: Any = "",
    var label: String = "",
    var value: String? = ""
) {
    fun toTicketCategory(): TicketCategory {
        return TicketCategory(
            id,
            label,
            value ?: ""
        )
    }
}
