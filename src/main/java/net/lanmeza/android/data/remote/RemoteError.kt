/*
 * Remote failure kinds that parseRemoteError returns as IError values.
 */
package net.lanmeza.android.data.remote

import net.lanmeza.android.domain.base.IError

enum class RemoteError: IError {
    UNKNOW_HOST,
    UNAUTHORIZED,
    BAD_REQUEST
}
