/*
 * Lets callers obtain main-thread and background schedulers without fixing their implementation.
 */
package net.lanmeza.android.domain.util

import io.reactivex.Scheduler

interface ISchedulerProvider {
    fun mainThread(): Scheduler

    fun backgroundThread(): Scheduler
}
