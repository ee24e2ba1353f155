/*
 * Network entry from the server response; toNetworkItem copies id, image and name unchanged, so a
 * null image stays null.
 */
package net.lanmeza.android.data.user.remote.response

import net.lanmeza.android.domain.user.model.NetworkItem

data class NetworkItemApi(
    var id: String = "",
    var image: String? = "",
    var name: String = ""
) {

    fun toNetworkItem(): NetworkItem {
        return NetworkItem(id, image, name)
    }

}
