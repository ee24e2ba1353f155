/*
 * Turns a server list response into a domain DoubtList: it carries over the optional anchor for
 * sending a new doubt, the total inherited from the base list response, and every DoubtApi mapped
 * to a Doubt.
 */
package net.lanmeza.android.data.doubt.remote.response

import com.squareup.moshi.Json
import net.lanmeza.android.data.remote.response.BaseListResponse
import net.lanmeza.android.domain.doubt.model.Doubt
import net.lanmeza.android.domain.doubt.model.DoubtList

class DoubtListResponse(
    @Json(name = "anchor_to_send_doubt") var anchorToSendDoubt: AnchorApi? =
        null,
    val doubts: List<DoubtApi> = emptyList()
) :
    BaseListResponse<Doubt>() {
    fun toDoubtList(): DoubtList {
        val doubtList =
            DoubtList(anchorToSendDoubt?.toAnchor())
        doubtList.total = total
        doubtList.items =
            parseItems()
        return doubtList
    }

    /**
     * Keeps the server's order, and an empty doubts list gives an empty result.
     */
    override fun parseItems(): List<Doubt> {
        return doubts.map { doubt ->
            doubt.toDoubt()
        }
    }
}
