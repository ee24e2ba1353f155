/*
 * One menu entry that can nest child entries; iconUrl, iconClass and subItems may be null.
 */
package net.lanmeza.android.domain.menu

class MenuItem(
        val id: String = "",
        val name: String = "",
        val path: String = "",
        val linkUrl: String = "",
        val iconUrl: String?,
        val iconClass: String?,
        val subItems: List<MenuItem>? = emptyList())
