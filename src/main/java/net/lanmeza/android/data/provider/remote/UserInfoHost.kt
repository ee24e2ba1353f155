/*
 * Maps a build type name to a user info base URL kept in info. "release" is uppercased into
 * USERINFO_RELEASE.
 */
package net.lanmeza.android.data.provider.remote

@Suppress("EnumEntryName")
enum class UserInfoHost(val info:String){
    USERINFO_DEV("https://aps.d.learnhub.example/feanor/"),
    USERINFO_DEBUG("https://aps.d.learnhub.example/feanor/"),
    USERINFO_STAGING("https://aps.s.learnhub.example/feanor/"),
    USERINFO_PROFILE("https://aps.s.learnhub.example/feanor/"),
    USERINFO_RELEASE("https://aps.learnhub.example/feanor/");

    companion object {
        /**
         * A build type with no matching entry makes valueOf throw IllegalArgumentException.
         */
        fun hostFromBuildType(buildType: String): UserInfoHost {
            val upper = "USERINFO_$buildType".uppercase()
            return valueOf(upper)
        }
    }
}
