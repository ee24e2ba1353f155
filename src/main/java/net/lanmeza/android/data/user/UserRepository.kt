/*
 * Serves a user by combining a remote source with a local store through RxJava chains. Reads try
 * the local copy first and fall back to a remote fetch that builds the user from basic data, menu
 * and services, then saves it locally. Sync adds units, classes, grades and levels on top of that
 * fetch before saving. Optional parts that fail are logged and skipped, so a user is still
 * emitted.
 */
package net.lanmeza.android.data.user

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import io.reactivex.Completable
import io.reactivex.Single

import net.lanmeza.android.data.user.local.IUserLocalData
import net.lanmeza.android.data.user.remote.IUserRemoteData
import net.lanmeza.android.domain.user.IUserRepository
import net.lanmeza.android.domain.user.model.User

import timber.log.Timber

class UserRepository(
    private val remoteData: IUserRemoteData,
    private val localData: IUserLocalData
) : IUserRepository {

    /**
     * Only the local read uses userId; the remote fetch below does not.
     */
    override fun getUser(userId: Long): Single<User> {
        val localUserSingle = localData.getUser(userId)
            .onErrorResumeNext { throwable: Throwable ->
                Timber.e(throwable, "[GetUser] -> Erro no getUser local")
                // A failed local read clears the table and then emits a User(0, 0) placeholder.
                // The id > 0 filter drops that placeholder, as it drops any user with id 0 or
                // less.
                localData.clearUserTable()
                    .doOnComplete { Timber.d("[GetUser] ->  Tabela User local limpa com sucesso") }
                    .andThen(Single.just(User(0, 0)))
            }

        // concat subscribes in order, and firstOrError cancels after the first user that passes
        // the filter. So the remote fetch runs only when the local user is dropped.
        return Single.concat(
            localUserSingle,
            fetchBasicUserData()
        )
            .filter { it.id > 0 }
            .firstOrError()
            .onErrorResumeNext { throwable: Throwable ->
                Timber.e(throwable, "[GetUser] -> Erro final no getUser")
                // If neither source yields an id above 0, firstOrError fails with
                // NoSuchElementException, which is wrapped here like any other error.
                Single.error(RuntimeException("Erro inesperado em getUser: ${throwable.message}", throwable))
            }
    }

    override fun logout(user: User): Completable {
        // A failure anywhere in this chain falls through to removing the local user.
        return remoteData.userLogout()
            .flatMapCompletable {
                localData.removeUser(user)
            }
            .onErrorResumeNext {
                localData.removeUser(user)
            }
    }

    /**
     * Each extra-data step falls back to the user it received, so a failing key leaves that field
     * unchanged. Only a failed basic fetch or a failed final save fails the whole Single.
     */
    override fun syncUserData(): Single<User> {
        return fetchBasicUserData()
            .flatMap { user ->
                remoteData.fetchUserExtraData("units")
                    .map { units -> user.copy(units = units) }
                    .onErrorResumeNext { err: Throwable -> Timber.e(err); Single.just(user) }
            }
            .flatMap { user ->
                remoteData.fetchUserExtraData("classes")
                    .map { classes -> user.copy(classes = classes) }
                    .onErrorResumeNext { err: Throwable -> Timber.e(err); Single.just(user) }
            }
            .flatMap { user ->
                remoteData.fetchUserExtraData("grades")
                    .map { grades -> user.copy(grades = grades) }
                    .onErrorResumeNext { err: Throwable -> Timber.e(err); Single.just(user) }
            }
            .flatMap { user ->
                remoteData.fetchUserExtraData("levels")
                    .map { levels -> user.copy(levels = levels) }
                    .onErrorResumeNext { err: Throwable -> Timber.e(err); Single.just(user) }
            }
            .flatMap { user ->
                localData.insertOrUpdateUser(user).toSingle { user }
            }
    }

    override fun sendDeviceInformation(deviceInfo: Map<String, String>): Completable {
        // Encodes the map as a JSON object string through a Moshi adapter for Map<String, Any>.
        val json = Moshi.Builder().build().adapter<Any>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            )
        ).toJson(deviceInfo)
        return remoteData.sendUserDeviceInfo(json)
    }

    //region private - Basic data fetch
    private fun fetchBasicUserData(): Single<User> {
        // A failing fetchUserData fails the chain, while menu, services and the local save only
        // log their errors.
        return remoteData.fetchUserData()
            .flatMap { user ->
                remoteData.fetchUserMenu()
                    .map { menuItems -> user.copy(menu = menuItems.items) }
                    .onErrorResumeNext { throwable: Throwable -> Timber.e(throwable); Single.just(user) }
            }
            .flatMap { user ->
                remoteData.fetchUserServices()
                    .map { services -> user.copy(services = services) }
                    .onErrorResumeNext { throwable: Throwable -> Timber.e(throwable); Single.just(user) }
            }
            .flatMap { user -> // Save the partial user locally
                localData.insertOrUpdateUser(user)
                    .andThen(Single.just(user))
                    .onErrorResumeNext { throwable: Throwable -> Timber.e(throwable); Single.just(user) }
            }
    }
    //endregion
}
