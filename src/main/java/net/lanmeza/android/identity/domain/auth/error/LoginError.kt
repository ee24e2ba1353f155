/*
 * Lists the failure kinds a login can report, from empty inputs to missing accounts or
 * credentials.
 */
package net.lanmeza.android.identity.domain.auth.error

enum class LoginError {
    GENERIC_ERROR,
    GRAPH_ERROR,
    INVALID_LOGIN,
    INACTIVE_ACCOUNT,
    EMPTY_USERNAME,
    EMPTY_PASSWORD,
    EMPTY_TOKEN,
    UNABLE_TO_CREATE_ACCOUNT,
    NO_USER_ACCOUNT,
    NO_USER_CREDENTIAL
}
