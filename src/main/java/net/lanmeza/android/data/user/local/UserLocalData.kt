/*
 * Stores and reads users through the Room user DAO and converts between User and the UserDB row.
 * Each write wraps a blocking DAO call in a Completable whose work runs on subscription.
 * insertOrUpdateUser chooses between insert and update by looking up the row first.
 */
package net.lanmeza.android.data.user.local

import io.reactivex.Completable
import io.reactivex.Single

import net.lanmeza.android.data.database.AppDataBase
import net.lanmeza.android.data.user.local.entity.UserDB
import net.lanmeza.android.domain.base.BaseThrowable
import net.lanmeza.android.domain.user.UserError
import net.lanmeza.android.domain.user.model.User

class UserLocalData(private var database: AppDataBase) : IUserLocalData {
    override fun insertOrUpdateUser(user: User): Completable {
        user.let { user ->
            database.userDao().getUserById(user.id)?.let {
                return updateUser(user)
            }
        }

        return insertUser(user)
    }

    override fun insertUser(user: User): Completable {
        return Completable.create {
            try {
                val userDB = UserDB.fromUser(user)
                database.userDao().insertUser(userDB)
                it.onComplete()
            } catch (ex: Throwable) {
                it.onError(ex)
            }
        }
    }

    override fun updateUser(user: User): Completable {
        return Completable.create {
            val userDB = UserDB.fromUser(user)
            database.userDao().updateUser(userDB)
            it.onComplete()
        }
    }

    override fun removeUser(user: User): Completable {
        return Completable.create {
            val userDB = UserDB.fromUser(user)
            database.userDao().deleteUser(userDB)
            it.onComplete()
        }
    }

    override fun clearUserTable(): Completable {
        return database.userDao().clearAll()
    }

    override fun getUser(userId: Long): Single<User> {
        return Single.create {
            // A missing row becomes a USER_NOT_FOUND error rather than a success.
            database.userDao().getUserById(userId)?.let { userDB ->
                it.onSuccess(userDB.toUser())
            } ?: run {
                it.onError(BaseThrowable(UserError.USER_NOT_FOUND))
            }
        }
    }
}
