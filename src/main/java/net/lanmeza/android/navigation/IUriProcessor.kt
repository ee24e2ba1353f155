/*
 * Sets the contract a navigator processor follows. Its service path is the key matched against a
 * Uri host, and process builds the Intent that is started.
 */
package net.lanmeza.android.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

interface IUriProcessor {
    fun process(context: Context, uri: Uri): Intent
    val service: LanmezaService

    companion object {
        const val HOST = "lanmeza:/"
    }

    /**
     * DOUBT, FAVORITES_DOUBTS and COMMENTS share "doubts", so they map to one key.
     */
    enum class LanmezaService(val path: String) {
        DOUBT("doubts"),
        FAVORITES_DOUBTS("doubts"),
        COMMENTS("doubts"),
        MESSAGE("messaging"),
        CONTENT("content"),
        HELP("help"),
        TASK("tasks"),
        READER("reader"),
        ACTIVITY("adapta"),
        PROFILE("profile"),
        LOGOUT("logout"),
        NOTIFICATIONS("notifications"),
        HOME("home")
    }
}
