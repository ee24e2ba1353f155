/*
 * Lists the message errors as IError values: an invalid page or an invalid id.
 */
package net.lanmeza.android.domain.message

import net.lanmeza.android.domain.base.IError

enum class MessageError : IError {
    INVALID_PAGE,
    INVALID_ID
}
