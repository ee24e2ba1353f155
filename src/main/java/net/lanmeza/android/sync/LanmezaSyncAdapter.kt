package net.lanmeza.android.sync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import net.lanmeza.android.presentation.user.UserHelper
import org.koin.core.KoinComponent

/**
 * Runs syncs on the framework's background thread, so syncUserData may block without stalling the
 * main thread.
 */
class LanmezaSyncAdapter(
    context: Context,
    autoInitialize: Boolean,
    private val userHelper: UserHelper
) : AbstractThreadedSyncAdapter(context, autoInitialize), KoinComponent {

    override fun onPerformSync(
        account: Account,
        extra: Bundle,
        authority: String,
        contentProviderClient: ContentProviderClient,
        syncResult: SyncResult
    ) {
        // Account, extras, authority and provider are ignored; every sync request performs the
        // same user data sync. A failed one is reported to the framework as an I/O error.
        if (!userHelper.syncUserData()) syncResult.stats.numIoExceptions++
    }
}
