/*
 * Base for paged list responses: keeps status code, message and total, and turns them into a
 * BaseListModel whose items come from each subclass's parseItems.
 */
package net.lanmeza.android.data.remote.response

import net.lanmeza.android.domain.base.BaseListModel

abstract class BaseListResponse<T>(var code: Int = 0, message: String? = null,
                          var total: Int = 0) {
    /**
     * Stored under the name msg, copied from the constructor's message argument.
     */
    var msg: String? = message

    fun toListModel(): BaseListModel<T> {
        return BaseListModel(code, msg, total, parseItems())
    }

    abstract fun parseItems(): List<T>

}
