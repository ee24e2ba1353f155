/*
 * Top-level menu response holding a single MenuApi.
 */
package net.lanmeza.android.data.menu.remote.response

data class MenuResponse(val menu: MenuApi)
