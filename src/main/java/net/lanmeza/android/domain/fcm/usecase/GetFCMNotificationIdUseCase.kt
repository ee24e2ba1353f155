/*
 * Passes execute through a private helper to the injected IFCMRepository and returns its
 * Observable as is, without subscribing to it or changing it.
 */
package net.lanmeza.android.domain.fcm.usecase

import io.reactivex.Observable

import net.lanmeza.android.domain.fcm.IFCMRepository

class GetFCMNotificationIdUseCase(private val repository: IFCMRepository) {
    fun execute(): Observable<String> {
        return getNotificationID()
    }

    private fun getNotificationID():Observable<String>{
        return repository.getNotificationId()
    }
}
