/*
 * Wraps the asynchronous Firebase token request in an Observable: a successful, non-null token is
 * emitted once and the stream completes, and anything else fails with the task's exception, or an
 * IllegalStateException when the task has none.
 */
package net.lanmeza.android.fcm

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Observable
import net.lanmeza.android.data.fcm.remote.IFCMRemoteData

/** Reads this install's Firebase Cloud Messaging token. */
class FCMService : IFCMRemoteData {

    override fun getNotificationId(): Observable<String> = Observable.create { emitter ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            val token = if (task.isSuccessful) task.result else null
            if (task.isSuccessful && token != null) {
                emitter.onNext(token)
                emitter.onComplete()
            } else emitter.onError(task.exception ?: IllegalStateException("FCM token"))
        }
    }
}
