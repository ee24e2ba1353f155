package net.lanmeza.android.domain.user.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.BaseThrowable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.user.IUserRepository
import net.lanmeza.android.domain.user.UserError
import net.lanmeza.android.domain.user.model.User

/**
 * Delete a local [User] and all its data.
 *
 * This use case emit [Event.loading] as it's first values.
 * When delete operation complete it should return [Event.data] on success and [Event.error] on failure.
 */
class DeleteUserUseCase(private val repository: IUserRepository) {

    /**
     * Execute the delete logout.
     */
    fun execute(user: User): Observable<Event<Boolean>> = Observable.concat(
            Observable.just(Event.loading()),
            deleteUser(user)
        )

    /**
     * Ids below 1 are rejected up front with INVALID_USER_ID and the repository is never called.
     * Otherwise the repository logout completes with no value, so success is mapped to data(true).
     * Failures become an error event rather than terminating the stream.
     */
    private fun deleteUser(user: User): Observable<Event<Boolean>> = when {
        user.id < 1 -> Observable.just(Event.error<Boolean>(BaseThrowable(UserError.INVALID_USER_ID)))
        else -> repository.logout(user)
                .toSingle { Event.data(true) }
                .onErrorReturn { exception -> Event.error(exception) }
                .toObservable()
    }
}
