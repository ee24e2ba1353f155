package net.lanmeza.android.identity.presentation.util

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts work in flight for UI tests: idle while the count is zero.
 */
class SimpleCountingIdlingResource(val name: String) {

    private val counter = AtomicInteger(0)

    val isIdleNow: Boolean get() = counter.get() == 0

    fun increment() {
        counter.getAndIncrement()
    }

    fun decrement() {
        // Each call must match an earlier increment. An extra one makes the count negative, and
        // then the resource is not idle until the calls balance again.
        counter.decrementAndGet()
    }
}
