/*
 * Supplies the production IScheduler, so observers run on the Android main thread and
 * subscriptions run on the Rx I/O pool.
 */
package net.lanmeza.android.identity.domain.util

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppScheduler : IScheduler {
    override fun mainThread(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    override fun backgroundThread(): Scheduler {
        return Schedulers.io()
    }
}
