/*
 * Checks that LanmezaHost maps a build type to its API base URL and to its shared cookie name,
 * with "release" and "staging" giving different hosts, and that a build type it does not know
 * throws IllegalArgumentException.
 */
package net.lanmeza.android.data.provider.remote

import org.junit.Assert.assertEquals
import org.junit.Test

class LanmezaHostTest {

    @Test
    fun buildTypePicksApiUrlAndSharedCookie() {
        assertEquals("https://api.learnhub.example/api/", LanmezaHost.fromBuildType("lanmeza", "release").baseUrl)
        assertEquals("https://api.s.learnhub.example/api/", LanmezaHost.fromBuildType("lanmeza", "staging").baseUrl)
        assertEquals("staging_shared_cookie", LanmezaHost.sharedCookieFromBuildType("staging"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun unknownBuildTypeIsRefused() {
        LanmezaHost.fromBuildType("lanmeza", "nightly")
    }
}
