/*
 * Lists the user-related error cases, usable wherever an IError is expected.
 */
package net.lanmeza.android.domain.user

import net.lanmeza.android.domain.base.IError

enum class UserError : IError {
    USER_NOT_FOUND, INVALID_USER_ID, LOGIN_CANCELED, LOGGED_OUT
}
