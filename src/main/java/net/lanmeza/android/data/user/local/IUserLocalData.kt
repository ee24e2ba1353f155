/*
 * Declares the local user store as RxJava types: getUser emits one User or fails, and each write
 * completes or signals an error.
 */
package net.lanmeza.android.data.user.local

import io.reactivex.Completable
import io.reactivex.Single

import net.lanmeza.android.domain.user.model.User

interface IUserLocalData {
    fun getUser(userId: Long): Single<User>
    fun insertUser(user: User): Completable
    fun updateUser(user: User): Completable
    fun removeUser(user: User): Completable
    fun clearUserTable(): Completable
    fun insertOrUpdateUser(user: User): Completable
}
