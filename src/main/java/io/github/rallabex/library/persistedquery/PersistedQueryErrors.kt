/*
 * Holds two string constants that name persisted-query error codes.
 */
package io.github.rallabex.library.persistedquery

internal object PersistedQueryErrors {

    const val APQ_QUERY_NOT_FOUND_ERROR = "PersistedQueryNotFound"
    const val APQ_NOT_SUPPORTED_ERROR = "PersistedQueryNotSupported"

}
