/*
 * Filter error codes implementing IError; FILTER_NOT_FOUND is the only value.
 */
package net.lanmeza.android.domain.filter

import net.lanmeza.android.domain.base.IError

enum class FilterError: IError {
    FILTER_NOT_FOUND;
}
