package net.lanmeza.android.domain.base

/**
 * One page of a list: the server's code and message, the total count and this page's items.
 */
open class BaseListModel<T>(
        var code: Int = 0,
        var msg: String? = null,
        var total: Int = 0,
        var items: List<T>? = null
)
