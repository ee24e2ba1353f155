/*
 * Builds the JSON class-info string handed to a material template. It combines the inherited
 * server, user and tenant settings with the sent date and sent material id from a
 * MaterialTemplateConfig.
 */
package net.lanmeza.android.presentation.myactivities.template

import org.json.JSONException
import org.json.JSONObject

class MaterialTemplateManager(apsUrl: String = "",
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

    fun getClassInfo(config: MaterialTemplateConfig): String {
        val jsonClassInfo = JSONObject()
        val jsonAgent = JSONObject()

        try {

            // Removes one trailing slash so apsUri ends without it; "a/b/" becomes "a/b", but
            // "a/b//" keeps one slash.
            val apsBaseUrl = if (apsUrl.takeLast(1) == "/") {
                apsUrl.substring(0, apsUrl.length - 1)
            }
            else {
                apsUrl
            }

            jsonClassInfo.put("apsUri", apsBaseUrl)
            jsonAgent.put("name", userId)
            jsonAgent.put("isTeacher", isTeacher)
            jsonClassInfo.put("apsUrlVersion", apsVersion)
            jsonClassInfo.put("agent", jsonAgent)
            // The token always gets a "Bearer " prefix; an empty token still yields "Bearer ".
            jsonClassInfo.put("accessToken", "Bearer ${token}")
            jsonClassInfo.put("activityResourcesPath", templateResourcePath)
            jsonClassInfo.put("sentDate", config.startDate)
            jsonClassInfo.put("tenant_id", tenantId)
            jsonClassInfo.put("sentMaterialId", config.sentMaterialId)
            // Works on the untrimmed apsUrl and drops its last four characters, so a 20-character
            // apsUrl yields its first 16. A URL of four characters or fewer leaves out
            // resourceServerUrl.
            if (apsUrl.length > 4) {
                val serverUrl = apsUrl.substring(0, apsUrl.length - 4);
                jsonClassInfo.put("resourceServerUrl", serverUrl)
            }

        }
        catch (e: JSONException) {
            // A failed put is only logged, and whatever was added before it is still returned.
            e.printStackTrace()
        }

        return jsonClassInfo.toString()
    }
}
