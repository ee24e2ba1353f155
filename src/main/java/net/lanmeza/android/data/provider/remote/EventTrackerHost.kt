/*
 * Maps a build type name to an event tracker base URL and an environment label. "staging" is
 * uppercased into EVENT_TRACKER_STAGING, which gives the stage URL and "staging".
 */
package net.lanmeza.android.data.provider.remote

@Suppress("EnumEntryName")
enum class EventTrackerHost(val baseUrl: String, val environment: String) {
    EVENT_TRACKER_RELEASE("https://events.learnhub.example/", "production"),
    EVENT_TRACKER_PROFILE("https://events.stage.studygroup.example/", "staging"),
    EVENT_TRACKER_STAGING("https://events.stage.studygroup.example/", "staging"),
    EVENT_TRACKER_DEV("https://events.stage.studygroup.example/", "development"),
    EVENT_TRACKER_DEBUG("https://events.stage.studygroup.example/", "development");

    companion object {
        /**
         * A build type with no matching entry makes valueOf throw.
         */
        fun hostFromBuildType(buildType: String): EventTrackerHost {
            val upper = "EVENT_TRACKER_$buildType".uppercase()
            return valueOf(upper)
        }
    }
}
