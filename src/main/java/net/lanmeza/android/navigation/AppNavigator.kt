/*
 * Routes link strings to app screens. Each link is first turned into a "lanmeza" Uri, and its host
 * is looked up in a map of processors built from the session menu. Links with no matching
 * processor fall back in turn to logout, an in-app webview deep link, a plain web URL shown in the
 * webview, and finally the home screen. The processor map and currentSession are shared state.
 * initUriMenuProcessors must run before launch can route to any processor, and clearUriProcessors
 * empties the map.
 */
package net.lanmeza.android.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import net.lanmeza.android.R
import net.lanmeza.android.domain.menu.MenuItem
import net.lanmeza.android.domain.menu.SessionMenu
import net.lanmeza.android.presentation.base.WebviewActivity
import net.lanmeza.android.presentation.bookshelf.BookshelfUriProcessor
import net.lanmeza.android.presentation.content.ContentUriProcessor
import net.lanmeza.android.presentation.doubt.DoubtUriProcessor
import net.lanmeza.android.presentation.home.HomeUriProcessor
import net.lanmeza.android.presentation.initialization.HomeActivity
import net.lanmeza.android.presentation.initialization.SplashActivity
import net.lanmeza.android.presentation.message.MessageUriProcessor
import net.lanmeza.android.presentation.myactivities.MyActivitiesUriProcessor
import net.lanmeza.android.presentation.profile.ProfileUriProcessor
import net.lanmeza.android.presentation.support.SupportUriProcessor
import net.lanmeza.android.presentation.task.TaskUriProcessor

object AppNavigator {

    /**
     * Keyed by LanmezaService.path, so each path holds at most one processor.
     */
    private val uriProcessors = hashMapOf<String, IUriProcessor>()
    /**
     * Holds the last launched Uri as a string; launch uses it to ignore a repeated logout link.
     */
    var currentSession = ""
        private set

    fun launch(activity: Activity, link: String, result: Int? = null) {
        val uri = link.parsePath()

        //Logout while in logout screen
        if (currentSession == uri.toString() && uri.host == IUriProcessor.LanmezaService.LOGOUT.path) {
            // Opening the same logout link twice in a row starts nothing.
            return
        }

        // Set before routing, so every branch below, fallbacks included, updates it.
        currentSession = uri.toString()

        // A null host becomes the "" key, and no service path is empty, so a hostless Uri never
        // matches here.
        if (uriProcessors.containsKey(uri.host ?: "")) {
            if (result == null) {
                activity.startActivity(
                    uriProcessors[uri.host ?: ""]?.process(activity, uri)
                        ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
            } else {
                // A new task would cancel the result at once, so only clear-top applies here.
                activity.startActivityForResult(
                    uriProcessors[uri.host ?: ""]?.process(activity, uri)
                        ?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                    result
                )
            }
        } else if (uri.host == IUriProcessor.LanmezaService.LOGOUT.path) {
            logout(activity)
        } else if (link.substringBefore("#") == "lanmeza://link") {
            val deepLink = link.substringAfter("#")
            activity.startActivity(
                WebviewActivity.buildIntent(
                    activity,
                    deepLink.substringBeforeLast("#%"),
                    "",
                    true,
                    deepLink.substringAfterLast("#%")
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        } else if (URLUtil.isValidUrl(link)) {
            val url = link.substringBeforeLast("#")
            var title = link.substringAfterLast("/")
            if (link.contains("#")) {
                title = link.substringAfterLast("#")
            }

            // Matches anywhere in the link and overrides either title above.
            if (link.contains("avaliacoes")) {
                title = activity.getString(R.string.title_assessments)
            }

            activity.startActivity(
                WebviewActivity.buildIntent(activity, url, title, false, "")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        } else {
            // Any link nothing else recognised opens the home screen.
            activity.startActivity(
                HomeActivity.buildIntent(activity)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }
    }

    fun initUriMenuProcessors(menu: List<MenuItem>?) {
        // Clears the logout guard but not the map, so processors from an earlier menu stay unless
        // clearUriProcessors ran first.
        currentSession = ""

        // A null or empty menu registers nothing; only one level of subItems is read.
        menu?.takeIf { it.isNotEmpty() }?.forEach { item ->
            registerUriProcessor(getProcessorByMenu(item.linkUrl))

            item.subItems?.forEach { child ->
                registerUriProcessor(getProcessorByMenu(child.linkUrl))
            }
        }
    }

    /**
     * The first matching substring wins, so a link containing both the MY_DOUBTS and HOME links
     * gets a DoubtUriProcessor; an unmatched link gives null and is skipped.
     */
    private fun getProcessorByMenu(host: String): IUriProcessor? {
        return when {
            host.contains(SessionMenu.MY_DOUBTS.link) -> DoubtUriProcessor()
            host.contains(SessionMenu.COMMENTS.link) -> DoubtUriProcessor()
            host.contains(SessionMenu.FAVORITES_DOUBTS.link) -> DoubtUriProcessor()
            host.contains(SessionMenu.MESSAGES.link) -> MessageUriProcessor()
            host.contains(SessionMenu.TASKS.link) -> TaskUriProcessor()
            host.contains(SessionMenu.HELP.link) -> SupportUriProcessor()
            host.contains(SessionMenu.PROFILE.link) -> ProfileUriProcessor()
            host.contains(SessionMenu.CONTENT_SEARCH.link) -> ContentUriProcessor()
            host.contains(SessionMenu.READER.link) -> BookshelfUriProcessor()
            host.contains(SessionMenu.MY_ACTIVITIES.link) -> MyActivitiesUriProcessor()
            host.contains(SessionMenu.HOME.link) -> HomeUriProcessor()
            else -> null
        }
    }

    fun clearUriProcessors() {
        uriProcessors.clear()
    }

    private fun registerUriProcessor(uriProcessor: IUriProcessor?) {
        if (uriProcessor != null) {
            // The first processor per path is kept, so the three doubts entries share one
            // DoubtUriProcessor.
            if (!uriProcessors.containsKey(uriProcessor.service.path)) {
                uriProcessors[uriProcessor.service.path] = uriProcessor
            }
        }
    }

    /**
     * Other schemes give a bare "lanmeza:" Uri with no host, so they never match a processor.
     */
    private fun String.parsePath(): Uri {
        val uri = Uri.parse(this)

        return when (uri.scheme) {
            "lanmeza" -> uri //already a lanmeza link
            "http", "https" -> {
                when {
                    uri.host != null && uri.host == "lanmeza.net" -> Uri.parse(
                        IUriProcessor.HOST + uri.path + SessionMenu.extractPathParams(this)
                    )
                    else -> parseLink(uri)
                }
            }
            else -> Uri.Builder().scheme("lanmeza").build()
        }
    }

    private fun parseLink(link: Uri): Uri {
        val url = link.toString()
        // Web links on any other host are rewritten by SessionMenu.normalizeLink before being
        // parsed.
        return Uri.parse(SessionMenu.normalizeLink(url))
    }

    fun logout(context: Context) {
        // Starts the splash screen with endSession set.
        context.startActivity(SplashActivity.buildIntent(context, endSession = true))
    }
}
