/*
 * Holds the server, template and user settings shared by the template managers, and builds the web
 * address that loads a template page for one content item.
 */
package net.lanmeza.android.presentation.myactivities.template

open class BaseTemplateManager(var apsUrl: String = "",
                               var apsVersion: String = "",
                               var templateVersion: String = "",
                               var templateUrl: String = "",
                               var templateResourcePath: String = "",
                               val userId: String = "",
                               val isTeacher: Boolean = false,
                               val token: String = "",
                               val tenantId: String = "") {

    /**
     * The path is templateUrl, then templateVersion, then contentType, with apsUrl plus apsVersion
     * passed as urlAPI; apsUrl is joined directly, so it needs its trailing slash already.
     */
    fun getWebPath(contentId: String, contentType: String, sentActivityId: String = ""): String {
            var webPath = "${templateUrl}${templateVersion}/${contentType}/index.html?urlAPI=${apsUrl}activities/${apsVersion}/activities/&type=tablet&contentID=${contentId}&classRunning=false"
            var id = "&contentID=${contentId}"

            // A non-empty sentActivityId adds that id and sends contentId again as activityID.
            if (sentActivityId.isNotEmpty()) {
                id = "&activityID=${contentId}"
                webPath += "&sentActivityId=${sentActivityId}"
            }
            webPath += id
            return webPath
    }
}
