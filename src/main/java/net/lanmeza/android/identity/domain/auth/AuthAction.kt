/*
 * Defines string constants: a key for an auth action with its three possible values, and a key for
 * a user id.
 */
package net.lanmeza.android.identity.domain.auth

class AuthAction {
    companion object {
        const val KEY_ACTION = "keyAction"
        const val ACTION_DONE = "actionDone"
        const val ACTION_CANCELED = "actionCanceled"
        const val ACTION_CALL_SUPPORT = "actionSupport"

        const val KEY_USER_ID = "keyUserId"
    }
}
