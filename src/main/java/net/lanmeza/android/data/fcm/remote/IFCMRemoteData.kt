/*
 * Source of the notification id, exposed as an Observable of strings.
 */
package net.lanmeza.android.data.fcm.remote

import io.reactivex.Observable

interface IFCMRemoteData {
    fun getNotificationId(): Observable<String>
}
