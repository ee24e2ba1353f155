/*
 * Moshi model for one menu entry, which converts itself and all nested entries into domain
 * MenuItem objects.
 */
package net.lanmeza.android.data.menu.remote.response

import com.squareup.moshi.Json
import net.lanmeza.android.domain.menu.MenuItem
import net.lanmeza.android.domain.menu.SessionMenu

class MenuItemApi(
        val id: String = "",
        val name: String = "",
        @Json(name = "link_url") val linkUrl: String = "",
        @Json(name = "icon_url") val iconUrl: String? = "",
        @Json(name = "icon_class") val iconClass: String? = "",
        @Json(name = "sub_items") val subItems: List<MenuItemApi>?
) {

    fun toMenuItem(): MenuItem {
        val subItems = ArrayList<MenuItem>()
        // Recurses through each level of nesting; a null subItems gives an empty list.
        this.subItems?.forEach { subItems.add(it.toMenuItem()) }
        // Passes both the link normalized by SessionMenu.normalizeLink and the raw linkUrl.
        return MenuItem(id,
                        name,
                        SessionMenu.normalizeLink(linkUrl),
                        linkUrl,
                        iconUrl,
                        iconClass,
                        subItems)
    }
}
