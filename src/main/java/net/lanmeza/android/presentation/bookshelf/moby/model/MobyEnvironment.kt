/*
 * The release build type maps to production; all others map to staging.
 */
package net.lanmeza.android.presentation.bookshelf.moby.model

object MobyEnvironment {
    fun getEnvironment(buildType: String) =
        if (buildType == "release") "production" else "staging"
}
