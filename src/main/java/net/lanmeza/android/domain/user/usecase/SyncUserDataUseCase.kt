package net.lanmeza.android.domain.user.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.user.IUserRepository
import net.lanmeza.android.domain.user.model.User

/**
 * Sync a [User] data from a remote source.
 *
 * This use case emit [Event.loading] as it's first values.
 * When user are updated it should return [Event.data] on success and [Event.error] on failure.
 */
class SyncUserDataUseCase(private val repository: IUserRepository) {

    /**
     * Execute the user sync.
     */
    fun execute(): Observable<Event<User>> = Observable.concat(
            Observable.just(Event.loading()),
            syncUser()
        )

    /**
     * Has no id check, unlike the get and delete use cases. A failed sync is emitted as
     * Event.error after loading, so concat still completes normally.
     */
    private fun syncUser(): Observable<Event<User>> = repository.syncUserData()
            .map { user -> Event.data(user) }
            .onErrorReturn { exception -> Event.error(exception) }
            .toObservable()
}
