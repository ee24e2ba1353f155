/*
 * Keeps a boolean flag for each tutorial key in SharedPreferences, so a screen can show a tutorial
 * once and then skip it.
 */
package net.lanmeza.android.presentation.base.ui

import android.content.SharedPreferences

class TutorialHelper(private val settings: SharedPreferences) {

    companion object {
        const val PREFS_NAME = "lanmeza"

        const val FILTER_TUTORIAL = "filterTutorial"
        const val FILTER_TUTORIAL_MATERIAL = "filterTutorialMaterial"
        const val NEW_DOUBT_TUTORIAL = "newDoubtTutorial"
        const val NEW_COMMENT_TUTORIAL = "newCommentTutorial"
        const val SHOW_CONTENT_TUTORIAL = "showContentTutorial"
        const val FAVORITE_DOUBT_TUTORIAL = "favoriteDoubtTutorial"
        const val DOUBT_WEBVIEW_TUTORIAL = "doubtWebviewTutorial"
        const val DOWNLOAD_TUTORIAL = "downloadTutorial"
    }

    fun getTutorialShowed(key: String): Boolean {
        // A key that was never written reads as false, so every tutorial counts as not yet shown.
        return settings.getBoolean(key, false)
    }

    fun setTutorialShowed(key: String, value: Boolean) {
        val editor = settings.edit()
        editor.putBoolean(key, value)
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply()
    }
}
