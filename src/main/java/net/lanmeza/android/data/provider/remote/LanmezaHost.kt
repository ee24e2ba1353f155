/*
 * Keeps API base URLs keyed by flavor and build type, and shared cookie names keyed by build type,
 * in one enum. Its baseUrl field holds either kind of value.
 */
package net.lanmeza.android.data.provider.remote

@Suppress("EnumEntryName")
enum class LanmezaHost(val baseUrl: String) {
    LANMEZA_RELEASE("https://api.learnhub.example/api/"),
    /**
     * The host embeds the user.name system property, read when the enum is first initialised.
     */
    LANMEZA_DEBUG("https://api.${System.getProperty("user.name")}.learnhub.example/api/"),
    LANMEZA_DEV("https://api.d.learnhub.example/api/"),
    LANMEZA_PROFILE("https://api.s.learnhub.example/api/"),
    LANMEZA_STAGING("https://api.s.learnhub.example/api/"),

    SHARED_COOKIE_RELEASE("shared_cookie"),
    SHARED_COOKIE_DEBUG("development_shared_cookie"),
    SHARED_COOKIE_DEV("development_shared_cookie"),
    SHARED_COOKIE_PROFILE("profile_shared_cookie"),
    SHARED_COOKIE_STAGING("staging_shared_cookie");

    companion object {
        /**
         * Joins flavor and build type, so "lanmeza" and "debug" give LANMEZA_DEBUG. An unknown
         * pair makes valueOf throw.
         */
        fun fromBuildType(flavor: String, buildType: String): LanmezaHost {
            val upper = "${flavor}_$buildType".uppercase()
            return valueOf(upper)
        }

        /**
         * Returns the cookie name stored in baseUrl, so "debug" gives "development_shared_cookie".
         * An unknown build type makes valueOf throw.
         */
        fun sharedCookieFromBuildType(buildType: String): String {
            val upper = "SHARED_COOKIE_$buildType".uppercase()
            return valueOf(upper).baseUrl
        }
    }
}
