/*
 * Repository that passes the notification id request straight to the injected IFCMRemoteData and
 * returns its Observable unchanged, adding no caching or transformation.
 */
package net.lanmeza.android.data.fcm

import android.app.Application
import io.reactivex.Observable
import net.lanmeza.android.data.fcm.remote.IFCMRemoteData
import net.lanmeza.android.domain.fcm.IFCMRepository

class FCMRepository(
    private val repository: IFCMRemoteData
) : Application(), IFCMRepository {

    override fun getNotificationId(): Observable<String> {
        return repository.getNotificationId()
    }
}
