/*
 * Turns deep-link URIs for the ACTIVITY service into intents. An empty path, or any first segment
 * other than listID, opens the home screen with the URI fragment as its section. A listID link
 * that has a non-empty next segment opens the contents screen and logs the current user as JSON.
 */
package net.lanmeza.android.presentation.myactivities

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.google.gson.Gson

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.user.model.User
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.navigation.IUriProcessor
import net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsActivity
import net.lanmeza.android.presentation.myactivities.home.MyActivitiesHomeActivity
import net.lanmeza.android.presentation.user.UserHelper

import org.koin.core.KoinComponent
import org.koin.core.inject

class MyActivitiesUriProcessor: IUriProcessor, KoinComponent {
    companion object {
        fun buildUriForActivities(): String {
            return String.format("%s/%s", "lanmeza:/",  IUriProcessor.LanmezaService.ACTIVITY.path)
        }

        fun buildUriForList(listId: String, listName: String): String {
            return String.format("%s/%s/%s/%s/%s", "lanmeza:/", IUriProcessor.LanmezaService.ACTIVITY.path, LIST, listId, listName)
        }

        private const val LIST = "listID"
    }

    private val userHelper: UserHelper by inject()
    override val service: IUriProcessor.LanmezaService
        get() = IUriProcessor.LanmezaService.ACTIVITY
    /**
     * Read once, on the first process call, and then fixed for this processor. It is null when the
     * current value is not Event.Data, and the tracking is then skipped.
     */
    private val user: User? by lazy { (userHelper.user.value as? Event.Data<User>)?.data }
    override fun process(context: Context, uri: Uri): Intent {
        // Sections default to "Maestro" when the URI has no fragment.
        val section = uri.fragment ?: "Maestro"
        if (uri.pathSegments.isEmpty()) return MyActivitiesHomeActivity.buildIntent(context, section)
        return when (uri.pathSegments[0]) {
            LIST -> {
                val restricted = uri.pathSegments.getOrNull(1) ?: ""
                val listId = uri.pathSegments.getOrNull(2) ?: ""
                print(listId)
                // An empty restricted segment falls back to the home screen.
                if (restricted.isNotEmpty()) {
                    user?.run {
                        val json = Gson().toJson(this)
                        LanmezaLogController.trackMyActivities(json, "maestro:notification", "action")
                    }
                    return MyActivitiesContentsActivity.buildIntent(context, restricted, listId, true)
                } else {
                    MyActivitiesHomeActivity.buildIntent(context, section)
                }
            }
            else -> MyActivitiesHomeActivity.buildIntent(context, section)
        }
    }
}
