/*
 * Declares user operations as RxJava types: user loads yield one User, while device-information
 * sends and logout only signal completion.
 */
package net.lanmeza.android.domain.user

import io.reactivex.Completable
import io.reactivex.Single

import net.lanmeza.android.domain.user.model.User

interface IUserRepository {
    fun syncUserData(): Single<User>
    fun getUser(userId: Long): Single<User>
    fun sendDeviceInformation(deviceInfo: Map<String, String>): Completable
    fun logout(user: User): Completable
}
