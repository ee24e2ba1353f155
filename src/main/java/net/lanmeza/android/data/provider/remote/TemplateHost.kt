/*
 * Holds three template settings for each build type in one enum, all read through info: a template
 * base URL, a template version string and a resource content URL. Each companion lookup puts its
 * group prefix before the build type and uppercases it. For example, "staging" yields
 * TEMPLATE_URL_STAGING, TEMPLATE_VERSION_STAGING and TEMPLATE_RESOURCE_PATH_STAGING.
 */
package net.lanmeza.android.data.provider.remote

@Suppress("EnumEntryName")
enum class TemplateHost(val info: String) {
    TEMPLATE_URL_RELEASE("https://templates.learnhub.example/"),
    TEMPLATE_URL_PROFILE("https://templates.s.learnhub.example/"),
    TEMPLATE_URL_STAGING("https://templates.s.learnhub.example/"),
    TEMPLATE_URL_DEBUG("https://templates.d.learnhub.example/"),
    TEMPLATE_URL_DEV("https://templates.d.learnhub.example/"),

    TEMPLATE_VERSION_RELEASE("v9"),
    TEMPLATE_VERSION_PROFILE("v9"),
    TEMPLATE_VERSION_STAGING("v9"),
    TEMPLATE_VERSION_DEBUG("v9"),
    TEMPLATE_VERSION_DEV("v9"),

    /**
     * The resource content paths point at the same hosts as APSHost, not at the template hosts.
     */
    TEMPLATE_RESOURCE_PATH_RELEASE("https://aps.learnhub.example/resources/content/"),
    TEMPLATE_RESOURCE_PATH_PROFILE("https://aps.s.learnhub.example/resources/content/"),
    TEMPLATE_RESOURCE_PATH_STAGING("https://aps.s.learnhub.example/resources/content/"),
    TEMPLATE_RESOURCE_PATH_DEBUG("https://aps.d.learnhub.example/resources/content/"),
    TEMPLATE_RESOURCE_PATH_DEV("https://aps.d.learnhub.example/resources/content/");

    companion object {
        /**
         * Each of the three lookups throws from valueOf when the build type has no entry in its
         * group.
         */
        fun hostFromBuildType(buildType: String): TemplateHost {
            val upper = "TEMPLATE_URL_$buildType".uppercase()
            return valueOf(upper)
        }

        fun hostVersionFromBuildType(buildType: String): TemplateHost {
            val upper = "TEMPLATE_VERSION_$buildType".uppercase()
            return valueOf(upper)
        }

        fun hostResourcePathFromBuildType(buildType: String): TemplateHost {
            val upper = "TEMPLATE_RESOURCE_PATH_$buildType".uppercase()
            return valueOf(upper)
        }
    }
}
