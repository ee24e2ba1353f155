/*
 * Holds auth service base URLs for several build type names. The companion lookup returns one
 * fixed entry without reading its argument, so it never reaches the other entries.
 */
package net.lanmeza.android.data.provider.remote

@Suppress("EnumEntryName")
enum class MobyAuthHost(val baseUrl: String) {
    MOBY_AUTH_STG("https://auth-preview.s.learnhub.example"),
    MOBY_AUTH_DEBUG("https://auth-preview.s.learnhub.example"),
    MOBY_AUTH_DEV("https://auth-preview.s.learnhub.example"),
    MOBY_AUTH_RELEASE("https://auth-preview.learnhub.example");

    companion object {
        // Every build type uses the release host.
        fun fromBuildType(buildType: String): MobyAuthHost {
            return MOBY_AUTH_RELEASE
        }
    }
}
