/*
 * Maps a build type name to an APS base URL and an API version string, both kept in info. Each
 * lookup adds its prefix and uppercases the result, so "debug" gives APS_DEBUG and
 * APS_VERSION_DEBUG.
 */
package net.lanmeza.android.data.provider.remote

@Suppress("EnumEntryName")
enum class APSHost(val info: String) {
    APS_RELEASE("https://aps.learnhub.example/api/"),
    APS_STAGING("https://aps.s.learnhub.example/api/"),
    APS_PROFILE("https://aps.s.learnhub.example/api/"),
    APS_DEBUG("https://aps.d.learnhub.example/api/"),
    APS_DEV("https://aps.d.learnhub.example/api/"),

    APS_VERSION_RELEASE("v11"),
    APS_VERSION_PROFILE("v11"),
    APS_VERSION_STAGING("v11"),
    APS_VERSION_DEBUG("v11"),
    APS_VERSION_DEV("v11");

    companion object {
        /**
         * A build type with no matching entry makes valueOf throw IllegalArgumentException.
         */
        fun hostFromBuildType(buildType: String): APSHost {
            val upper = "APS_$buildType".uppercase()
            return valueOf(upper)
        }

        fun hostVersionFromBuildType(buildType: String): APSHost {
            val upper = "APS_VERSION_$buildType".uppercase()
            return valueOf(upper)
        }
    }
}
