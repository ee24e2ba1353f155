/*
 * Holds one global counting idling resource for Espresso. Callers increment it before async work
 * and decrement it afterwards.
 */
package net.lanmeza.android.identity.presentation.util

object EspressoIdlingResource {

    private const val RESOURCE = "GLOBAL"

    @JvmField val countingIdlingResource = SimpleCountingIdlingResource(RESOURCE)

    fun increment() {
        countingIdlingResource.increment()
    }

    fun decrement() {
        // A decrement is skipped when the counter is already idle, so an unmatched call does
        // nothing.
        if (!countingIdlingResource.isIdleNow) {
            countingIdlingResource.decrement()
        }
    }
}
