/*
 * Failure kinds for code processing; EMPTY_CODE is raised by validation.
 */
package net.lanmeza.android.identity.domain.profile

enum class ProfileError {
    GENERIC_ERROR,
    EMPTY_CODE,
    INVALID_CODE
}
