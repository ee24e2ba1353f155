/*
 * Enumerates support error cases, each usable wherever an IError is expected.
 */
package net.lanmeza.android.domain.support

import net.lanmeza.android.domain.base.IError

enum class SupportError : IError {
    INVALID_ID,
    INVALID_CATEGORY_ID,
    EMPTY_SUBJECT,
    EMPTY_COMMENT,
    MIN_LENGTH_SUBJECT,
    MIN_LENGTH_COMMENT
}
