/*
 * Names the two Rx schedulers that callers subscribe and observe on, so other implementations can
 * swap them in.
 */
package net.lanmeza.android.identity.domain.util

import io.reactivex.Scheduler

interface IScheduler {
    fun mainThread(): Scheduler
    fun backgroundThread(): Scheduler
}
