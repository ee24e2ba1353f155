/*
 * Holds a navigation menu as a list of top-level MenuItem entries.
 */
package net.lanmeza.android.domain.menu

class Menu(val items: List<MenuItem>)
