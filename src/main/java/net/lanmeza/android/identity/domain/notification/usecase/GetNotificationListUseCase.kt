/*
 * Turns the repository's single notification fetch into an event stream: a loading event is
 * emitted first, then exactly one data or error event. Failures are turned into error events
 * instead of ending the stream with an error.
 */
package net.lanmeza.android.identity.domain.notification.usecase

import io.reactivex.Observable
import io.reactivex.Observable.concat
import io.reactivex.Observable.just
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.auth.error.AccountThrowable
import net.lanmeza.android.identity.domain.notification.INotificationRepository
import net.lanmeza.android.identity.domain.notification.model.NotificationList

/**
 * Classe responsável pela recuperação da lista de notificações retornadas da API de serviços
 */
class GetNotificationListUseCase(
    private val repository: INotificationRepository
) {
    /**
     * @return [AccountEvent] contendo a lista de notificações
     */
    fun execute(): Observable<AccountEvent<NotificationList>> {
        // concat subscribes to the fetch only after the loading event is emitted, so loading
        // always comes first.
        return concat(
            just(AccountEvent.loading()),
            getNotification()
        )
    }

    private fun getNotification(): Observable<AccountEvent<NotificationList>> {
        // An AccountThrowable keeps its own type in the error event, and any other throwable is
        // wrapped as a plain error; afterwards the Observable completes normally.
        return repository.fetchNotificationList()
            .map { AccountEvent.data(it) }
            .onErrorReturn { throwable -> (throwable as? AccountThrowable)?.run { AccountEvent.error(type, this) } ?: AccountEvent.error(throwable) }
            .toObservable()
    }
}
