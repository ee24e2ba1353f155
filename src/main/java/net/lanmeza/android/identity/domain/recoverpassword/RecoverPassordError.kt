/*
 * Error kinds for password recovery, used by the recovery use cases' input checks.
 */
package net.lanmeza.android.identity.domain.recoverpassword

enum class RecoverPassordError {
    GENERIC_ERROR,
    EMPTY_VALUE,
    EMPTY_CODE,
    EMPTY_PASSWORD,
    EMPTY_CONFIRM_PASSWORD,
    LENGTH_PASSWORD,
    PASSWORD_MATCH,
    GRAPH_ERROR,
    INVALID_CODE
}
