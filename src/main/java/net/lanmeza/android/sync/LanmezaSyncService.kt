/*
 * Android service that hands the framework the binder of one sync adapter, which is built on the
 * first onCreate and shared afterwards.
 */
package net.lanmeza.android.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import net.lanmeza.android.presentation.user.UserHelper
import org.koin.android.ext.android.inject

class LanmezaSyncService : Service() {
    /**
     * Lazily resolved from Koin on first access, which happens in onCreate.
     */
    private val userHelper: UserHelper by inject()

    override fun onCreate() {
        super.onCreate()
        // The lock keeps concurrent creations from building two adapters; later service instances
        // reuse the first one.
        synchronized(syncAdapterLock) {
            if (syncAdapter == null) {
                syncAdapter = LanmezaSyncAdapter(applicationContext, true, userHelper)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return syncAdapter?.syncAdapterBinder
    }

    companion object {
        // A single adapter instance is shared by all service instances
        var syncAdapter: LanmezaSyncAdapter? = null
        val syncAdapterLock = Any()
    }
}
