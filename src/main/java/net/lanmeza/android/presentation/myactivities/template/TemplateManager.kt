/*
 * Builds what an activity template needs to start: the JSON class-info string and an HTML page
 * that hosts the template URL in an iframe. getClassInfo merges the inherited connection and user
 * settings with the flags computed by TemplateConfig. getDefaultContainer embeds a URL and width
 * and defines a changeFrameHeight script that resizes the frame.
 */
package net.lanmeza.android.presentation.myactivities.template

import org.json.JSONException
import org.json.JSONObject

class TemplateManager(apsUrl: String = "",
                            apsVersion: String = "",
                            templateVersion: String = "",
                            templateUrl: String = "",
                            templateResourcePath: String = "",
                            userId: String = "",
                            isTeacher: Boolean = false,
                            token: String = "",
                            tenantId: String = "") : BaseTemplateManager(apsUrl, apsVersion,
                            templateVersion, templateUrl, templateResourcePath,
                            userId, isTeacher,
                            token, tenantId) {


    fun getClassInfo(config: TemplateConfig): String {
        val jsonClassInfo = JSONObject()
        val jsonAgent = JSONObject()

        try {

            // Drops one trailing slash from apsUri, as in MaterialTemplateManager.
            val apsBaseUrl = if (apsUrl.takeLast(1) == "/") {
                apsUrl.substring(0, apsUrl.length - 1)
            } else {
                apsUrl
            }

            jsonClassInfo.put("apsUri", apsBaseUrl)
            jsonAgent.put("name", userId)
            jsonAgent.put("isTeacher", isTeacher)
            jsonClassInfo.put("apsUrlVersion", apsVersion)
            jsonClassInfo.put("agent", jsonAgent)
            jsonClassInfo.put("accessToken", "Bearer $token")
            jsonClassInfo.put("activityResourcesPath", templateResourcePath)
            jsonClassInfo.put("exibirGabarito", config.showAnswersToStudent)
            jsonClassInfo.put("sentDate", config.sentDate)
            jsonClassInfo.put("answerBlocked", config.shouldBlockStudentAnswer)
            jsonClassInfo.put("sentActivityStudentId", config.sentActivityStudentId)
            jsonClassInfo.put("lastAnswerMode", 0)
            // showAnswers is the inverse of enableShowAnswerButton. Because that flag is false
            // whenever showAnswersToStudent is false, such content always sends showAnswers true.
            jsonClassInfo.put("showAnswers", !config.enableShowAnswerButton)
            jsonClassInfo.put("next_activity", config.goToNextContent)
            jsonClassInfo.put("tenant_id", tenantId)
            // Cuts four characters from the untrimmed apsUrl; with length 4 or less the key is
            // absent.
            if (apsUrl.length > 4) {
                val serverUrl = apsUrl.substring(0, apsUrl.length - 4)
                jsonClassInfo.put("resourceServerUrl", serverUrl)
            }
        } catch (e: JSONException) {
            // On a JSONException the error is logged and the partially filled object is still
            // returned.
            e.printStackTrace()
        }

        return jsonClassInfo.toString()
    }

    /**
     * url and width are spliced in as plain text. The iframe has the id mainFrame, which
     * changeFrameHeight looks up when script sets its height.
     */
    fun getDefaultContainer(url: String, width: Int): String {
        return ("\n        <!DOCTYPE html>\n            <html>\n                <head>  \n                     <script type=\"text/javascript\">\n                         function changeFrameHeight(height){\n                            var iframe = document.getElementById(\"mainFrame\");\n                            iframe.height = height; \n                         }\n                     </script>  \n                     <meta charset=\"UTF-8\">\n                     <meta name=\"viewport\" content=\"target-densitydpi=high-dpi\"> \n                     <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">  \n                </head>\n                <body style=\"background:white;margin:0 0 0 0; padding:0 0 0 0;\">\n                     <iframe id=\"mainFrame\" style=\"background:white;\"width=\""
                + width + "\" height=\"aut\" src=\"" + url + "\" frameborder=\"0\"></iframe>\n                </body> \n            </html>\n        ")
    }
}
