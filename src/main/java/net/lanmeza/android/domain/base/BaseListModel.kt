package net.lanmeza.android.domain.base

/**
 * One page of a list: the server's code and message, the total count and this page's items.
 */
data class BaseListModel<T>(
        val code: Int = 0,
        val msg: String? = null,
        val total: Int = 0,
        val items: List<T>? = null
)
