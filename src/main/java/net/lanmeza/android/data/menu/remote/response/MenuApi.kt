/*
 * Menu response wrapper; toMenu converts each item into a domain Menu.
 */
package net.lanmeza.android.data.menu.remote.response

import net.lanmeza.android.domain.menu.Menu

class MenuApi(
        val items: List<MenuItemApi>
) {

    fun toMenu(): Menu = Menu(items.map { it.toMenuItem() })

}
