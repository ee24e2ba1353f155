/*
 * Contract that supplies the FCM notification id as an Observable of strings.
 */
package net.lanmeza.android.domain.fcm

import io.reactivex.Observable

interface IFCMRepository {
    fun getNotificationId(): Observable<String>
}
