package net.lanmeza.android.domain.user.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.BaseThrowable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.user.IUserRepository
import net.lanmeza.android.domain.user.UserError
import net.lanmeza.android.domain.user.model.User

/**
 * Get a local [User] and all its data.
 *
 * This use case emit [Event.loading] as it's first values.
 * When user is loaded it should return [Event.data] on success and [Event.error] on failure.
 */
class GetUserUseCase(private val repository: IUserRepository) {

    /**
     * Execute the get user.
     */
    fun execute(userId: Long): Observable<Event<User>> = Observable.concat(
            Observable.just(Event.loading()),
            getUser(userId)
        )

    /**
     * Ids below 1, including zero and negatives, yield an INVALID_USER_ID error event without
     * touching the repository. Repository errors are turned into Event.error, so subscribers never
     * see onError.
     */
    private fun getUser(userId: Long): Observable<Event<User>> = when {
        userId < 1 -> Observable.just(Event.error<User>(BaseThrowable(UserError.INVALID_USER_ID)))
        else -> repository.getUser(userId)
                .map { user -> Event.data(user) }
                .onErrorReturn { exception -> Event.error(exception) }
                .toObservable()
    }
}
