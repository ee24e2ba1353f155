/*
 * Sends device information through the repository, emitting a loading event before the single
 * result event.
 */
package net.lanmeza.android.domain.user.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.user.IUserRepository

class SendDeviceInfoUseCase(private val repository: IUserRepository) {

    fun execute(deviceInfo: Map<String, String>): Observable<Event<Boolean>> = Observable.concat(
            Observable.just(Event.loading()),
            sendInfo(deviceInfo)
        )

    /**
     * toSingle turns completion into data(true), and onErrorReturn turns a failure into an error
     * event, so the stream still completes normally.
     */
    private fun sendInfo(deviceInfo: Map<String, String>): Observable<Event<Boolean>> = repository
            .sendDeviceInformation(deviceInfo)
            .toSingle { Event.data(true) }
            .onErrorReturn { exception -> Event.error(exception) }
            .toObservable()

}
