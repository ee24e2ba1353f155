/*
 * Process-wide mutable holder; reading item before it is assigned throws.
 */
package net.lanmeza.android.presentation.base.ui

object ItemObject {
    var position: Int = 0
    var list: List<Any> = emptyList()
    lateinit var item: Any
}
